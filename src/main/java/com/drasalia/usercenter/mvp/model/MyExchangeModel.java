/*
 * Loads a List of ExchangeStateBean by forwarding the map to the user API's getExchangeState. The
 * contract method name getExchange differs from the endpoint name.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.ExchangeStateBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.MyExchangeContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MyExchangeModel implements MyExchangeContract.Model {

    @Override
    public Flowable<DataObject<List<ExchangeStateBean>>> getExchange(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getExchangeState(map);
    }
}
