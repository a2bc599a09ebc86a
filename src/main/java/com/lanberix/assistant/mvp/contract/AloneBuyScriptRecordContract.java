/*
 * Pairs one request with one callback for purchase records. The Model's getRecord emits a
 * DataObject wrapping a List<AloneBuyScriptRecordBean>, which is the type the View's setRecord
 * accepts. The Presenter's getRecord takes the same request map and returns nothing.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.AloneBuyScriptRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface AloneBuyScriptRecordContract {

    interface Model {
        Flowable<DataObject<List<AloneBuyScriptRecordBean>>> getRecord(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setRecord(DataObject<List<AloneBuyScriptRecordBean>> dataObject);
    }


    interface Presenter {
        void getRecord(Map<String, Object> map);
    }
}
