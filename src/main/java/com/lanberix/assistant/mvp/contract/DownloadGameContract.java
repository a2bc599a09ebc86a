/*
 * Pairs one request with one callback: the Model's getGameScript emits a
 * DataObject<HotGameInfoBean>, exactly what the View's setGameScript takes, while the Presenter's
 * getGameScript accepts the same request map and returns nothing.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.HotGameInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface DownloadGameContract {

    interface Model {
        Flowable<DataObject<HotGameInfoBean>> getGameScript(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setGameScript(DataObject<HotGameInfoBean> dataObject);
    }


    interface Presenter {
        void getGameScript(Map<String, Object> map);
    }
}
