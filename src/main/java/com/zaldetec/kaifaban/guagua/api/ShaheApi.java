/*
 * Sends two requests to the user API and hands each outcome to a BaseCallBack2. Each method starts
 * from the shared parameter map from MD5Util.getPublicParams, adds its own keys, and calls
 * BmRequestClient's user API with the FlowableIoOnMain transformer applied. It then subscribes so
 * that a result goes to ok and an error's message goes to fail.
 */
package com.zaldetec.kaifaban.guagua.api;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.bean.AppInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.RxScheduler;
import com.drasalia.basecommonlib.interfaces.BaseCallBack2;
import com.drasalia.basecommonlib.utils.MD5Util;

import java.util.Map;

public class ShaheApi {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public static void getGameScriptListByName(String gameName, int pageNum, int pageSize, BaseCallBack2<DataObject<AppInfoBean>> callBack2) {
        ALog.i("TAG", "getGameScriptListByName: gameName =" + gameName);
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        // The search name is sent under the key aliasName, next to the paging values.
        params.put("aliasName", gameName);

        BmRequestClient.getInstance()
                .getUserApi()
                .getApplicationInfo(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(entityBasePaginationDTO -> {
                    callBack2.ok(entityBasePaginationDTO);
                }, throwable -> {
                    // Only the throwable's message reaches the callback, and getMessage can be
                    // null for exceptions built without one.
                    callBack2.fail(throwable.getMessage());
                });

    }

    public static void getGameAuthority(String scriptId, BaseCallBack2<DataObject<Integer>> callBack2) {
        ALog.i("scriptId:" + scriptId);
        Map<String, Object> params = MD5Util.getPublicParams();
        // The script id is sent under the plain key id.
        params.put("id", scriptId);

        BmRequestClient.getInstance()
                .getUserApi()
                .getGameAuthority(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(entityBasePaginationDTO -> {
                    callBack2.ok(entityBasePaginationDTO);
                }, throwable -> {
                    callBack2.fail(throwable.getMessage());
                });

    }
}
