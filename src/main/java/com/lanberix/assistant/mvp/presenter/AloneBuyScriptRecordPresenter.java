/*
 * Loads the purchase record for single scripts: getRecord sends the caller's parameter map through
 * the model and the inherited execution helper, and gives whatever comes back to the view's
 * setRecord.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.AloneBuyScriptRecordContract;
import com.lanberix.assistant.mvp.model.AloneBuyScriptRecordModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class AloneBuyScriptRecordPresenter extends SyvimexPresenter<AloneBuyScriptRecordContract.View> implements AloneBuyScriptRecordContract.Presenter {

    private final AloneBuyScriptRecordContract.Model model = new AloneBuyScriptRecordModel();

    @Override
    public void getRecord(Map<String, Object> paramsMap) {
        execution(model.getRecord(paramsMap), object -> mView.setRecord(object));
    }
}
