/*
 * Redeems an exchange code: the presenter forwards request parameters, the model emits an
 * ExchangeCodeBean wrapped in a DataObject, and the view receives it in resultExchangeCode.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.ExchangeCodeBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface ExchangeContract {

    interface Presenter {

        void exchangeCode(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<ExchangeCodeBean>> exchangeCode(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void resultExchangeCode(DataObject<ExchangeCodeBean> result);
    }
}
