/*
 * Gathers the main fragment's remote calls: local game scripts, key config, version, banners,
 * menu, giving records, device validation, sign-in detail, a script purchase and a stats report.
 * Each method returns the Flowable from one endpoint unchanged, with no threading or error
 * handling added here. Every method except ddyStats goes through the user API from
 * BmRequestClient.getInstance().
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.MainFragmentContract;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.GivingRecordsBean;
import com.drasalia.basecommonlib.bean.MenuCommonBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainFragmentModel implements MainFragmentContract.Model {
    @Override
    public Flowable<DataObject<Map<String, AppItemBean>>> requestScriptbyLocalGame(Map<String, Object> data) {
        // Returns a Map of AppItemBean keyed by String, from the same requestScriptbyLocalGame
        // endpoint that ShaheHomeModel.getLocalGameScript calls.
        return BmRequestClient.getInstance().getUserApi().requestScriptbyLocalGame(data);
    }

    @Override
    public Flowable<DataObject<SingleKeyBean>> getKeyConfig(String key) {
        return BmRequestClient.getInstance().getUserApi().getSingleKeyBean(key);
    }

    @Override
    public Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getVersionInfo(data);
    }


    @Override
    public Flowable<DataObject<List<BannerBean>>> getBannerList(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getBannerList(data);
    }


    @Override
    public Flowable<DataObject<MenuCommonBean>> getMenuList(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getMenuList(map);
    }

    @Override
    public Flowable<DataObject<Object>> addScriptBuy(RequestBody data) {
        // The only call here that takes an okhttp3 RequestBody instead of a parameter map, so the
        // caller must build and encode the body.
        return BmRequestClient.getInstance().getUserApi().addScriptBuy(data);
    }

    @Override
    public Flowable<DataObject<GivingRecordsBean>> getGivingRecords(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getGivingRecords(data);
    }

    @Override
    public Flowable<DataObject<Boolean>> validationEquipment(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().validationEquipment(data);
    }

    @Override
    public Flowable<DataObject<SignInRewardDetailBean>> getSignInDetail(Map<String, Object> data) {
        // Calls getSignRewardInDetail; the method name and the endpoint name differ.
        return BmRequestClient.getInstance().getUserApi().getSignRewardInDetail(data);
    }

    @Override
    public Flowable<DataObject<Object>> ddyStats(Map<String, Object> map) {
        // Uses a different client, getBmCloudPhoneService from BmCloudPhoneClient.getInstance(),
        // so this request does not go through the user API.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().ddyStats(map);
    }
}
