/*
 * Defines paged search. The Model's getSearchData takes the request map and a page number and
 * emits a DataObject wrapping a List<SearchBean>. The Presenter also takes a String loadingType,
 * which has the same type as the one the View's setSearchData receives beside that result.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.SearchBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface SearchContract {
    interface Model {
        Flowable<DataObject<List<SearchBean>>> getSearchData(Map<String, Object> map, int curPage);
    }


    interface View extends SyvimexView {
        void setSearchData(DataObject<List<SearchBean>> data, String loadingType);
    }


    interface Presenter {
        void getSearchData(Map<String, Object> map, String loadingType, int curPage);
    }
}
