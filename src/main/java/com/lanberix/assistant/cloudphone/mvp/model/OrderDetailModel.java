/*
 * Loads one order's details and checks its status, each by a single BmCloudPhoneClient service
 * call keyed by the order id string.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import com.lanberix.assistant.cloudphone.mvp.contract.OrderDetailContract;
import com.drasalia.basecommonlib.bean.cloudphone.OrderDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;

import io.reactivex.Flowable;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Flowable<OrderDetailInfo> getOrderDetailInfo(String orderId) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getOrderDetailInfo(orderId);
    }

    @Override
    public Flowable<PayResultBean> queryOrder(String orderId) {
        // This is the same checkOrderStatus request that the purchase model's queryOrder makes.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().checkOrderStatus(orderId);
    }
}
