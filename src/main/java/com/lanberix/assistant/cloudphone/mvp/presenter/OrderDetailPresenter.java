/*
 * Serves the order detail screen with two independent requests: one loads an order's details by
 * order id, and the other queries a payment's result by pay id. Each sends its result, or null
 * when the request fails, to the view only while it is attached.
 */
package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.OrderDetailContract;
import com.lanberix.assistant.cloudphone.mvp.model.OrderDetailModel;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.drasalia.basecommonlib.bean.cloudphone.OrderDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

public class OrderDetailPresenter extends SyvimexPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    private OrderDetailModel model = new OrderDetailModel();

    @Override
    public void getOrderDetailInfo(String orderId) {
        NetWorkUtils.checkNetworkState();
        model.getOrderDetailInfo(orderId)
                .compose(RxScheduler.<OrderDetailInfo>FlowableIoOnMain())
                .as(mView.<OrderDetailInfo>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.getOrderDetailInfoResponse(res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        // A null detail means the request failed; the view receives no error
                        // object.
                        mView.getOrderDetailInfoResponse(null);
                    }
                });
    }

    /**
     * Looks up the payment result for payId. needShowResult is not used here; it is passed
     * unchanged to showPayResult on success and on failure alike, and the view decides whether to
     * display the outcome.
     */
    @Override
    public void queryOrder(String payId,boolean needShowResult) {
        NetWorkUtils.checkNetworkState();
        model.queryOrder(payId)
                .compose(RxScheduler.<PayResultBean>FlowableIoOnMain())
                .as(mView.<PayResultBean>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.showPayResult(res,needShowResult);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        // Null tells the view the query failed, while needShowResult still carries
                        // the caller's choice.
                        mView.showPayResult(null,needShowResult);
                    }
                });
    }
}
