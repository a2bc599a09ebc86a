/*
 * Presents script search using its own ScriptSearchModel; both calls pass the model's Flowable to
 * the inherited execution helper, along with callbacks and a boolean flag whose meaning lies in
 * that helper.
 */
package com.zaldetec.kaifaban.guagua.mvp.presenter;

import com.zaldetec.kaifaban.guagua.mvp.contract.ScriptSearchContract;
import com.zaldetec.kaifaban.guagua.mvp.model.ScriptSearchModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class ScriptSearchPresenter extends SyvimexPresenter<ScriptSearchContract.View> implements ScriptSearchContract.Presenter {

    private ScriptSearchContract.Model model = new ScriptSearchModel();


    @Override
    public void getAllScript(Map<String, Object> params) {
        execution(model.getAllScript(params), dataObject -> mView.setAllScript(dataObject), true);
    }

    @Override
    public void addSearch(Map<String, Object> params) {
        // Both handlers are empty, so neither the result nor an error from recording a search
        // reaches the view.
        execution(model.addSearch(params), dataObject -> {
        }, throwable -> {
        }, false);
    }
}
