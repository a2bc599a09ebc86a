/*
 * Implements the card-info model by handing the caller's parameter map unchanged to the user API's
 * getScriptCardInfo and returning that Flowable for the presenter to run.
 */
package com.zaldetec.kaifaban.guagua.mvp.model;

import com.zaldetec.kaifaban.guagua.mvp.contract.ReleaseChargeContract;
import com.drasalia.basecommonlib.bean.VipCardBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ReleaseChargeModel implements ReleaseChargeContract.Model {

    @Override
    public Flowable<DataObject<List<VipCardBean>>> getScriptCardInfo(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getScriptCardInfo(params);
    }

}
