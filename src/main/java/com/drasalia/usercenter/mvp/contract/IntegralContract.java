/*
 * Loads the points summary: the presenter takes a parameter map, the model returns a wrapped
 * IntegralBean, and the view receives it in setIntegral.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface IntegralContract {

    interface Presenter {

        void getIntegral(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<IntegralBean>> getIntegral(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setIntegral(DataObject<IntegralBean> dataObject);
    }
}
