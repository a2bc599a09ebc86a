/*
 * Builds and sends the requests of the purchase flow: recharge options for a phone, order
 * creation, order status, free trial and the list of pay channels. The first two assemble a form
 * map here; the rest pass their argument straight to the service.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import android.text.TextUtils;

import com.lanberix.assistant.cloudphone.mvp.contract.PurchaseCloudPhoneContract;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.AppUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseCloudPhoneModel implements PurchaseCloudPhoneContract.Model {
    @Override
    public Flowable<CloudPhoneRechargeInfo> rechargeCloudPhone(int phoneId) {
        HashMap<String, Object> postData = new HashMap<>(8);
        // Only positive ids are sent, so 0 or a negative id produces an empty map and the renewal
        // id is left out.
        if (phoneId > 0) {
            postData.put("renewalPhoneId", phoneId);
        }

        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().rechargeCloudPhone(postData);
    }

    @Override
    public Flowable<SdkPayOrderBean> createCloudPhoneOrder(String payChannel, long billingCycleId, int number, String cloudPhoneId) {
        HashMap<String, Object> postData = new HashMap<>(16);
        postData.put("billingCycleId", billingCycleId);
        postData.put("num", number);
        // The renewal ids are included only when the string is non-empty; null and "" both leave
        // the key out.
        if (!TextUtils.isEmpty(cloudPhoneId)) {
            postData.put("renewalPhoneIds", cloudPhoneId);
        }
        // The platform, product and terminal values are the same for every order this model
        // creates.
        postData.put("platformId", "6");
        postData.put("productId", "35");
        postData.put("terminal", "android");
        postData.put("payChannel", payChannel);
        postData.put("statisticsNo", AppUtils.getTjId());

        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().createRechargeOrder(postData);
    }

    @Override
    public Flowable<PayResultBean> queryOrder(String orderId) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().checkOrderStatus(orderId);
    }

    @Override
    public Flowable<DataObject> freeTrial(long cloudPhoneId) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().freeTrial(cloudPhoneId);
    }

    @Override
    public Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> postData) {
        // Pay channels come from BmRequestClient's user API, not from the cloud phone service used
        // by every other method here.
        return BmRequestClient.getInstance().getUserApi().getPayChannelList(postData);
    }
}
