/*
 * Buys points: loading the card options, listing payment channels, placing a recharge order and
 * querying the order's status. Every model call returns a DataObject wrapped in a Flowable, and
 * each wrapper goes to the view setter of the same type.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.IntegralCardBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IntegralPayContract {

    interface Presenter {

        void getIntegralCard(Map<String, Object> params);

        /**
         * Paired with the model's getPayOrder, whose BuyResponse reaches the view through
         * setPayOrder.
         */
        void rechargeIntegral(Map<String, Object> params);

        void getPayChannel(Map<String, Object> params);

        /**
         * The PayStatus from the model's queryOrder reaches the view through paySuccess.
         */
        void queryOrder(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<IntegralCardBean>> getIntegralCard(Map<String, Object> params);

        Flowable<DataObject<BuyResponse>> getPayOrder(Map<String, Object> params);

        Flowable<DataObject<List<PayChannelBean>>> getPayChannel(Map<String, Object> params);

        Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setIntegralPayPage(DataObject<IntegralCardBean> dataObject);

        void setPayOrder(DataObject<BuyResponse> dataObject);

        void setPayChannel(DataObject<List<PayChannelBean>> dataObject);

        void paySuccess(DataObject<PayStatus> result);
    }
}
