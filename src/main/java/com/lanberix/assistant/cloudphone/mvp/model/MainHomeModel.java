/*
 * Model for the home screen that turns each contract call into one request on the
 * BmCloudPhoneClient service and hands back the resulting Flowable without subscribing. It keeps
 * no fields, and every method looks up the client singleton anew. Only the client id upload adds
 * data of its own, read from the running application at call time.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import com.example.arouter.ArouterApplcation;
import com.lanberix.assistant.cloudphone.mvp.contract.MainHomeContract;
import com.lanberix.assistant.cloudphone.util.SystemUtil;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.utils.AppUtils;

import io.reactivex.Flowable;

public class MainHomeModel implements MainHomeContract.Model {
    @Override
    public Flowable<CloudPhoneInfo> getCloudPhoneInfo(final int page) {
        // Same fixed page size of 100 as the connect screen model.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getCloudPhoneInfo(page, 100);
    }

    @Override
    public Flowable<CloudPhoneStatusInfo> getCloudPhoneStatusInfo(int postType, String phoneIds) {
        // phoneIds goes through exactly as the caller built it; this method does not split, check
        // or join the ids.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getCloudPhoneStatusInfo(postType, phoneIds);
    }

    @Override
    public Flowable<DataObject> reBootPhone(int postType, long id) {
        // The phone id is sent as its decimal string, as in the reset call below.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .reBootPhone(postType, String.valueOf(id));
    }


    @Override
    public Flowable<DataObject> reSetPhone(int postType, long id) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .reSetPhone(postType, String.valueOf(id));
    }

    @Override
    public Flowable<DataObject> modifyPhoneName(String phoneName, long phoneId) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .modifyPhoneName(phoneName,phoneId);
    }

    @Override
    public Flowable<DataObject> uploadGeTuiClientId(String geTuiClientId) {
        // Package name, tjId and version name are gathered on every call rather than cached, so
        // the upload carries the values of the running install alongside the GeTui client id.
        String packageName = ArouterApplcation.getInstance().getPackageName();
        String tjId = AppUtils.getTjId();
        String appVersionName = SystemUtil.getAppVersionName(ArouterApplcation.getInstance());
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .uploadClientId(geTuiClientId, packageName, tjId, appVersionName);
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
