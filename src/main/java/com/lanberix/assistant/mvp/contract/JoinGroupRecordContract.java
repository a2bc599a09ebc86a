/*
 * Pairs one request with one callback for join-group records. The Model's getRecord emits a
 * DataObject wrapping a List<JoinGroupRecordBean>, the View's setRecord takes that wrapper, and
 * the Presenter's getRecord takes the request map.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.JoinGroupRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface JoinGroupRecordContract {

    interface Model {
        Flowable<DataObject<List<JoinGroupRecordBean>>> getRecord(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setRecord(DataObject<List<JoinGroupRecordBean>> dataObject);
    }


    interface Presenter {
        void getRecord(Map<String, Object> map);
    }
}
