/*
 * Fetches paged order lists, both paid and free, from the BmCloudPhoneClient service; unlike the
 * other models here, the caller picks the page size as well as the page.
 */
package com.lanberix.assistant.cloudphone.mvp.model;

import com.lanberix.assistant.cloudphone.mvp.contract.MyOrderContract;
import com.drasalia.basecommonlib.bean.cloudphone.MyOrderListInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;

import io.reactivex.Flowable;

public class MyOrderModel implements MyOrderContract.Model {
    @Override
    public Flowable<MyOrderListInfo> getMyOrderList(int page, int pageSize) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getMyOrderList(page, pageSize);
    }

    @Override
    public Flowable<MyOrderListInfo> getFreeOrderList(int page, int pageSize) {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getFreeOrderList(page, pageSize);
    }
}
