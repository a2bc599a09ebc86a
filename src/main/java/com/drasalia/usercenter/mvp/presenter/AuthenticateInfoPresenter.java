/*
 * Loads authentication info for the view and builds its own request parameters instead of taking
 * them from the caller.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.usercenter.mvp.contract.AuthenticateInfoContract;
import com.drasalia.usercenter.mvp.model.AuthenticateInfoModel;

public class AuthenticateInfoPresenter extends SyvimexPresenter<AuthenticateInfoContract.View>
 implements AuthenticateInfoContract.Presenter{

    private AuthenticateInfoContract.Model model = new AuthenticateInfoModel();

    @Override
    public void getAuthenticateInfo() {
        // Parameters come only from MD5Util.getPublicParams(). The trailing true is an extra
        // execution argument that most calls in these presenters leave out.
        execution(model.getAuthenticateInfo(MD5Util.getPublicParams()), object -> mView.setAuthenticateInfo(object),
                true);
    }
}
