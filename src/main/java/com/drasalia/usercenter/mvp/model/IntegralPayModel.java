/*
 * Wraps the user API calls behind an integral purchase: listing pay channels, creating an order,
 * checking its status and loading integral cards. Each method forwards its map to one endpoint,
 * and no state is kept between calls. If a later request needs a value from an earlier response,
 * the caller must copy it into that request's map.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.IntegralCardBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.IntegralPayContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class IntegralPayModel implements IntegralPayContract.Model {
    @Override
    public Flowable<DataObject<List<PayChannelBean>>> getPayChannel(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPayChannelList(map);
    }

    @Override
    public Flowable<DataObject<BuyResponse>> getPayOrder(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPayOrder(map);
    }

    /**
     * queryOrder maps to the getOrderStatus endpoint and yields a PayStatus inside DataObject.
     */
    @Override
    public Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getOrderStatus(map);
    }

    @Override
    public Flowable<DataObject<IntegralCardBean>> getIntegralCard(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIntegralCard(map);
    }
}
