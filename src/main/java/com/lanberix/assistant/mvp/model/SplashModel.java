/*
 * Fetches splash single-key data from a base URL chosen by the caller.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.SplashContract;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

public class SplashModel implements SplashContract.Model {
    @Override
    public Flowable<DataObject<SingleKeyBean>> getSingleKeyData(String key, String baseUrl) {
        // initRequest runs on every call with the given baseUrl and 4000L. The user API is taken
        // from initRequest's return value, so it must come first in the chain.
        return BmRequestClient.getInstance().initRequest(baseUrl, 4000L).getUserApi().getSingleKeyBean(key);
    }

    @Override
    public Flowable<DataObject<SingleKeyBean>> getAddDeviceContent(String key, String baseUrl) {
        // Issues the same getSingleKeyBean request as getSingleKeyData, after the same initRequest
        // step.
        return BmRequestClient.getInstance().initRequest(baseUrl, 4000L).getUserApi().getSingleKeyBean(key);
    }
}
