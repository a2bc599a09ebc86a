/*
 * Backs a list of the user's scripts from two Model sources, getRecentlyRunData and getBuyScript,
 * which both emit DataObject<ArrayList<ScriptBean>>. The Presenter exposes one getScriptRecord
 * with an extra int type, and both result kinds fit the View's single setScriptRecord.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface MyScriptContract {

    interface Model {
        Flowable<DataObject<ArrayList<ScriptBean>>> getRecentlyRunData(Map<String, Object> map);

        Flowable<DataObject<ArrayList<ScriptBean>>> getBuyScript(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setScriptRecord(DataObject<ArrayList<ScriptBean>> dataObject);
    }


    interface Presenter {
        void getScriptRecord(Map<String, Object> map, int type);
    }
}
