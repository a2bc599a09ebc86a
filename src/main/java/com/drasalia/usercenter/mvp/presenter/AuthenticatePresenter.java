/*
 * Submits authentication data supplied by the caller through the model. The server's answer goes
 * to the view's authenticateResult, and request handling is left to the base presenter's
 * execution.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.AuthenticateContract;
import com.drasalia.usercenter.mvp.model.AuthenticateModel;

import java.util.Map;

public class AuthenticatePresenter extends SyvimexPresenter<AuthenticateContract.View> implements AuthenticateContract.Presenter {
    private AuthenticateContract.Model model = new AuthenticateModel();

    @Override
    public void authenticate(Map<String, Object> params) {
        execution(model.authenticate(params), object -> mView.authenticateResult(object));
    }
}
