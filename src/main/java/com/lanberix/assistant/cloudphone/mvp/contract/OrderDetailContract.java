/*
 * Defines the MVP roles for one order's detail screen: loading the order by its number and
 * querying its payment result.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.OrderDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;

import io.reactivex.Flowable;

public interface OrderDetailContract {
    interface View extends SyvimexView {
         void getOrderDetailInfoResponse(OrderDetailInfo orderDetailInfo);

        void showPayResult(PayResultBean resultBean, boolean showResult);
    }

    interface Presenter {
         void getOrderDetailInfo(String orderNo);

        /**
         * The model's queryOrder takes no showResult flag, so the presenter has to keep it and
         * pass it on to View.showPayResult.
         */
        void queryOrder(String orderNo, boolean showResult);
    }

    interface Model {

        Flowable<OrderDetailInfo> getOrderDetailInfo(String orderNo);

        Flowable<PayResultBean> queryOrder(String orderNo);
    }
}
