/*
 * Declares the splash screen contract. The Presenter requests single-key data by key, and the
 * Model fetches it from a base URL the caller supplies. The View receives each result, and an
 * error callback exists only for the review and config requests.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

public interface SplashContract {

    interface View extends SyvimexView {
        void setQqData(DataObject<SingleKeyBean> data);
        void setReviewData(DataObject<SingleKeyBean> data);
        void setConfigData(DataObject<SingleKeyBean> data);
        /**
         * Unlike the setters above, this receives the bare SingleKeyBean, so unwrapping the
         * DataObject is left to the presenter.
         */
        void getAddDeviceContent(SingleKeyBean data);

        void requestReviewError(Throwable throwable);
        void requestConfigError(Throwable throwable);
    }

    interface Presenter {
        void getQqData(String key);
        void getReviewData(String key);
        void getConfigData(String key);
        void getAddDeviceContent(String key);
    }


    interface Model {
        Flowable<DataObject<SingleKeyBean>> getSingleKeyData(String key, String baseUrl);
        Flowable<DataObject<SingleKeyBean>> getAddDeviceContent(String key,String baseUrl);
    }
}
