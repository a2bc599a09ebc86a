/*
 * Loads the group-joining record: getRecord sends the caller's parameters through the model and
 * the inherited execution helper and passes the result to the view's setRecord.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.JoinGroupRecordContract;
import com.lanberix.assistant.mvp.model.JoinGroupRecordModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class JoinGroupRecordPresenter extends SyvimexPresenter<JoinGroupRecordContract.View> implements JoinGroupRecordContract.Presenter {

    private final JoinGroupRecordContract.Model model = new JoinGroupRecordModel();

    @Override
    public void getRecord(Map<String, Object> paramsMap) {
        execution(model.getRecord(paramsMap), object -> mView.setRecord(object));
    }
}
