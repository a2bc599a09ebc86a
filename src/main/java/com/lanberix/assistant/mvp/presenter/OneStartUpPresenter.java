/*
 * Runs the wool column screen's requests through the model and the inherited execution helper.
 * Column data and links are returned to the view together with values the caller supplied, while
 * saving a record sends nothing back to the view.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.OneStartUpContract;
import com.lanberix.assistant.mvp.model.OneStartUpModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class OneStartUpPresenter extends SyvimexPresenter<OneStartUpContract.View> implements OneStartUpContract.Presenter {

    private OneStartUpContract.Model model = new OneStartUpModel();

    @Override
    public void getWoolColumnData(Map<String, Object> paramsMap, int requestType, boolean showLoading) {
        // requestType is not sent with the request; it is handed back unchanged alongside the
        // data.
        execution(model.getWoolColumnData(paramsMap), object -> mView.setWoolColumnData(object, requestType), showLoading);
    }

    @Override
    public void getWoolLink(Map<String, Object> paramsMap, String fastUrl) {
        // fastUrl is echoed back to the view with the link response, and true fills the execution
        // slot that showLoading fills above.
        execution(model.getWoolLink(paramsMap), object -> mView.setWoolLink(object, fastUrl), true);
    }

    @Override
    public void saveWoolRecord(Map<String, Object> paramsMap) {
        execution(model.saveWoolRecord(paramsMap), object -> {

        });
    }

}
