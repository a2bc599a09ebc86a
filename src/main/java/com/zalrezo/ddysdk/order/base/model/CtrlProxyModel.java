package com.zalrezo.ddysdk.order.base.model;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.ddy.net.bean.base.BaseHttpReq;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.HttpHelper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddy.net.utils.ServerUrls;
import com.zalrezo.ddysdk.order.base.bean.CtrlProxyRespone;
import com.zalrezo.ddysdk.order.base.constants.UrlConstants;
import com.zalrezo.ddysdk.order.base.state.GlobalState;

import java.util.HashMap;
import java.util.Map;

public class CtrlProxyModel {

    /**
     * Asks which control proxy serves this kind of connection (7: device camera).
     */
    public void requestCtrlProxy(int proxyType, HttpCallback callback) {
        HttpHelper<BaseResultWrapper<CtrlProxyRespone>> helper =
                new HttpHelper<>(new TypeToken<BaseResultWrapper<CtrlProxyRespone>>() {
                });
        Map<String, String> params = new BaseHttpReq().toMapPrames(null);
        params.put("ProxyType", String.valueOf(proxyType));
        params.put("SessionToken", GlobalState.getSessionToken());
        // The callback gets the whole envelope; checking its code is left to the caller.
        helper.setCallback(callback);
        // Unlike the order requests, this one never logs in first and never retries on an expired
        // session.
        helper.request(ServerUrls.getBaseUrl() + "CommonSDK/CtrlProxy", params, UrlConstants.timeout);
    }
}
