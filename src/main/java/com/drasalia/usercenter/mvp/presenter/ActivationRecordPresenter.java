/*
 * Loads the activation record by passing the caller's full parameter map to the model. The result
 * goes to the view's setActivationRecord through the base presenter's execution helper.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.ActivationRecordContract;
import com.drasalia.usercenter.mvp.model.ActivationRecordModel;

import java.util.Map;

public class ActivationRecordPresenter extends SyvimexPresenter<ActivationRecordContract.View>
 implements ActivationRecordContract.Presenter {

    private ActivationRecordContract.Model model = new ActivationRecordModel();

    @Override
    public void getActivationRecord(Map<String, Object> params) {
        execution(model.getActivationRecord(params), object -> mView.setActivationRecord(object));
    }
}
