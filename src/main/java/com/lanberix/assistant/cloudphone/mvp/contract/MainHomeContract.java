/*
 * Defines the MVP roles for the home screen that lists the user's cloud phones. The presenter
 * turns user actions into model calls, each model call returns an RxJava Flowable, and the outcome
 * is delivered through the view's callbacks. Most view callbacks hand back the phone or list
 * position a request was made for, next to the result.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

public interface MainHomeContract {
    interface View extends SyvimexView {

        void getCloudPhoneListInfo(int page, CloudPhoneInfo cloudPhoneInfo);

        /**
         * Receives the phone whose status was asked for together with the result, so replies for
         * different phones can be told apart.
         */
        void getCloudPhoneStatusInfo(CloudPhoneInfo.ContentBean currentPhone, CloudPhoneStatusInfo statusInfo);

        void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo);

        void getScreenCapture(CloudPhoneInfo.ContentBean currentPhone, Bitmap bitmap);

        void modifyPhoneName(int position, String padName, DataObject data);

        /**
         * Echoes the list position, phone and status a presenter operation was called with, beside
         * the server's DataObject, so the view can update that one entry.
         */
        void registerCallback(int currentPosition, CloudPhoneInfo.ContentBean cloudPhoneItem, int cloudPhoneStatus, DataObject data);

        void requestScreenCap(CloudPhoneInfo.ContentBean cloudPhoneItem);

        void screenCaptureFailed(CloudPhoneInfo.ContentBean cloudPhoneItem);
    }

    interface Presenter {
        void getCloudPhoneInfo(int page);

        void getCloudPhoneStatusInfo(CloudPhoneInfo.ContentBean currentPhone);

        void getMessageUnreadInfo();

        void checkNotificationPermission(Context context);

        void requestPhoneScreen(Context context, CloudPhoneInfo.ContentBean currentPhone);

        void uploadGeTuiClientId(String cid);

        /**
         * Takes the list position only so that modifyPhoneName on the view can report it back; the
         * model call needs just the new name and the pad number.
         */
        void modifyPhoneName(int position, String padName, long padNo);

        void toOperaCloudPhone(FragmentActivity activity, int OperateType, CloudPhoneInfo.ContentBean cloudPhoneItem, int cloudPhoneStatus);

        void reBootPhone(int currentPosition, CloudPhoneInfo.ContentBean contentBean, int OperateType, long paddNo);

        void reSetPhone(int currentPosition, CloudPhoneInfo.ContentBean contentBean, int OperateType, long paddNo);
    }

    interface Model {
        Flowable<CloudPhoneInfo> getCloudPhoneInfo(int page);

        /**
         * Unlike the other model calls, the pad number here is a String and comes with an int
         * action code.
         */
        Flowable<CloudPhoneStatusInfo> getCloudPhoneStatusInfo(int action, String paddNo);

        Flowable<MessageUnreadInfo> getMessageUnreadInfo();

        Flowable<DataObject> uploadGeTuiClientId(String cid);

        Flowable<DataObject> modifyPhoneName(String padName, long padNo);

        Flowable<DataObject<DdyConnectInfo>> getDdyConnectInfo(long padNo);

        Flowable<DataObject> reBootPhone(int cloudPhoneStatus, long padNo);

        Flowable<DataObject> reSetPhone(int cloudPhoneStatus, long padNo);
    }
}
