/*
 * Defines the MVP roles for buying or recharging a cloud phone. The view's callbacks match the
 * steps of a purchase: the list of payment channels, the order created for the chosen channel, and
 * the payment result. Each model call returns an RxJava Flowable whose value feeds the matching
 * callback.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface PurchaseCloudPhoneContract {
    interface View extends SyvimexView {
        void setPayChannelList(DataObject<List<PayChannelBean>> dataObject);

        void showCreateOrderResult(SdkPayOrderBean sdkPayOrderBean);

        void showPayResult(PayResultBean payResultBean, boolean showResult);

        void rechargeCloudResponse(CloudPhoneRechargeInfo cloudPhoneRechargeInfo);
    }

    interface Presenter {

        void getPayChannelList(Map<String, Object> params);

        /**
         * The parameters go to the model's createCloudPhoneOrder unchanged in name and order, and
         * its SdkPayOrderBean result is the type View.showCreateOrderResult takes.
         */
        void createCloudPhoneOrder(String payChannel, long setMealId, int buyQuantity, String extraParams);

        /**
         * As on the order detail screen, showResult is not part of the model call and must be
         * carried through to View.showPayResult.
         */
        void queryOrder(String orderNo, boolean showResult);

        void rechargeCloudPhone(int rechargeAmount);
    }

    interface Model {

        Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> params);

        Flowable<SdkPayOrderBean> createCloudPhoneOrder(String payChannel, long setMealId, int buyQuantity, String extraParams);

        Flowable<PayResultBean> queryOrder(String orderNo);

        Flowable<CloudPhoneRechargeInfo> rechargeCloudPhone(int rechargeAmount);

        Flowable<DataObject> freeTrial(long initOsVersion);
    }
}
