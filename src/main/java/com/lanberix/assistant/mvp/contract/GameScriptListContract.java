/*
 * Defines the calls behind a game's script list: the list itself, a VIP config, getWoolLink,
 * make-wish details, script likes and run-start saves. Four Model calls emit a typed DataObject
 * that matches one View setter. scriptLike and saveRunStart emit DataObject<Object> and have no
 * matching View method.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.AppInfoBean;
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface GameScriptListContract  {

    interface Model {
        Flowable<DataObject<AppInfoBean>> getScriptList(Map<String, Object> map);

        /**
         * Unlike its siblings, this takes a single String even though the parameter is named map,
         * and the Presenter's getVipConfig has the same String shape.
         */
        Flowable<DataObject<SingleKeyBean>> getVipConfig(String map);

        Flowable<DataObject<WoolLinkBean>> getWoolLink(Map<String, Object> map);

        Flowable<DataObject<Object>> scriptLike(Map<String, Object> map);

        Flowable<DataObject<MakeWishDetailsBean>> getMakeWishDetails(Map<String, Object> map);

        Flowable<DataObject<Object>> saveRunStart(Map<String, Object> map);
    }

    interface View extends SyvimexView {
        void setScriptList(DataObject<AppInfoBean> dataObject);

        void setMakeWishDetails(DataObject<MakeWishDetailsBean> dataObject);

        void setVipConfig(DataObject<SingleKeyBean> dataObject);

        void setWoolLink(DataObject<WoolLinkBean> dataObject);

    }


    interface Presenter {
        void getVipConfig(String map);

        void getScriptList(Map<String, Object> map);

        void getWoolLink(Map<String, Object> map);

        void saveRunStart(Map<String, Object> map);

        void scriptLike(Map<String, Object> map);

        void getMakeWishDetails(Map<String, Object> map);

    }
}
