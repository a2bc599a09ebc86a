/*
 * Runs searches, choosing between two user API endpoints based on the state flag.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.SearchContract;
import com.drasalia.basecommonlib.bean.SearchBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContract.Model {
    @Override
    public Flowable<DataObject<List<SearchBean>>> getSearchData(Map<String, Object> map, int state) {
        // Only 0 selects getSearchData; any other value, such as 1 or -1, falls through to
        // getHotGameSearchData. Both branches return the same list type.
        if (state == 0) {
            return BmRequestClient.getInstance().getUserApi().getSearchData(map);
        } else {
            return BmRequestClient.getInstance().getUserApi().getHotGameSearchData(map);
        }
    }
}
