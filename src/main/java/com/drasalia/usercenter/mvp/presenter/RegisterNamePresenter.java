package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.RegisterNameContract;
import com.drasalia.usercenter.mvp.model.RegisterNameModel;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Registration reports code 3 and setting the account and password code 9 through
 * registerCallBack; login hands the LoginBean to newLogin. Any other status reaches onError.
 */
@Deprecated
public class RegisterNamePresenter extends SyvimexPresenter<RegisterNameContract.View> implements RegisterNameContract.Presenter {

    /**
     * Each presenter builds its own model, and every request goes through it.
     */
    private RegisterNameContract.Model mModel = new RegisterNameModel();

    /**
     * 用户名注册
     */
    @Override
    public void registerName(Map<String, Object> parm) {
        request(mModel.registerName(parm), 3);
    }

    /**
     * 设置账号密码
     */
    @Override
    public void modifyUsernamePassword(Map<String, Object> parm) {
        request(mModel.modifyUsernamePassword(parm), 9);
    }

    /**
     * 登录
     */
    @Override
    public void newLogin(Map<String, Object> parm) {
        // The loading indicator is shown before subscribing. Both paths hide it, but only while
        // the view is still attached.
        mView.showLoading();
        mModel.newLogin(parm)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(dataObj -> {
                    // The view may detach while the request runs; nothing touches it then.
                    if (isViewAttach()) {
                        mView.hideLoading();
                        // A null result hides the loading indicator but reports neither success
                        // nor error.
                        if (dataObj != null) {
                            // Login needs both status 1 and content. Status 1 with no content goes
                            // to onError with the server msg.
                            if (dataObj.getContent() != null && dataObj.getStatus() == 1) {
                                mView.newLogin(dataObj.getContent());
                            } else {
                                mView.onError(new Throwable(dataObj.getMsg()));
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

    /**
     * This serves registration and account/password setting. Status 1 alone counts as success and
     * content is never read; code tells the view which step finished.
     */
    private void request(Flowable<DataObject> flowable, int code) {
        mView.showLoading();
        flowable.compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(dataObj -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        if (dataObj != null) {
                            if (dataObj.getStatus() == 1) {
                                mView.registerCallBack(code);
                            } else {
                                mView.onError(new Throwable(dataObj.getMsg()));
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
