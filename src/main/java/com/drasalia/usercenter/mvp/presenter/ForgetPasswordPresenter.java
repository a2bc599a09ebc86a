/*
 * Drives the password recovery, password change and login requests. It subscribes to each model
 * Flowable itself instead of using the base execution helper, so every method decides how a
 * response reaches the view. Each request applies the RxScheduler transformer and binds to the
 * view through bindAutoDispose. A status of 1 counts as success, and any other status becomes an
 * error carrying the server message. Step actions end in registerCallBack with a step code: 1 for
 * SMS sent, 2 for code checked, 5 for password updated and 6 for password reset. Lookups hand the
 * returned content to their own view method.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;
import com.drasalia.usercenter.mvp.model.ForgetPasswordModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ForgetPasswordPresenter extends SyvimexPresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    private ForgetPasswordContract.Model mModel = new ForgetPasswordModel();

    /**
     * 发送短信
     * @param params
     */
    @Override
    public void send2Mobile(Map<String, Object> params) {

        // No loading indicator is shown for sending the SMS, so neither handler has one to hide.
        mModel.send2Mobile(params)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObj) throws Exception {
                        // A detached view or a null response is dropped without any callback or
                        // error.
                        if (isViewAttach() && dataObj != null) {
                            if (dataObj.getStatus() == 1) {
                                mView.registerCallBack(1);
                            } else {
                                mView.onError(new Throwable(dataObj.getMsg()));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors reach the view only while it is still attached.
                        if (isViewAttach()) {
                            mView.onError(throwable);
                        }
                    }
                });
    }

    /**
     * 验证码验证
     * @param params
     */
    @Override
    public void checkIdentifyingCode(Map<String, Object> params) {
        // Shown before subscribing. Both handlers below hide it, but only while the view is still
        // attached.
        mView.showLoading();
        mModel.checkIdentifyingCode(params)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObj) throws Exception {
                        if (isViewAttach()) {
                            // hideLoading runs before the null check, so a null response clears
                            // the indicator with no callback and no error.
                            mView.hideLoading();
                            if (dataObj != null) {
                                if (dataObj.getStatus() == 1) {
                                    // Code 2 separates this success from the SMS step's code 1 in
                                    // the shared registerCallBack.
                                    mView.registerCallBack(2);
                                } else {
                                    mView.onError(new Throwable(dataObj.getMsg()));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                    }
                });
    }

    /**
     * 用户重置密码
     * @param params
     */
    @Override
    public void resetPassword(Map<String, Object> params,String flag) {
        mView.showLoading();
        // The flag travels to the model separately from params and picks the reset or the modify
        // endpoint there.
        mModel.resetPassword(params,flag)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObj) throws Exception {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            if (dataObj != null) {
                                if (dataObj.getStatus() == 1) {
                                    // Reset reports code 6 rather than updatePassword's 5, so the
                                    // view can tell the two successes apart.
                                    mView.registerCallBack(6);
                                } else {
                                    mView.onError(new Throwable(dataObj.getMsg()));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                    }
                });
    }

    /**
     * 根据手机号/昵称查询用户信息
     * @param params
     */
    @Override
    public void getUserInfoByPhoneOrName(Map<String, Object> params) {
        mView.showLoading();
        // Unlike the step methods, this one uses lambdas with inferred types and needs non-null
        // content as well as status 1.
        mModel.getUserInfoByPhoneOrName(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(dataObj -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        if (dataObj != null) {
                            // A status of 1 with null content still goes to onError, using
                            // whatever message the response carries.
                            if (dataObj.getContent() != null && dataObj.getStatus() == 1) {
                                mView.getUserInfoByPhoneOrName(dataObj.getContent());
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
     * 用户修改密码
     * @param params
     */
    @Override
    public void updatePassword(Map<String, Object> params) {
        mView.showLoading();
        mModel.updatePassword(params)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObj) throws Exception {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            if (dataObj != null) {
                                if (dataObj.getStatus() == 1) {
                                    // Code 5 marks a completed password update, as distinct from
                                    // reset's 6.
                                    mView.registerCallBack(5);
                                } else {
                                    mView.onError(new Throwable(dataObj.getMsg()));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.onError(throwable);
                        }
                    }
                });
    }

    /**
     * 新版用户登录
     * @param params
     */
    @Override
    public void newLogin(Map<String, Object> params) {
        // Like send2Mobile, login shows no loading indicator, and a detached view or null response
        // drops the result.
        mModel.newLogin(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(dataObj -> {
            if (isViewAttach() && dataObj != null) {
                // Success needs both status 1 and non-null content, and only the content itself is
                // passed to loginResponse.
                if (dataObj.getContent() != null && dataObj.getStatus() == 1) {
                    mView.loginResponse(dataObj.getContent());
                } else {
                    mView.onError(new Throwable(dataObj.getMsg()));
                }
            }
        }, throwable -> {
            // Errors are forwarded only to an attached view. Nothing else handles them here.
            if (isViewAttach()) {
                mView.onError(throwable);
            }
        });

    }
}
