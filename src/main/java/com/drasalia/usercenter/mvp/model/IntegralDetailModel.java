/*
 * Fetches the integral detail list by forwarding the caller's map to the user API's
 * getIntegralDetails. The plural endpoint name differs from the contract method getIntegralDetail,
 * which matters when tracing a call from the presenter to the API.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.IntegralDetailBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.IntegralDetailContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class IntegralDetailModel implements IntegralDetailContract.Model {
    @Override
    public Flowable<DataObject<List<IntegralDetailBean>>> getIntegralDetail(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIntegralDetails(map);
    }
}
