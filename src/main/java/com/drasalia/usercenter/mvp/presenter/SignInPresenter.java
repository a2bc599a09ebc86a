package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.SignInContract;
import com.drasalia.usercenter.mvp.model.SignInModel;

import java.util.Map;

/**
 * Detail, record and the sign-in action each pass their result straight to the matching view
 * method. This class checks nothing and keeps no state.
 */
public class SignInPresenter extends SyvimexPresenter<SignInContract.View> implements SignInContract.Presenter {

    private SignInContract.Model model = new SignInModel();

    @Override
    public void getSignInDetail(Map<String, Object> parm) {
        execution(model.getSignInDetail(parm), object -> mView.setSignInDetail(object));
    }

    @Override
    public void getSignInRecord(Map<String, Object> parm) {
        execution(model.getSignInRecord(parm), object -> mView.setSignInRecord(object));
    }

    @Override
    public void signIn(Map<String, Object> parm) {
        execution(model.signIn(parm), object -> mView.signInResult(object));
    }
}
