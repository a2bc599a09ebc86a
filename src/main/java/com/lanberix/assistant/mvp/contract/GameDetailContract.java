package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.GameInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Fetches game details. The Model's getGameDetail emits a DataObject<GameInfoBean>. Despite its
 * get prefix, the View's method of the same name receives that wrapper as a parameter instead of
 * issuing a request.
 */
public interface GameDetailContract {

    interface Model {
        Flowable<DataObject<GameInfoBean>> getGameDetail(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void getGameDetail(DataObject<GameInfoBean> dataObject);
    }


    interface Presenter {
        void getGameDetail(Map<String, Object> map);
    }
}
