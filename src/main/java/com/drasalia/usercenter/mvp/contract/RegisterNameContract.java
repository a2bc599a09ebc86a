/*
 * Contract for username registration, setting a username and password, and logging in. The View
 * has registerCallBack with an int result, and newLogin with a bare LoginBean where Model.newLogin
 * emits it inside a DataObject. Neither registerName nor modifyUsernamePassword has a View method
 * of its own.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Deprecated, so code that refers to this interface gets a compiler warning.
 */
@Deprecated
public interface RegisterNameContract {
    interface Presenter {
        void registerName(Map<String, Object> parm);

        void modifyUsernamePassword(Map<String, Object> parm);

        void newLogin(Map<String, Object> parm);
    }

    interface View extends SyvimexView {
        void registerCallBack(int result);

        void newLogin(LoginBean loginBean);
    }

    interface Model {
        Flowable<DataObject> registerName(Map<String, Object> parm);

        Flowable<DataObject> modifyUsernamePassword(Map<String, Object> parm);

        Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> parm);
    }
}
