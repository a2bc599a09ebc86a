/*
 * Serves the join group screens with nine pass-through calls. Each method forwards its parameter
 * map to one endpoint of the user API from BmRequestClient.getInstance() and returns that Flowable
 * unchanged, adding no threading, caching or error handling. The calls cover group info and pool,
 * the caller's own group, group config, pay channels, buying group VIP, reading an order status,
 * and verifying or cancelling a join.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.JoinGroupContract;
import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class JoinGroupModel implements JoinGroupContract.Model {
    @Override
    public Flowable<DataObject<GroupInfoBean>> getGroupInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getGroupInfo(map);
    }

    @Override
    public Flowable<DataObject<GroupPoolBean>> getGroupPool(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getGroupPool(map);
    }

    @Override
    public Flowable<DataObject<BuyResponse>> buyGroupVip(Map<String, Object> map) {
        // Returns a BuyResponse, the same response type that AloneBuyScriptModel.buyAloneScript
        // yields.
        return BmRequestClient.getInstance().getUserApi().buyGroupVip(map);
    }

    @Override
    public Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> map) {
        // The method name differs from the endpoint: this calls getOrderStatus, which
        // AloneBuyScriptModel also uses.
        return BmRequestClient.getInstance().getUserApi().getOrderStatus(map);
    }

    @Override
    public Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPayChannelList(map);
    }

    @Override
    public Flowable<DataObject<GroupInfoBean>> getMeGroupInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getMeGroupInfo(map);
    }

    @Override
    public Flowable<DataObject<GroupConfigBean>> getGroupConfig(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getGroupConfig(map);
    }

    @Override
    public Flowable<DataObject<Boolean>> verifyJoinGroup(Map<String, Object> map) {
        // The result is a DataObject<Boolean>, so the verification answer is the wrapped boolean.
        return BmRequestClient.getInstance().getUserApi().verifyJoinGroup(map);
    }

    @Override
    public Flowable<DataObject<Object>> cancelJoinGroup(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().cancelJoinGroup(map);
    }
}
