/*
 * Declares the three roles for loading card info: the presenter's getScriptCardInfo passes a
 * parameter map to the model, whose Flowable yields a DataObject of VipCardBean entries that the
 * view receives through setScriptCardInfo.
 */
package com.zaldetec.kaifaban.guagua.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.VipCardBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ReleaseChargeContract {

    interface Model {

    Flowable<DataObject<List<VipCardBean>>> getScriptCardInfo(Map<String, Object> params);
}

    interface View extends SyvimexView {
        void setScriptCardInfo(DataObject<List<VipCardBean>> dataObject);
    }

    interface Presenter {
         void getScriptCardInfo(Map<String, Object> params);
    }
}
