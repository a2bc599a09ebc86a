/*
 * Drives the login Model on behalf of an attached View. Each method subscribes to the Model's
 * Flowable, moves the work through RxScheduler.FlowableIoOnMain, and hands success or failure to
 * the View only while isViewAttach reports it attached. A result therefore reaches the View only
 * after attachView has been called. Failures are reported in two ways: login and refreshToken pass
 * the throwable to onError, while loginByDevice and getCloudPhoneInfo pass null to their own
 * callback.
 */
package com.drasalia.basecommonlib.mvp.presenter;

import android.content.Context;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.mvp.contract.LoginServiceContract;
import com.drasalia.basecommonlib.mvp.model.LoginServiceModel;
import com.drasalia.basecommonlib.rx.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginServicePresenter extends SyvimexPresenter<LoginServiceContract.View> implements LoginServiceContract.Presenter {

    private LoginServiceContract.Model model;


    public LoginServicePresenter() {
        model = new LoginServiceModel();
    }


    @Override
    public void login(Map<String, Object> map) {
        // The Disposable from subscribe is not stored. The subscription therefore lives until the
        // Flowable ends, and the isViewAttach checks keep a late result away from a detached View.
        model.login(map)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginEntityDataObject -> {
                    if (isViewAttach()) {
                        mView.login(loginEntityDataObject);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void loginByDevice(Map<String, Object> map) {
        model.loginByDevice(map)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginEntityDataObject -> {
                    if (isViewAttach()) {
                        mView.loginByDevice(loginEntityDataObject);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        // The View treats a null argument as a failed device login, the same way
                        // it treats a non-success status.
                        mView.loginByDevice(null);
                    }
                });
    }

    @Override
    public void refreshToken(Context context,String token) {
        model.refreshToken(token)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginEntityDataObject -> {
                    if (isViewAttach()) {
                        mView.refreshToken(loginEntityDataObject);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void getCloudPhoneInfo() {
        model.getCloudPhoneInfo()
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(new Consumer<CloudPhoneInfo>() {
                    @Override
                    public void accept(CloudPhoneInfo loginEntityDataObject) {
                        if (isViewAttach()) {
                            mView.getCloudPhoneListInfo(loginEntityDataObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Prints the error, then reports null, which the View treats as no cloud
                        // phone list.
                        throwable.printStackTrace();
                        if (isViewAttach()) {
                            mView.getCloudPhoneListInfo(null);
                        }
                    }
                });
    }
}
