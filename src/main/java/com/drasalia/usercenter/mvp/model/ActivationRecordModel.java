/*
 * Loads the activation record list by forwarding the parameter map to the user API's
 * getActivationRecord. The result arrives as an ArrayList wrapped in DataObject, and this class
 * adds no logic of its own.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.ActivationRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ActivationRecordContract;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public class ActivationRecordModel implements ActivationRecordContract.Model {

    @Override
    public Flowable<DataObject<ArrayList<ActivationRecordBean>>> getActivationRecord(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getActivationRecord(map);
    }
}
