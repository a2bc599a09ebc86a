/*
 * Handles a phone-number flow with three separate requests: sending a message to a mobile number,
 * checking an SMS captcha, and setting a password. Each method subscribes to its model call with
 * IO-to-main scheduling, binds the subscription to the view's auto-dispose scope, and maps the
 * reply the same way. Status 1 calls the matching success callback, any other status passes the
 * server message to onError, and stream errors pass the original throwable. The methods share no
 * state beyond the model and the view, so they can be called in any order.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.LoginTelContract;
import com.drasalia.usercenter.mvp.model.LoginTelModel;

import java.util.Map;

/**
 * Marked deprecated, so any new use of this class raises a compiler warning.
 */
@Deprecated
public class LoginTelPresenter extends SyvimexPresenter<LoginTelContract.View> implements LoginTelContract.Presenter {
    private LoginTelContract.Model model = new LoginTelModel();

    @Override
    public void send2Mobile(Map<String, Object> params) {
        mView.showLoading();
        model.send2Mobile(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(dataObject -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        // A null reply still hides the loading indicator but makes no callback, so
                        // the view hears nothing further.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.send2Mobile();
                            } else {
                                mView.onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void smsCaptcha(Map<String, Object> params) {
        mView.showLoading();
        model.smsCaptcha(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(smsCaptchaBeanDataObject -> {
                    // Here the null check is part of the outer condition, so a null reply skips
                    // hideLoading as well as the callbacks.
                    if (isViewAttach() && smsCaptchaBeanDataObject != null) {
                        mView.hideLoading();
                        if (smsCaptchaBeanDataObject.getStatus() == 1) {
                            // Only the reply content is passed on, whereas setPassword below
                            // passes the whole reply object.
                            mView.smsCaptcha(smsCaptchaBeanDataObject.getContent());
                        } else {
                            mView.onError(new Throwable(smsCaptchaBeanDataObject.getMsg()));
                        }
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void setPassword(Map<String, Object> params) {
        model.setPassword(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(setPasswordBeanDataObject -> {
                    // A null reply fails the combined check, so no hideLoading or callback runs.
                    if (isViewAttach() && setPasswordBeanDataObject != null) {
                        mView.hideLoading();
                        if (setPasswordBeanDataObject.getStatus() == 1) {
                            mView.setPassword(setPasswordBeanDataObject);
                        } else {
                            mView.onError(new Throwable(setPasswordBeanDataObject.getMsg()));
                        }
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
