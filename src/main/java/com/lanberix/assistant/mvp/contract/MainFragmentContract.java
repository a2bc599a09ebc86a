/*
 * Defines the requests behind the main screen: banners, menus, key-based config, sign-in detail,
 * version info, giving records, device validation, scripts matched to local games, and two calls
 * with an Object payload. Most Model calls emit a DataObject that a View setter takes whole. Three
 * results reach the View unwrapped or as a different type. addScriptBuy and ddyStats have no View
 * callback.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.GivingRecordsBean;
import com.drasalia.basecommonlib.bean.MenuCommonBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.interfaces.BaseCallBack2;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface MainFragmentContract {
    interface Model {
        Flowable<DataObject<List<BannerBean>>> getBannerList(Map<String, Object> map);

        /**
         * This is keyed by one String instead of a map. The View's setSingleKeyBean gets the key
         * back beside the result, so one callback can tell apart several getSingKeyConfig
         * requests.
         */
        Flowable<DataObject<SingleKeyBean>> getKeyConfig(String key);

        Flowable<DataObject<MenuCommonBean>> getMenuList(Map<String, Object> map);

        /**
         * Emits a map of String to AppItemBean, while requestScriptbyLocalGameOk and the
         * Presenter's BaseCallBack2 both take a List<AppItemBean>, so this map is not handed to
         * them as is.
         */
        Flowable<DataObject<Map<String, AppItemBean>>> requestScriptbyLocalGame(Map<String, Object> map);

        /**
         * Sends an okhttp RequestBody instead of a map, and like ddyStats, its DataObject<Object>
         * result has no View method.
         */
        Flowable<DataObject<Object>> addScriptBuy(RequestBody body);

        Flowable<DataObject<Object>> ddyStats(Map<String, Object> map);

        Flowable<DataObject<GivingRecordsBean>> getGivingRecords(Map<String, Object> map);

        Flowable<DataObject<SignInRewardDetailBean>> getSignInDetail(Map<String, Object> map);

        Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> map);

        Flowable<DataObject<Boolean>> validationEquipment(Map<String, Object> map);

    }


    interface View extends SyvimexView {

        void setBannerList(DataObject<List<BannerBean>> dataObject);

        void setMenuList(DataObject<MenuCommonBean> dataObject);

        void requestScriptbyLocalGameOk(List<AppItemBean> list);

        /**
         * Takes the GivingRecordsBean itself, not its DataObject, along with the loadingType that
         * the Presenter's getGivingRecords receives as its only argument.
         */
        void setGivingRecords(GivingRecordsBean data, int loadingType);

        void setSingleKeyBean(DataObject<SingleKeyBean> dataObject, String key);

        void setSignInDetail(DataObject<SignInRewardDetailBean> dataObject);

        void setVersionInfo(DataObject<VersionInfoBean> dataObject);

        void setValidationEquipmentResult(Boolean result);
    }


    interface Presenter {

        void getSingKeyConfig(String key);

        void getSignInDetail(Map<String, Object> map);

        void getBannerList(Map<String, Object> map);

        void getVersion(Map<String, Object> map);

        void getMenuList(Map<String, Object> map);

        void requestScriptbyLocalGame(BaseCallBack2<List<AppItemBean>> apps);

        void getGivingRecords(int loadingType);

        void addScriptBuy(RequestBody body);

        void validationEquipment(Map<String, Object> map);

        void ddyStats(Map<String, Object> map);


    }
}
