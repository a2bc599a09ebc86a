/*
 * Thin model that forwards each cloud phone request for the connect screen to the service from the
 * BmCloudPhoneClient singleton. It returns that service's Flowable untouched and keeps no state of
 * its own, leaving subscribing and result handling to the presenter.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import com.lanberix.assistant.cloudphone.mvp.contract.ConnectCloudPhoneContract;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;

import io.reactivex.Flowable;

public class ConnectCloudPhoneModel implements ConnectCloudPhoneContract.Model {


    @Override
    public Flowable<DataObject> reBootPhone(int postType, long id) {
        // The service takes the phone id as a string, so the long is converted here (42 becomes
        // "42"); reSetPhone below does the same.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .reBootPhone(postType, String.valueOf(id));
    }

    @Override
    public Flowable<DataObject> reSetPhone(int postType, long id) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .reSetPhone(postType, String.valueOf(id));
    }

    @Override
    public Flowable<CloudPhoneInfo> getCloudPhoneInfo(final int page) {
        // Page size is fixed at 100 per request; only the page number comes from the caller.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getCloudPhoneInfo(page, 100);
    }

    @Override
    public Flowable<MessageUnreadInfo> getMessageUnreadInfo() {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getMessageUnreadInfo();
    }

    @Override
    public Flowable<DataObject<DdyConnectInfo>> getDdyConnectInfo(long cloudPhoneId) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getDdyConnectInfo(cloudPhoneId);
    }
}
