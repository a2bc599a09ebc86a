/*
 * Fetches the help list. The Model's getHelpList emits a DataObject wrapping a List<HelpBean>, and
 * the View's setHelpList accepts that same wrapper. The Presenter's getHelpList takes the request
 * map and returns nothing.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.HelpBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface HelpContract {

    interface Model {
        Flowable<DataObject<List<HelpBean>>> getHelpList(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setHelpList(DataObject<List<HelpBean>> dataObject);
    }


    interface Presenter {
        void getHelpList(Map<String, Object> map);
    }


}
