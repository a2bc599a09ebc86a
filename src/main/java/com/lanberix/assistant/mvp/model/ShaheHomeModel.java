/*
 * Implements the home model with three direct calls on the user API from
 * BmRequestClient.getInstance(). Each Flowable is returned unchanged, so the presenter can
 * subscribe and pass results to the matching View setters.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.ShaheHomeContract;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShaheHomeModel implements ShaheHomeContract.Model {
    @Override
    public Flowable<DataObject<SingleKeyBean>> getBannerData(String key) {
        // Banner data is a single-key lookup through getSingleKeyBean.
        return BmRequestClient.getInstance().getUserApi().getSingleKeyBean(key);
    }

    @Override
    public Flowable<DataObject<List<DownloadBean>>> getApplicationTool(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getApplicationTool(data);
    }

    @Override
    public Flowable<DataObject<Map<String,AppItemBean>>> getLocalGameScript(Map<String, Object> data) {
        // Uses requestScriptbyLocalGame, the same endpoint that
        // MainFragmentModel.requestScriptbyLocalGame calls.
        return BmRequestClient.getInstance().getUserApi().requestScriptbyLocalGame(data);
    }
}
