/*
 * Sends feedback by handing the parameter map to the user API's feedback call. The response
 * carries no typed payload, only the DataObject wrapper around an Object.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.FeedbackContract;

import io.reactivex.Flowable;

import java.util.Map;

public class FeedbackModel implements FeedbackContract.Model {

    @Override
    public Flowable<DataObject<Object>> feedback(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().feedback(map);
    }
}
