/*
 * Loads exchange records: a parameter map goes to the presenter, the model returns a Flowable of a
 * List of ExchangeRecordBean, and the view receives the wrapped list in setExchangeRecord.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.ExchangeRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ExchangeRecordContract {

    interface Presenter {

        void getExchangeRecord(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<List<ExchangeRecordBean>>> getExchangeRecord(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setExchangeRecord(DataObject<List<ExchangeRecordBean>> dataObject);
    }
}
