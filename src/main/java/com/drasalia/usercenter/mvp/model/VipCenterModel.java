/*
 * Backs the VIP center with eight request methods. Each passes its parameter map unchanged to the
 * user API from the shared request client and returns the resulting Flowable. They cover payment
 * channels, center info, buying single or group VIP, order status, and group pool, config and
 * membership data. No state is held, so nothing here imposes a call order.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.entity.response.VipCenterResponse;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.apiservice.BoxAPIService;
import com.drasalia.usercenter.mvp.contract.VipCenterContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VipCenterModel implements VipCenterContract.Model {
    @Override
    public Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getPayChannelList(params);
    }


    @Override
    public Flowable<DataObject<VipCenterResponse>> getVipCenterInfo(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getVipCenterInfo(params);
    }

    @Override
    public Flowable<DataObject<BuyResponse>> buyVip(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().buyVip(params);
    }

    @Override
    public Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> params) {
        // queryOrder is served by the API's getOrderStatus endpoint, so the contract name and the
        // API name differ.
        return BmRequestClient.getInstance().getUserApi().getOrderStatus(params);
    }

    @Override
    public Flowable<DataObject<GroupPoolBean>> getGroupPool(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getGroupPool(params);
    }

    @Override
    public Flowable<DataObject<BuyResponse>> buyGroupVip(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().buyGroupVip(params);
    }

    @Override
    public Flowable<DataObject<GroupConfigBean>> getGroupConfig(Map<String, Object> params) {
        // The last two methods go through getApiService, which returns the same user API that the
        // earlier methods fetch inline, so both styles reach one service.
        return getApiService().getGroupConfig(params);
    }

    @Override
    public Flowable<DataObject<GroupInfoBean>> getMeGroupInfo(Map<String, Object> params) {
        return getApiService().getMeGroupInfo(params);
    }

    /**
     * Shortcut for BmRequestClient.getInstance().getUserApi(). Changing it affects only the two
     * group methods that call it.
     */
    private BoxAPIService getApiService() {
        return BmRequestClient.getInstance().getUserApi();
    }
}
