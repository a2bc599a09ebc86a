/*
 * Feeds one screen with the app version, user info, integral balance and unread-message info.
 * Three of these go through the base-class execution helper, while the unread-message request
 * subscribes directly so that it can report failure as null.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.usercenter.mvp.contract.MyContract;
import com.drasalia.usercenter.mvp.model.MyModel;

import java.util.Map;

public class MyPresenter extends SyvimexPresenter<MyContract.View> implements MyContract.Presenter {
    private MyContract.Model model= new MyModel();
    @Override
    public void getVersion(Map<String, Object> params) {
        execution(model.getVersion(params), updateVresionBeanDataObject -> {
            mView.setVersion(updateVresionBeanDataObject);
        });
    }

    @Override
    public void getUserInfo(Map<String, Object> params) {
        // This uses the execution overload that takes an error handler and a false flag. On error
        // it logs and calls closeRefresh, so the view's refresh state still ends when the request
        // fails.
        execution(model.getUserInfo(params), mineBeanDataObject -> {
            mView.setUserInfo(mineBeanDataObject);
        }, throwable -> {
            ALog.i("登录失败");
            mView.closeRefresh();
        },false);
    }

    @Override
    public void getIntegral(Map<String, Object> params) {
        execution(model.getIntegral(params), integralInuseBeanDataObject -> {
            mView.setIntegral(integralInuseBeanDataObject);
        });
    }

    @Override
    public void getMessageUnreadInfo() {
        model.getMessageUnreadInfo()
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(messageUnreadInfo -> {
                    if (isViewAttach()) {
                        mView.getMessageUnreadInfo(messageUnreadInfo);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        // Any stream error is reported as null, so getMessageUnreadInfo on the
                        // view must accept null as failure.
                        mView.getMessageUnreadInfo(null);
                    }
                });
    }
}
