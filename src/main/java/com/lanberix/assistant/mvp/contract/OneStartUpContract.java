/*
 * Fetches paged column data and a link, and saves a record. Each fetch has a View setter that also
 * receives a loadingType, while saveWoolRecord emits DataObject<Object> with no View method.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface OneStartUpContract {

    interface Model {
        Flowable<DataObject<List<WoolColumnBean>>> getWoolColumnData(Map<String, Object> map);

        Flowable<DataObject<WoolLinkBean>> getWoolLink(Map<String, Object> map);

        Flowable<DataObject<Object>> saveWoolRecord(Map<String, Object> map);
    }


    interface View extends SyvimexView {

        void setWoolLink(DataObject<WoolLinkBean> dataFactory, String loadingType);

        /**
         * This receives loadingType as an int, while the Presenter's getWoolColumnData takes it as
         * a boolean, together with a page number that the Model's getWoolColumnData does not take.
         */
        void setWoolColumnData(DataObject<List<WoolColumnBean>> dataFactory, int loadingType);
    }


    interface Presenter {

        void getWoolLink(Map<String, Object> map, String loadingType);

        void getWoolColumnData(Map<String, Object> map, int page, boolean loadingType);

        void saveWoolRecord(Map<String, Object> map);
    }

}
