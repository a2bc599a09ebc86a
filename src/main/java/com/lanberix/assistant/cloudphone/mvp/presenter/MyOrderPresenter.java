/*
 * Loads two paged order lists through getMyOrderList and getFreeOrderList, both the same way. Each
 * requests the page from the model, then hands the page number and the result, or null on error,
 * to its own view callback while the view is attached.
 */
package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.MyOrderContract;
import com.lanberix.assistant.cloudphone.mvp.model.MyOrderModel;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.drasalia.basecommonlib.bean.cloudphone.MyOrderListInfo;
import com.drasalia.basecommonlib.http.RxScheduler;

public class MyOrderPresenter extends SyvimexPresenter<MyOrderContract.View> implements MyOrderContract.Presenter {
    MyOrderModel model = new MyOrderModel();

    /**
     * The page is echoed with the result so the view can match the reply to the page it asked for;
     * pageSize goes straight to the model.
     */
    @Override
    public void getMyOrderList(final int page, int pageSize) {
        NetWorkUtils.checkNetworkState();
        model.getMyOrderList(page, pageSize)
                .compose(RxScheduler.<MyOrderListInfo>FlowableIoOnMain())
                .as(mView.<MyOrderListInfo>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.getMyOrderListResponse(page, res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        // Null marks a failed request, and the page still comes back so the view
                        // knows which page failed.
                        mView.getMyOrderListResponse(page, null);
                    }
                });

    }

    /**
     * Mirrors getMyOrderList but answers through getFreeOrderListResponse, so the two lists never
     * share a callback.
     */
    @Override
    public void getFreeOrderList(final int page, int pageSize) {
        NetWorkUtils.checkNetworkState();
        model.getFreeOrderList(page, pageSize)
                .compose(RxScheduler.<MyOrderListInfo>FlowableIoOnMain())
                .as(mView.<MyOrderListInfo>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.getFreeOrderListResponse(page, res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.getFreeOrderListResponse(page, null);
                    }
                });
    }
}
