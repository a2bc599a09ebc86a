/*
 * Points mall screen covering four actions: loading the mall listing, exchanging points for VIP
 * goods, signing in, and fetching sign-in reward details. Each action goes from a presenter call
 * to a model Flowable and then to a view callback with the wrapped bean.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.ExchangeVipBean;
import com.drasalia.basecommonlib.bean.IntegralMallBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface IntegralMallContract {

    interface Presenter {

        void getIntegralMall(Map<String, Object> params);

        /**
         * Takes goods id, type and price instead of a map, so the presenter builds the model's
         * parameter map itself.
         */
        void exchangeVip(int goodId, int goodType, int goodPrice);

        void signIn(Map<String, Object> params);

        void getSignRewardInDetail(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<IntegralMallBean>> getIntegralMall(Map<String, Object> params);

        Flowable<DataObject<ExchangeVipBean>> exchangeVip(Map<String, Object> params);

        Flowable<DataObject<SignIntegralBean>> signIn(Map<String, Object> params);

        Flowable<DataObject<SignInRewardDetailBean>> getSignRewardInDetail(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setIntegralMall(DataObject<IntegralMallBean> dataObject);

        /**
         * The extra int id goes along with the result to the view.
         */
        void exchangeVipResult(DataObject<ExchangeVipBean> dataObject, int id);

        void signInResult(DataObject<SignIntegralBean> result);

        void setSignRewardInDetail(DataObject<SignInRewardDetailBean> result);
    }
}
