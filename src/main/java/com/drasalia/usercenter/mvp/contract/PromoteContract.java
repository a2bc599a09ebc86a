/*
 * Contract for promotion income and a promotion link. The link travels as a plain String inside a
 * DataObject, and the View receives it together with two display flags that the Presenter side was
 * given.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.PromoteIncomeBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface PromoteContract {
    interface Presenter {
        void getPromoteIncome(Map<String, Object> parm);

        /**
         * show and isText appear again on View.setPromoteLink. Model.getPromoteLink takes only
         * the map, so they never reach the request.
         */
        void getPromoteLink(Map<String, Object> parm, boolean show, boolean isText);
    }

    interface View extends SyvimexView {
        /**
         * Income arrives still wrapped in DataObject, so the View handles the response envelope
         * itself.
         */
        void setPromoteIncome(DataObject<PromoteIncomeBean> dataObject);

        void setPromoteLink(DataObject<String> promoteLink, boolean show, boolean isText);
    }

    interface Model {
        Flowable<DataObject<PromoteIncomeBean>> getPromoteIncome(Map<String, Object> parm);

        Flowable<DataObject<String>> getPromoteLink(Map<String, Object> parm);
    }
}
