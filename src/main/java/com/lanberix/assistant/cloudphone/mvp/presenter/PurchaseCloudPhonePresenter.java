package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.PurchaseCloudPhoneContract;
import com.lanberix.assistant.cloudphone.mvp.model.PurchaseCloudPhoneModel;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

import java.util.List;
import java.util.Map;

/**
 * Presenter for buying, renewing and trying a cloud phone. Failures reach the view as null.
 */
public class PurchaseCloudPhonePresenter extends SyvimexPresenter<PurchaseCloudPhoneContract.View> implements PurchaseCloudPhoneContract.Presenter {
    private final PurchaseCloudPhoneModel model = new PurchaseCloudPhoneModel();

    @Override
    public void getPayChannelList(Map<String, Object> params) {
        // bindAutoDispose ties the subscription to the view's lifecycle, so it ends with the view.
        model.getPayChannelList(params)
                .compose(RxScheduler.<DataObject<List<PayChannelBean>>>FlowableIoOnMain())
                .as(mView.<DataObject<List<PayChannelBean>>>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) mView.setPayChannelList(res);
                }, throwable -> {
                    if (isViewAttach()) mView.setPayChannelList(null);
                });
    }

    @Override
    public void createCloudPhoneOrder(String payChannel, long setMealId, int buyQuantity, String renewalPhoneIds) {
        // The network state is checked before the order request is sent.
        NetWorkUtils.checkNetworkState();
        model.createCloudPhoneOrder(payChannel, setMealId, buyQuantity, renewalPhoneIds)
                .compose(RxScheduler.<SdkPayOrderBean>FlowableIoOnMain())
                .as(mView.<SdkPayOrderBean>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) mView.showCreateOrderResult(res);
                }, throwable -> {
                    if (isViewAttach()) mView.showCreateOrderResult(null);
                });
    }

    @Override
    public void queryOrder(String orderNo, boolean showResult) {
        // showResult passes through unchanged on both paths, so the view alone decides whether a
        // failed query is reported.
        model.queryOrder(orderNo)
                .compose(RxScheduler.<PayResultBean>FlowableIoOnMain())
                .as(mView.<PayResultBean>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) mView.showPayResult(res, showResult);
                }, throwable -> {
                    if (isViewAttach()) mView.showPayResult(null, showResult);
                });
    }

    @Override
    public void rechargeCloudPhone(int renewalPhoneId) {
        NetWorkUtils.checkNetworkState();
        // A renewalPhoneId of 0 asks for the packages of a new purchase.
        model.rechargeCloudPhone(renewalPhoneId)
                .compose(RxScheduler.<CloudPhoneRechargeInfo>FlowableIoOnMain())
                .as(mView.<CloudPhoneRechargeInfo>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) mView.rechargeCloudResponse(res);
                }, throwable -> {
                    if (isViewAttach()) mView.rechargeCloudResponse(null);
                });
    }

    /**
     * A free trial of the chosen package; on a renewal it extends that phone, otherwise it opens a
     * new one; null reaches onResult when the request fails.
     */
    public void freeTrial(long cloudPhoneId, final OnResult<Object> onResult) {
        // The network state is checked before the trial request is sent.
        NetWorkUtils.checkNetworkState();
        model.freeTrial(cloudPhoneId)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                    // The callback runs only while the view is attached, so a late reply never
                    // reaches onResult.
                    if (isViewAttach()) onResult.onResult(res);
                }, throwable -> {
                    if (isViewAttach()) onResult.onResult(null);
                });
    }
}
