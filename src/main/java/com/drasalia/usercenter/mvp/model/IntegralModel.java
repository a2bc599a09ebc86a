/*
 * Fetches an IntegralBean through the user API's getIntegral with the caller's parameter map. This
 * is the same request MyModel.getIntegral issues.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.IntegralContract;

import io.reactivex.Flowable;

import java.util.Map;

public class IntegralModel implements IntegralContract.Model {

    @Override
    public Flowable<DataObject<IntegralBean>> getIntegral(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIntegral(map);
    }
}
