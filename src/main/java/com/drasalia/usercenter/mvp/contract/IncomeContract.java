/*
 * Two income queries: a detail query answered by one IncomeDetailBean, and a promote query
 * answered by a list of IncomePromoteBean. Each presenter request has a matching model call and
 * view setter that take the same wrapped type.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.IncomeDetailBean;
import com.drasalia.basecommonlib.bean.IncomePromoteBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IncomeContract {

    interface Presenter {

        void getIncomeDetailList(Map<String, Object> params);

        void getIncomePromoteList(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<IncomeDetailBean>> getIncomeDetailList(Map<String, Object> params);

        /**
         * Promotion entries arrive as a list, while the detail query returns a single bean.
         */
        Flowable<DataObject<List<IncomePromoteBean>>> getIncomePromoteList(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setIncomeDetailList(DataObject<IncomeDetailBean> incomeDetailDataObject);

        void setIncomePromoteList(DataObject<List<IncomePromoteBean>> incomePromoteDataObject);
    }
}
