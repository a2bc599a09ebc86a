/*
 * Defines a cloud phone list: paging phones and groups, polling a phone's status, renaming,
 * rebooting, resetting and repairing phones, exchange rewards, activity content, unread messages,
 * Obs parameters, client-id upload and screen captures. Unlike the other contracts here, most
 * Model calls emit a bare info type or a raw DataObject, and several take a list position beside
 * the phone id. The Presenter also holds steps that take a Context or FragmentActivity. Many View
 * methods named get... receive results instead of requesting them.
 */
package com.lanberix.assistant.mvp.contract;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.ActivityContentInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ObsParamsInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.bean.cloudphone.exchange.ExchangeRewardInfo;
import com.drasalia.basecommonlib.bean.cloudphone.group.CloudPhoneGroupInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

public interface MainHomeContract {

    interface Model {
        Flowable<CloudPhoneInfo> getCloudPhoneInfo(int page);

        Flowable<CloudPhoneGroupInfo> getCloudPhoneGroupInfo(String groupId);

        /**
         * This takes the list position beside the id, while the Presenter's
         * getCloudPhoneStatusInfo takes only a ContentBean and the View gets that bean back with
         * the status.
         */
        Flowable<CloudPhoneStatusInfo> getCloudPhoneStatusInfo(int position, String id);

        /**
         * Carries no position, yet the View's modifyPhoneName receives a currentPosition matching
         * the position parameter of the Presenter's modifyPhoneName.
         */
        Flowable<DataObject> modifyPhoneName(String groupId, long cloudPhoneId);

        Flowable<DataObject> reBootPhone(int position, long cloudPhoneId);

        Flowable<DataObject> reSetPhone(int position, long cloudPhoneId);

        Flowable<DataObject> uploadGeTuiClientId(String clientId);

        Flowable<ObsParamsInfo> getObsParamsInfo();

        Flowable<MessageUnreadInfo> getMessageUnreadInfo();

        Flowable<DataObject<DdyConnectInfo>> getDdyConnectInfo(long cloudPhoneGroupId);

        /**
         * Takes isExchange as an int, along with position and cloudPhoneId. The Presenter's
         * getExchangeRewardInfo takes isExchange as a boolean plus a long named isRenewal, and the
         * View receives that boolean back with the ContentBean.
         */
        Flowable<ExchangeRewardInfo> getExchangeRewardInfo(int position, long cloudPhoneId, int type, int isExchange);

        Flowable<ActivityContentInfo> getActivityContentInfo();

        /**
         * Takes the phone id as a String, whereas reBootPhone and reSetPhone take it as a long.
         */
        Flowable<DataObject> repairPhone(int position, String cloudPhoneId);

        Flowable<DataObject<Integer>> changeCloudPhoneIme(long cloudPhoneId);
    }

    interface View extends SyvimexView {

        void getCloudPhoneListInfo(int page, CloudPhoneInfo cloudPhoneListInfo);

        /**
         * The scrollTop flag is never sent to the Model's getCloudPhoneGroupInfo; it matches the
         * flag passed to the Presenter method of the same name.
         */
        void getCloudPhoneGroupInfo(CloudPhoneGroupInfo cloudPhoneGroupInfo, boolean scrollTop);

        void getCloudPhoneStatusInfo(CloudPhoneInfo.ContentBean cloudPhoneInfo, CloudPhoneStatusInfo cloudPhoneStatusInfo);

        /**
         * Its parameters line up with the position, ContentBean and int taken by the Presenter's
         * reSetPhone and reBootPhone, plus a raw DataObject of the kind those Model calls emit.
         */
        void registerCallback(int position, CloudPhoneInfo.ContentBean cloudPhoneInfo, int type, DataObject dataObject);

        void requestScreenCap(CloudPhoneInfo.ContentBean phoneInfo);

        void getScreenCapture(CloudPhoneInfo.ContentBean contentBean, Bitmap bitmap);

        void getObsParamsInfo(ObsParamsInfo obsParamsInfo);

        void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo);

        void getExchangeRewardInfo(CloudPhoneInfo.ContentBean contentBean, boolean isExchange, ExchangeRewardInfo exchangeRewardInfo);

        void getActivityContentInfo(ActivityContentInfo activityContentInfo);

        void modifyPhoneName(int currentPosition, String groupId, DataObject dataObject);

        void repairPhone(CloudPhoneInfo.ContentBean contentBean, DataObject o);

        void screenCaptureFailed(CloudPhoneInfo.ContentBean contentBean);

        void getScreenCaptureForDialog(CloudPhoneInfo.ContentBean contentBean, Bitmap bitmap);
    }

    interface Presenter {

        void getCloudPhoneInfo(int page);

        void getCloudPhoneGroupInfo(String groupId, boolean scrollTop);

        void modifyPhoneName(int position, String groupId, long cloudPhoneId);

        void getCloudPhoneStatusInfo(CloudPhoneInfo.ContentBean contentBean);

        void uploadGeTuiClientId(String clientId);

        void requestPhoneScreen(Context context, CloudPhoneInfo.ContentBean phoneInfo);
        void requestPhoneScreenForDialog(Context context, CloudPhoneInfo.ContentBean phoneInfo);

        void ObsParamsInfo();

        void getMessageUnreadInfo();

        void checkNotificationPermission(Context context);

        void getExchangeRewardInfo(CloudPhoneInfo.ContentBean contentBean, boolean isExchange, int type, long isRenewal);

        void getActivityContentInfo();

        void geTuiAuthorizedMessageEvent(Context context);

        void reSetPhone(int position, CloudPhoneInfo.ContentBean contentBean, int type, long id);

        void repairPhone(CloudPhoneInfo.ContentBean contentBean);

        void reBootPhone(int position, CloudPhoneInfo.ContentBean phoneInfo, int i, long id);

        void toOperaCloudPhone(FragmentActivity activity, int position, CloudPhoneInfo.ContentBean phoneInfo, int type);

        void showAuthorizationDialog(Context context, CloudPhoneInfo.ContentBean phoneInfo);
    }
}
