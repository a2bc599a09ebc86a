/*
 * Defines the home screen's three roles as nested interfaces. The Presenter asks the Model for
 * banner, tool and local game script data, and the Model returns each as an RxJava Flowable of
 * DataObject. The Presenter then hands each result to the View setter whose parameter type matches
 * that stream. The View also receives launcher events for apps being added, removed, failing to
 * install or changing progress.
 */
package com.lanberix.assistant.mvp.contract;

import com.syvimex.bean.AppData;
import com.lanberix.assistant.base.BasePresenter;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ShaheHomeContract {

    interface View extends SyvimexView {
        /**
         * Takes exactly the type that Model.getBannerData emits, so a presenter can pass the
         * emitted value straight through. Presenter.getBannerData takes no key, so the presenter
         * implementation must supply the key the Model needs.
         */
        void setBanner(DataObject<SingleKeyBean> data);
        void setApplicationTool(DataObject<List<DownloadBean>> data);
        void setLocalGameScript(DataObject<Map<String,AppItemBean>> data);

        void addAppToLauncher(AppData appInfo);
        void removeAppToLauncher(AppData appData);
        void errorInstallApp(AppInfoLite appInfo);
        void refreshLauncherItem(AppData s, String pkg, int progress);
        void loadFinish(List<AppData> data);

    }

    interface Presenter extends BasePresenter{
        void getBannerData();
        void getApplicationTool(Map<String,Object> data);
        void getLocalGameScript(Map<String, Object> data);
        void dataChanged();
        void addApp(AppInfo info, AppInfoLite oldInfo, int repackageState);
        void deleteApp(AppData mAppData);
    }


    interface Model {
        Flowable<DataObject<SingleKeyBean>> getBannerData(String key);
        Flowable<DataObject<List<DownloadBean>>> getApplicationTool(Map<String,Object> data);
        Flowable<DataObject<Map<String,AppItemBean>>> getLocalGameScript(Map<String, Object> data);
    }
}
