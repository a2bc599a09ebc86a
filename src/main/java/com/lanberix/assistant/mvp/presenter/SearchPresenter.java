/*
 * Passes search requests from the view to a SearchModel through the base presenter's execution
 * helper. Each result goes back to the view together with the caller's string.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.SearchContract;
import com.lanberix.assistant.mvp.model.SearchModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.DataObject;

import java.util.Map;

public class SearchPresenter extends SyvimexPresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchContract.Model model;

    public SearchPresenter() {

        model = new SearchModel();
    }

    @Override
    public void getSearchData(Map<String, Object> map, String str,int page) {
        // The string is never sent to the model; it is only echoed back to setSearchData with the
        // result.
        execution(model.getSearchData(map, page), object -> {
            mView.setSearchData(object, str);
        });

    }
}
