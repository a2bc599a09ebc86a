/*
 * Requests the splash screen's configuration values from SplashModel, each under its own fixed
 * key, and passes results or errors back to the view. The three single-key requests use the base
 * class's execution helper with an error callback. The device-content request is wired by hand
 * with RxScheduler and the view's AutoDispose binding, and it checks isViewAttach before touching
 * the view.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.SplashContract;
import com.lanberix.assistant.mvp.model.SplashModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

public class SplashPresenter extends SyvimexPresenter<SplashContract.View> implements SplashContract.Presenter {

    private SplashContract.Model model;

    public SplashPresenter() {
        model = new SplashModel();
    }

    @Override
    public void getConfigData(String key) {
        // getConfigData and getQqData both report failure through requestConfigError, so the view
        // cannot tell which request failed.
        execution(model.getSingleKeyData("domain_name_ry", key), object -> {
            mView.setConfigData(object);
        }, e -> {
            mView.requestConfigError(e);
        });
    }

    @Override
    public void getQqData(String key) {
        execution(model.getSingleKeyData("welfareQq", key), object -> {
            mView.setQqData(object);
        }, e -> {
            mView.requestConfigError(e);
        });
    }

    @Override
    public void getReviewData(String key) {
        // A failure here uses its own error callback, requestReviewError.
        execution(model.getSingleKeyData("review", key), object -> {
            mView.setReviewData(object);
        }, e -> {
            mView.requestReviewError(e);
        });
    }

    @Override
    public void getAddDeviceContent(String key) {
        // Subscribes on an IO thread and delivers on the main thread; a result with no content and
        // a failed request both reach the view as null.
        model.getAddDeviceContent("add_device_content", key).compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(addDeviceContentData -> {
                            if (isViewAttach()) {
                                if (addDeviceContentData.hasContent()) {
                                    mView.getAddDeviceContent(addDeviceContentData.getContent());
                                } else {
                                    mView.getAddDeviceContent(null);
                                }
                            }
                        }, e -> {
                            if (isViewAttach()) {
                                mView.getAddDeviceContent(null);
                            }
                        }
                );
    }


}
