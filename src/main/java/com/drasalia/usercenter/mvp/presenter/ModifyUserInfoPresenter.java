/*
 * Sends user-name and nickname changes and tells the view which field changed by passing an
 * integer code. Both methods follow the same path: show loading, run the request on IO with the
 * result on main, and bind the subscription to the view's lifecycle. Any reply hides the loading
 * indicator, status 1 calls updateUserInfoCallBack, and any other status sends the server message
 * to onError.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.ModifyUserInfoContract;
import com.drasalia.usercenter.mvp.model.ModifyUserInfoModel;

import java.util.Map;

public class ModifyUserInfoPresenter extends SyvimexPresenter<ModifyUserInfoContract.View> implements ModifyUserInfoContract.Presenter {
    private ModifyUserInfoContract.Model model = new ModifyUserInfoModel();
    @Override
    public void modifyUsername(Map<String, Object> params) {
        mView.showLoading();
        model.modifyUsername(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(addBeanDataObject -> {
                    if (isViewAttach()){
                        mView.hideLoading();
                        // A null reply only hides the loading indicator; no success or error
                        // callback follows.
                        if (addBeanDataObject!=null) {
                            if (addBeanDataObject.getStatus()==1) {
                                // 7 is the code this method reports for a user-name change, and
                                // modifyNickname reports 8, so the view must keep these two values
                                // apart.
                                mView.updateUserInfoCallBack(7);
                            } else {
                                mView.onError(new Throwable(addBeanDataObject.getMsg()));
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
    public void modifyNickname(Map<String, Object> params) {
        mView.showLoading();
        model.modifyNickname(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(addBeanDataObject -> {
                    if (isViewAttach()){
                        mView.hideLoading();
                        if (addBeanDataObject!=null) {
                            if (addBeanDataObject.getStatus()==1) {
                                // 8 is the code the view receives for a nickname change.
                                mView.updateUserInfoCallBack(8);
                            } else {
                                mView.onError(new Throwable(addBeanDataObject.getMsg()));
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
}
