/*
 * Fetches hot games. The Model's getHotGame emits a DataObject wrapping a List<HotGameBean>, which
 * matches the parameter of the View's setHotGame. The Presenter's getHotGame takes the same
 * String-keyed map.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.HotGameBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface DownloadScriptContract  {

    interface Model {
        Flowable<DataObject<List<HotGameBean>>> getHotGame(Map<String, Object> map);
    }

    interface View extends SyvimexView {
        void setHotGame(DataObject<List<HotGameBean>> list);
    }


    interface Presenter {
        void getHotGame(Map<String, Object> map);
    }

}
