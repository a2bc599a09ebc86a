package com.zalrezo.ddysdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.HttpHelper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.ddysdk.order.base.constants.OrderSettings;
import com.zalrezo.ddysdk.order.base.constants.UrlConstants;
import com.zalrezo.ddysdk.order.base.state.GlobalState;

import java.util.HashMap;
import java.util.Map;

/**
 * Order requests of the SDK. A request first logs in (CommonSDKLogin) when there is no session,
 * and logs in again when the server answers that the session has expired.
 */
public class DdyOrderHelper {
    private static final String TAG = "DdyOrderHelper";
    /** Reply code of an unknown or expired session. */
    private static final int CODE_SESSION_EXPIRED = -100;
    private static DdyOrderHelper instance;
    private Context context;
    private boolean httpDnsEnabled;

    public static DdyOrderHelper getInstance() {
        if (instance == null) {
            instance = new DdyOrderHelper();
        }
        return instance;
    }

    /**
     * Called once by the application; with HTTP DNS off, host names resolve through the system.
     */
    public void initHTTPDNS(Context context, boolean enable) {
        // Keeps the application context so an Activity passed in is not held; context must not be
        // null.
        this.context = context.getApplicationContext();
        this.httpDnsEnabled = enable;
        CLog.i(TAG, "initHTTPDNS " + enable);
    }

    /**
     * The order's detail: status and how to reach its device.
     */
    public void requestOrderDetail(final long orderId, final String appKey, final String ucid, final String userToken,
                                   final DdyOrderContract.TCallback<DdyOrderInfo> callback) {
        // Only this entry point checks parameters; callback must be non-null, as it is called
        // without a check.
        if (orderId <= 0 || TextUtils.isEmpty(appKey)) {
            callback.onFail(DdyOrderErrorConstants.DOE_Param_Error, "orderId or appKey missing");
            return;
        }
        // The retry count starts at 0 and rises only on an expired session.
        requestOrderDetail(orderId, appKey, ucid, userToken, callback, 0);
    }

    private void requestOrderDetail(final long orderId, final String appKey, final String ucid, final String userToken,
                                    final DdyOrderContract.TCallback<DdyOrderInfo> callback, final int retry) {
        // An empty token means no session: log in first, then run this same request with the same
        // retry count, so a login does not use up a retry.
        if (TextUtils.isEmpty(GlobalState.getSessionToken())) {
            login(appKey, ucid, userToken, new DdyOrderContract.TCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    requestOrderDetail(orderId, appKey, ucid, userToken, callback, retry);
                }

                @Override
                public void onFail(DdyOrderErrorConstants errorCode, String errorMsg) {
                    callback.onFail(errorCode, errorMsg);
                }
            });
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OrderId", String.valueOf(orderId));
        params.put("AppKey", appKey);
        // A null ucid goes out as an empty string.
        params.put("UCID", ucid == null ? "" : ucid);
        params.put("SessionToken", GlobalState.getSessionToken());
        HttpHelper<BaseResultWrapper<DdyOrderInfo>> helper = new HttpHelper<>(new TypeToken<BaseResultWrapper<DdyOrderInfo>>() {
        });
        helper.setCallback(new HttpCallback() {
            @Override
            public void uiDataSuccess(Object obj) {
                BaseResultWrapper<DdyOrderInfo> res = (BaseResultWrapper<DdyOrderInfo>) obj;
                if (res.code == 1) {
                    callback.onSuccess(res.data);
                } else if (res.code == CODE_SESSION_EXPIRED && retry < OrderSettings.maxRetryCount) {
                    GlobalState.setSessionToken("");
                    requestOrderDetail(orderId, appKey, ucid, userToken, callback, retry + 1);
                } else {
                    callback.onFail(DdyOrderErrorConstants.DOE_Server_Error, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, e.getMessage());
            }
        });
        helper.request(new UrlConstants().orderDetailUrl, params, UrlConstants.timeout);
    }

    private void login(String appKey, String ucid, String userToken, final DdyOrderContract.TCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("AppKey", appKey);
        params.put("UCID", ucid == null ? "" : ucid);
        params.put("UserToken", userToken == null ? "" : userToken);
        HttpHelper<BaseResultWrapper<Map<String, String>>> helper =
                new HttpHelper<>(new TypeToken<BaseResultWrapper<Map<String, String>>>() {
                });
        helper.setCallback(new HttpCallback() {
            @Override
            public void uiDataSuccess(Object obj) {
                BaseResultWrapper<Map<String, String>> res = (BaseResultWrapper<Map<String, String>>) obj;
                // A null data map means no token, which counts as a failed login.
                String token = res.data == null ? null : res.data.get("SessionToken");
                // Code 1 alone is not enough: stored without a token, the request would find no
                // session and log in again without end.
                if (res.code == 1 && !TextUtils.isEmpty(token)) {
                    GlobalState.setSessionToken(token);
                    // The token is stored before onSuccess so the repeated request finds it.
                    GlobalState.setSessionId(res.data.get("SessionId"));
                    callback.onSuccess(token);
                } else {
                    callback.onFail(DdyOrderErrorConstants.DOE_Login_Failure, res.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, e.getMessage());
            }
        });
        helper.request(new UrlConstants().loginUrl, params, UrlConstants.timeout);
    }
}
