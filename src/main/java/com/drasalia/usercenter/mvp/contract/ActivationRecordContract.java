/*
 * Presenter, model and view roles for loading activation records: a parameter map goes to the
 * presenter, the model answers with a Flowable of an ArrayList of ActivationRecordBean, and the
 * view gets the whole wrapped list.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.ActivationRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface ActivationRecordContract {

    interface Presenter {

        void getActivationRecord(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<ArrayList<ActivationRecordBean>>> getActivationRecord(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setActivationRecord(DataObject<ArrayList<ActivationRecordBean>> dataObject);
    }
}
