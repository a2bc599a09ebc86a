/*
 * Backs the game script list screen with six pass-through calls on the user API from
 * BmRequestClient.getInstance(). Each call returns the API's Flowable unchanged, and several
 * method names differ from the endpoints they call.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.GameScriptListContract;
import com.drasalia.basecommonlib.bean.AppInfoBean;
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.Map;

public class GameScriptListModel implements GameScriptListContract.Model {
    @Override
    public Flowable<DataObject<AppInfoBean>> getScriptList(Map<String, Object> map) {
        // The script list comes from getApplicationInfo, so its payload is a single AppInfoBean
        // rather than a list.
        return BmRequestClient.getInstance().getUserApi().getApplicationInfo(map);
    }

    @Override
    public Flowable<DataObject<MakeWishDetailsBean>> getMakeWishDetails(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().gameFindMakeWishDetails(map);
    }

    @Override
    public Flowable<DataObject<Object>> scriptLike(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().scriptLike(map);
    }


    @Override
    public Flowable<DataObject<Object>> saveRunStart(Map<String, Object> map) {
        // Posts to saveRunRecord, the same endpoint that OneStartUpModel.saveWoolRecord uses.
        return BmRequestClient.getInstance().getUserApi().saveRunRecord(map);
    }

    @Override
    public Flowable<DataObject<WoolLinkBean>> getWoolLink(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getWoolLink(map);
    }

    @Override
    public Flowable<DataObject<SingleKeyBean>> getVipConfig(String key) {
        // Looks up the VIP config by key through getSingleKeyBean, the same lookup that
        // MainFragmentModel.getKeyConfig uses.
        return BmRequestClient.getInstance().getUserApi().getSingleKeyBean(key);
    }

}
