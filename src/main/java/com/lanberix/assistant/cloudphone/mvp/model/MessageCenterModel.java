/*
 * Model for the message center: fetches message pages of a given type and marks messages read,
 * each through one BmCloudPhoneClient service call.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import com.lanberix.assistant.cloudphone.mvp.contract.MessageCenterContract;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;

import io.reactivex.Flowable;

import java.util.Map;

public class MessageCenterModel implements MessageCenterContract.Model {
    @Override
    public Flowable<MessagePageInfo> getMessageList(int pageType,int page) {
        // Page size is fixed at 20 and sits between the type and the page number in the service's
        // argument order.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getMessage(pageType,20,page);
    }

    @Override
    public Flowable<DataObject<Integer>> readMessage(Map<String, String> postData) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .readMessage(postData);
    }
}
