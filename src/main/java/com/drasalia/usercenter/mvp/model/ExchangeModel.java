/*
 * Redeems an exchange code by sending the caller's parameter map to the user API's exchangeCode
 * endpoint and returning the ExchangeCodeBean response as a Flowable. The map is neither checked
 * nor modified here.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.ExchangeCodeBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ExchangeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ExchangeModel implements ExchangeContract.Model {

    @Override
    public Flowable<DataObject<ExchangeCodeBean>> exchangeCode(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().exchangeCode(map);
    }
}
