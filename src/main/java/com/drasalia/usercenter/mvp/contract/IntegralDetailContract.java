/*
 * Loads the points detail entries: the presenter takes a parameter map, the model returns a
 * Flowable of a List of IntegralDetailBean, and the view gets the wrapped list.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.IntegralDetailBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IntegralDetailContract {

    interface Presenter {

        void getIntegralDetail(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<List<IntegralDetailBean>>> getIntegralDetail(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setIntegralDetail(DataObject<List<IntegralDetailBean>> dataObject);
    }
}
