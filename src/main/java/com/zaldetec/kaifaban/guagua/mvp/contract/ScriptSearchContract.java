/*
 * Declares the script search roles: getAllScript goes from presenter to model, and its DataObject
 * of AppItemBean entries comes back through the view's setAllScript. addSearch only sends its
 * parameter map and has no view callback.
 */
package com.zaldetec.kaifaban.guagua.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ScriptSearchContract {

    interface Model {

        Flowable<DataObject<List<AppItemBean>>> getAllScript(Map<String, Object> params);

        Flowable<DataObject<Object>> addSearch(Map<String, Object> params);
    }

    interface View extends SyvimexView {
        void setAllScript(DataObject<List<AppItemBean>> dataObject);
    }

    interface Presenter {
        void getAllScript(Map<String, Object> params);
        void addSearch(Map<String, Object> params);
    }
}
