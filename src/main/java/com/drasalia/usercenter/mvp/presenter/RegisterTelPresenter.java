package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.RegisterTelContract;
import com.drasalia.usercenter.mvp.model.RegisterTelModel;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Each step reports success (status 1) through registerCallBack with its own code: 1 code sent,
 * 2 code checked, 3 registered, 4 phone still free, 12 bound (bindPhone and moreBinding). Any other
 * status reaches onError with the server msg.
 */
@Deprecated
public class RegisterTelPresenter extends SyvimexPresenter<RegisterTelContract.View> implements RegisterTelContract.Presenter {

    private RegisterTelContract.Model mModel = new RegisterTelModel();

    /**
     * 发送短信
     */
    @Override
    public void send2Mobile(Map<String, Object> parm) {
        // Sending the SMS is the only step without a loading indicator.
        request(mModel.send2Mobile(parm), 1, false);
    }

    /**
     * 手机号注册
     */
    @Override
    public void registerPhone(Map<String, Object> parm) {
        request(mModel.registerPhone(parm), 3, true);
    }

    /**
     * 验证手机号是否可用
     */
    @Override
    public void checkPhone(Map<String, Object> parm) {
        request(mModel.checkPhone(parm), 4, true);
    }

    /**
     * 绑定手机号
     */
    @Override
    public void bindPhone(Map<String, Object> parm) {
        // bindPhone uses code 12, the same as moreBinding, so the view cannot tell binding from
        // rebinding by the code.
        request(mModel.bindPhone(parm), 12, true);
    }

    /**
     * 更换手机号
     */
    @Override
    public void moreBinding(Map<String, Object> parm) {
        request(mModel.moreBinding(parm), 12, true);
    }

    /**
     * 验证码验证
     */
    @Override
    public void checkIdentifyingCode(Map<String, Object> parm) {
        request(mModel.checkIdentifyingCode(parm), 2, true);
    }

    /**
     * The showLoading flag governs both showing and hiding, so a request that showed no indicator
     * never hides one.
     */
    private void request(Flowable<DataObject> flowable, int code, boolean showLoading) {
        if (showLoading) {
            mView.showLoading();
        }
        flowable.compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(dataObj -> {
                    if (isViewAttach()) {
                        if (showLoading) {
                            mView.hideLoading();
                        }
                        // A null result is dropped: no callback and no error reach the view.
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
                        if (showLoading) {
                            mView.hideLoading();
                        }
                        mView.onError(throwable);
                    }
                });
    }
}
