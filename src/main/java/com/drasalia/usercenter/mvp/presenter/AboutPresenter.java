/*
 * Asks the about-page model for version data and shows it on the view. The model is created
 * together with the presenter and kept for its whole lifetime.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.AboutContract;
import com.drasalia.usercenter.mvp.model.AboutModel;

import java.util.Map;

public class AboutPresenter extends SyvimexPresenter<AboutContract.View> implements AboutContract.Presenter{

    private AboutContract.Model model = new AboutModel();
    /**
     * The version result is handed to setVersion through SyvimexPresenter.execution.
     */
    @Override
    public void getVersion(Map<String, Object> params) {
        execution(model.getVersion(params), object -> mView.setVersion(object));
    }
}
