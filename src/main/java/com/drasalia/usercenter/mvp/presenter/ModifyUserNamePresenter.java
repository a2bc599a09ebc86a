/*
 * Sends one user-name change request and maps the reply to modifySuccess or to modifyFail with the
 * server message; stream errors hide the loading indicator and call onError with null.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.ModifyUserNameContract;
import com.drasalia.usercenter.mvp.model.ModifyUserNameModel;

import java.util.Map;

public class ModifyUserNamePresenter extends SyvimexPresenter<ModifyUserNameContract.View> implements ModifyUserNameContract.Presenter {
    private ModifyUserNameContract.Model model = new ModifyUserNameModel();
    @Override
    public void modifyNameByPassword(Map<String, Object> params) {
        model.modifyNameByPassword(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(addBeanDataObject -> {
                    // A null reply fails the combined check and produces no callback.
                    if (isViewAttach() && addBeanDataObject != null) {
                        if (addBeanDataObject.getStatus()==1) {
                            mView.modifySuccess();
                        } else {
                            // The failure path passes the server message as a plain string, not
                            // wrapped in a Throwable as most presenters here do.
                            mView.modifyFail(addBeanDataObject.getMsg());
                        }
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        // onError receives null, so no error detail reaches the view.
                        mView.onError(null);
                    }
                });
    }
}
