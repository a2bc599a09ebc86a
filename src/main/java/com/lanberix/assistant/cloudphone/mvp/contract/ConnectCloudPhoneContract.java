/*
 * Defines the MVP roles for the screen that connects to a single cloud phone. The presenter takes
 * requests, each model call returns an RxJava Flowable, and results reach the view through its
 * callbacks. The presenter works with phone beans, control tickets and clipboard text, while the
 * model is addressed by a numeric pad number.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import android.graphics.Bitmap;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;

public interface ConnectCloudPhoneContract {
    interface View extends SyvimexView {
        void getCloudPhoneListInfo(int page, CloudPhoneInfo cloudPhoneInfo);

        /**
         * Receives the same bean the presenter was asked about, so the view can tell which phone
         * the connection data belongs to.
         */
        void getDdyConnectInfo(CloudPhoneInfo.ContentBean contentBean, DdyConnectInfo ddyCloudPhoneInfo);

        void beforeFinish();

        void getScreenCapture(Bitmap bitmap);

        void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo);

        void registerCallback(DataObject contentBean);
    }

    interface Presenter {
        void getCloudPhoneInfo(int page);

        void getDdyConnectInfo(CloudPhoneInfo.ContentBean contentBean);

        void getMessageUnreadInfo();

        void fillClipBoardData(String controlTicket, String currentPage, List<String> clipboardData);

        void reBootPhone(int cloudPhoneStatus, long padNo);

        void reSetPhone(int cloudPhoneStatus, long padNo);
    }

    interface Model {

        Flowable<CloudPhoneInfo> getCloudPhoneInfo(int page);

        Flowable<DataObject<DdyConnectInfo>> getDdyConnectInfo(long padNo);

        Flowable<MessageUnreadInfo> getMessageUnreadInfo();

        Flowable<DataObject> reBootPhone(int cloudPhoneStatus, long padNo);

        Flowable<DataObject> reSetPhone(int cloudPhoneStatus, long padNo);
    }
}
