/*
 * Backs the home screen. It collects the device's game list, asks the server which of those games
 * have scripts, merges the answer into a shared list and caches part of it. It also runs one-off
 * requests for version, key config, records, sign-in, banners and menus. Script lookup results go
 * both to an optional callback and to the view, and isViewAttach is overridden so that a stored
 * callback alone counts as attached. localGames, localGamesWithScript and callBack2 are shared
 * across calls, so each new lookup clears the lists and replaces the callback used by any lookup
 * still pending.
 */
package com.lanberix.assistant.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.example.arouter.log.ALog;
import com.google.gson.Gson;
import com.lanberix.assistant.mvp.contract.MainFragmentContract;
import com.lanberix.assistant.mvp.model.MainFragmentModel;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.interfaces.BaseCallBack2;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 首页模块
 */
public class MainFragmentPresenterImpl extends SyvimexPresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {
    private final List<AppInfo> localGames = new ArrayList<>();
    /**
     * The same list instance is handed to both the callback and the view, so they see it cleared
     * and refilled by the next lookup.
     */
    private final List<AppItemBean> localGamesWithScript = new ArrayList<>();
    private BaseCallBack2<List<AppItemBean>> callBack2;
    private final MainFragmentModel model = new MainFragmentModel();

    @Override
    @SuppressLint("CheckResult")
    public void requestScriptbyLocalGame(BaseCallBack2<List<AppItemBean>> callBack2) {
        // Stored in the field rather than captured, so the response handlers and isViewAttach use
        // whichever callback was set last.
        this.callBack2 = callBack2;
        ShaheUtils.getAppList(list -> {
            localGames.clear();
            localGamesWithScript.clear();
            localGames.addAll(list);
            // Each name is followed by a comma, with the flavor game first: flavor "A" with apps
            // "B" and "C" gives "A,B,C,".
            StringBuilder stringBuffer = new StringBuilder();
            String defaultShowGameName = AppUtils.getFlavorGameName();
            if (!TextUtils.isEmpty(defaultShowGameName)) {
                stringBuffer.append(defaultShowGameName).append(",");
            }
            // With no installed games and no flavor name, nothing is requested; the view gets the
            // empty list, but the callback is not called.
            if (localGames.isEmpty() && TextUtils.isEmpty(stringBuffer.toString())) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.requestScriptbyLocalGameOk(localGamesWithScript);
                }
                return;
            }
            for (AppInfo info : localGames) {
                stringBuffer.append(info.getName()).append(",");
            }
            ALog.i("tagLewan", stringBuffer.toString());
            ALog.i("tagLewan", defaultShowGameName);
            Map<String, Object> parmMap = MD5Util.getPublicParams();
            parmMap.put("names", stringBuffer);
            model.requestScriptbyLocalGame(parmMap).compose(RxScheduler.FlowableIoOnMain())
                    .subscribe(object -> {
                                if (isViewAttach()) {
                                    List<AppItemBean> saveData = new ArrayList<>();
                                    // The flavor game's entry is moved to the front and removed
                                    // from the map so the loop below does not add it again. It is
                                    // added uncloned and left out of saveData, so the cache never
                                    // holds it.
                                    if (!TextUtils.isEmpty(defaultShowGameName)) {
                                        if (object.getContent().containsKey(defaultShowGameName)) {
                                            localGamesWithScript.add(object.getContent().get(defaultShowGameName));
                                            object.getContent().remove(defaultShowGameName);
                                        }
                                    }
                                    ALog.i("tagLewan", "json: " + new Gson().toJson(object));
                                    for (Map.Entry<String, AppItemBean> entry : object.getContent().entrySet()) {
                                        AppItemBean item = entry.getValue();
                                        // Each remaining entry is cloned once, and that same clone
                                        // goes to both the shared list and the cached data.
                                        AppItemBean saveItem = (AppItemBean) item.clone();
                                        localGamesWithScript.add(saveItem);
                                        saveData.add(saveItem);
                                        ALog.i("tagLewan", "onDone: Key = " + entry.getKey() + ", Value = " + saveItem);
                                    }
                                    // The callback is told before the view, and both receive the
                                    // shared list.
                                    if (callBack2 != null) {
                                        callBack2.ok(localGamesWithScript);
                                    }
                                    if (mView != null) {
                                        mView.requestScriptbyLocalGameOk(localGamesWithScript);
                                        mView.hideLoading();
                                    }
                                    // Only saveData, which holds the non-flavor entries, is
                                    // serialised and cached.
                                    String json = BmGsonUtils.toJson(saveData);
                                    ALog.i("===============json:\n" + json);
                                    SPUtils.cacheHomeData(json);
                                }
                            }
                            , e -> {
                                // On failure the view gets null instead of a list, and the
                                // callback gets the error message.
                                if (isViewAttach()) {
                                    e.printStackTrace();
                                    if (mView != null) {
                                        mView.requestScriptbyLocalGameOk(null);
                                        mView.hideLoading();
                                    }
                                    if (callBack2 != null) {
                                        callBack2.fail(e.getMessage());
                                    }
                                }
                            });
        });
    }

    @Override
    public void getSingKeyConfig(String packageName) {
        // packageName is handed back to the view together with the result. Errors reach onError
        // only while a view or callback is attached.
        execution(model.getKeyConfig(packageName), object -> {
            if (isViewAttach()) {
                mView.setSingleKeyBean(object, packageName);
            }
        }, e -> {
            if (isViewAttach()) {
                mView.onError(e);
            }
        });
    }

    @Override
    public void getVersion(Map<String, Object> pararm) {
        // mView is dereferenced for bindAutoDispose before subscribing, so a view must be attached
        // when this is called; errors are only printed.
        model.getVersion(pararm).compose(RxScheduler.FlowableIoOnMain()).as(mView.bindAutoDispose())
                .subscribe(object -> {
                    if (isViewAttach()) {
                        mView.setVersionInfo(object);
                    }
                }, e -> {
                    if (isViewAttach()) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void getGivingRecords(int type) {
        // activityType is added to the public parameters, and type is echoed back to the view
        // together with the response content.
        Map<String, Object> parmMap = MD5Util.getPublicParams();
        parmMap.put("activityType", type);
        execution(model.getGivingRecords(parmMap), object -> mView.setGivingRecords(object.getContent(), type));
    }

    @Override
    public void validationEquipment(Map<String, Object> params) {
        // The view receives only the response's content, not the wrapper around it.
        execution(model.validationEquipment(params), object -> mView.setValidationEquipmentResult(object.getContent()));
    }

    @Override
    public void getSignInDetail(Map<String, Object> params) {
        execution(model.getSignInDetail(params), object -> mView.setSignInDetail(object));
    }

    @Override
    public void addScriptBuy(RequestBody body) {
        // The response is not passed to the view.
        execution(model.addScriptBuy(body), object -> {

        });
    }

    @Override
    public void ddyStats(Map<String, Object> params) {
        // The response is not passed to the view.
        execution(model.ddyStats(params), object -> {

        });
    }

    @Override
    public void getBannerList(Map<String, Object> params) {
        execution(model.getBannerList(params), object -> mView.setBannerList(object));
    }

    @Override
    public void getMenuList(Map<String, Object> params) {
        execution(model.getMenuList(params), object -> mView.setMenuList(object));
    }

    @Override
    public boolean isViewAttach() {
        // True with a callback alone, which is why the script-lookup handlers still null-check
        // mView before using it.
        return mView != null || callBack2 != null;
    }
}
