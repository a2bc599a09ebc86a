/*
 * Loads authentication info: the presenter is called without arguments, the model fetches an
 * AuthenticateInfoBean from a parameter map, and the view receives the wrapped bean.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.AuthenticateInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AuthenticateInfoContract {

    interface Presenter {

        /**
         * Takes no parameters, unlike the model method, so any request map must be built inside
         * the presenter.
         */
        void getAuthenticateInfo();
    }

    interface Model {

        Flowable<DataObject<AuthenticateInfoBean>> getAuthenticateInfo(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setAuthenticateInfo(DataObject<AuthenticateInfoBean> dataObject);
    }
}
