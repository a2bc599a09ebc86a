/*
 * Runs the login screen's network requests and turns each server reply into view callbacks.
 * newLogin shows the loading indicator and runs the model request off the main thread, with the
 * reply delivered on the main thread. On a status-1 reply that has content, it stores the user
 * info and the logged-in flag. It then either answers the view at once or chains into
 * getGivingIntegralRecords, which finishes the login path. loginByDevice and setPassword are
 * separate requests whose replies go straight to the view, and their subscribe handlers check
 * isViewAttach because a reply can arrive after the screen is gone.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.mvp.contract.LoginMainContract;
import com.drasalia.usercenter.mvp.model.LoginMainModel;

import java.util.Map;

public class LoginMainPresenter extends SyvimexPresenter<LoginMainContract.View> implements LoginMainContract.Presenter {

    /**
     * One model per presenter, and every request in this class goes through it.
     */
    private LoginMainContract.Model model = new LoginMainModel();

    @Override
    public void newLogin(Map<String, Object> params, boolean isRegister, String jumpType, boolean savePassword) {
        mView.showLoading();
        model.newLogin(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(dataObject -> {
                    if (isViewAttach() && dataObject != null) {
                        // A reply fails when its content is null or its status is anything but 1.
                        // Status 23901013 gets its own userNameExpired callback, and every other
                        // failure passes the server message to onError.
                        if (dataObject.getContent() == null || dataObject.getStatus() != 1) {
                            if (dataObject.getStatus() == 23901013) {
                                mView.hideLoading();
                                mView.userNameExpired();
                            } else {
                                mView.hideLoading();
                                mView.onError(new Throwable(dataObject.getMsg()));
                            }
                            return;
                        }
                        // The password comes from the request params only when savePassword is
                        // true; otherwise an empty string is stored. The "password" entry must be
                        // a String or absent for the cast to succeed.
                        String pwd = savePassword ? (String) params.get("password") : "";
                        // User info and the login flag are saved before the branch, so both
                        // branches leave the user logged in locally even if the follow-up request
                        // fails.
                        SPUtils.saveUserInfo(dataObject.getContent(), pwd);
                        SPUtils.setUserLogin();
                        //已有记录或模拟器时不查询赠送记录，直接返回登录结果
                        if (AppUtils.isExistenceRecord() || BmConstant.isEmulator) {
                            mView.hideLoading();
                            // false is passed as the gift flag because no gift record was looked
                            // up.
                            mView.loginResponse(dataObject.getContent(), false);
                        } else {
                            // The follow-up request uses the common public params plus the token
                            // from this login reply, and activityType 2 is sent as given.
                            Map<String, Object> mapToken = MD5Util.getPublicParams();
                            mapToken.put("token", dataObject.getContent().getUserToken().getToken());
                            mapToken.put("activityType", 2);
                            // The loading indicator stays visible on this branch until
                            // getGivingIntegralRecords hides it.
                            getGivingIntegralRecords(mapToken, dataObject);
                        }
                    }
                }, error -> {
                    if (isViewAttach()) {
                        mView.hideLoading();
                        // Stream errors reach the view as onError(null), so the view gets no
                        // message to show.
                        mView.onError(null);
                    }
                });
    }

    @Override
    public void loginByDevice(Map<String, Object> params) {
        // No loading indicator is shown, and this subscription is not bound to the view's
        // auto-dispose scope; the isViewAttach checks stop a late reply from reaching a detached
        // view.
        model.loginByDevice(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginBeanDataObject -> {
                    if (isViewAttach()) {
                        mView.loginByDevice(loginBeanDataObject);
                    }
                }, error -> {
                    if (isViewAttach()) {
                        // Failure is signalled by passing null, so the view's loginByDevice must
                        // treat null as a failed device login.
                        mView.loginByDevice(null);
                    }
                });
    }


    @Override
    public void setPassword(Map<String, Object> params) {
        model.setPassword(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(tDataObject -> {
                    // A null reply fails the combined check, so nothing runs: no hideLoading and
                    // no callback.
                    if (isViewAttach() && tDataObject != null) {
                        mView.hideLoading();
                        // Status 1 hands the whole reply object to the view; any other status
                        // becomes a Throwable carrying the server message.
                        if (tDataObject.getStatus() == 1) {
                            mView.setPassword(tDataObject);
                        } else {
                            mView.onError(new Throwable(tDataObject.getMsg()));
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
    public void getGivingIntegralRecords(Map<String, Object> params, DataObject<LoginBean> dataObject) {
        // This goes through the base-class execution helper, and its callback always hides the
        // loading indicator left on by newLogin before it branches.
        execution(model.getGivingIntegralRecords(params), givingRecordsBeanDataObject -> {
            mView.hideLoading();
            if (givingRecordsBeanDataObject.getContent() == null || givingRecordsBeanDataObject.getStatus() != 1) {
                mView.onError(new Throwable(givingRecordsBeanDataObject.getMsg()));
                return;
            }
            // The gift flag is true only when getGivingIsOrNot() returns exactly 1; for example, 0
            // or 2 give false.
            mView.loginResponse(dataObject.getContent(), givingRecordsBeanDataObject.getContent().getGivingIsOrNot() == 1);
        });
    }
}
