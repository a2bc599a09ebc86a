/*
 * Implements the single-script purchase model. Each method forwards its parameter map to the
 * matching endpoint of the user API, taken from BmRequestClient.getInstance(), and returns that
 * Flowable unchanged. No scheduling, mapping or error handling is added here. The four calls cover
 * the script card, pay channels, placing a purchase and reading an order status, and any order
 * among them is left to the caller.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.AloneBuyScriptContract;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.ScriptCardBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AloneBuyScriptModel implements AloneBuyScriptContract.Model {
    @Override
    public Flowable<DataObject<ScriptCardBean>> getScriptCard(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getScriptCard(map);
    }

    @Override
    public Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPayChannelList(map);
    }

    @Override
    public Flowable<DataObject<BuyResponse>> buyAloneScript(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().buyAloneScript(map);
    }

    @Override
    public Flowable<DataObject<PayStatus>> getOrderStatus(Map<String, Object> map) {
        // Uses the same getOrderStatus endpoint that JoinGroupModel.queryOrder calls.
        return BmRequestClient.getInstance().getUserApi().getOrderStatus(map);
    }
}
