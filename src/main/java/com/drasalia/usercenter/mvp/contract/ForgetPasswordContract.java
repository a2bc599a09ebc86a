/*
 * Password recovery and change: verifying a code, sending one to a phone, resetting or updating
 * the password, logging in, and looking up a user by phone or name. Four model calls return a raw
 * DataObject with no body type, while login and lookup return LoginBean and its UserDetailBean.
 * The view has three callbacks: an int type code, the login bean and the user detail.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface ForgetPasswordContract {

    interface Presenter {

        void checkIdentifyingCode(Map<String, Object> params);

        void send2Mobile(Map<String, Object> params);

        /**
         * flag ("reset" or "modify") is passed apart from the parameter map, so the caller must not
         * expect it to be read from params.
         */
        void resetPassword(Map<String, Object> params, String flag);

        void updatePassword(Map<String, Object> params);

        void newLogin(Map<String, Object> params);

        void getUserInfoByPhoneOrName(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject> checkIdentifyingCode(Map<String, Object> params);

        Flowable<DataObject> send2Mobile(Map<String, Object> params);

        /**
         * Like the presenter method, the model takes flag as a separate argument.
         */
        Flowable<DataObject> resetPassword(Map<String, Object> params, String flag);

        Flowable<DataObject> updatePassword(Map<String, Object> params);

        Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> params);

        Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfoByPhoneOrName(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void registerCallBack(int forgetPasswordType);

        /**
         * Login and lookup hand the view the bare bean rather than a DataObject, so the presenter
         * must unwrap the model's result before calling these.
         */
        void loginResponse(LoginBean loginBean);

        void getUserInfoByPhoneOrName(LoginBean.UserDetailBean userDetailBean);
    }
}
