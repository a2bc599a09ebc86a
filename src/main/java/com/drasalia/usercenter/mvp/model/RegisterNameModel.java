/*
 * Holds the deprecated username-registration requests: registering a name, logging in and changing
 * the username and password together. Each method forwards the caller's map to one user API
 * endpoint. newLogin uses the same login endpoint as LoginMainModel and ForgetPasswordModel.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.RegisterNameContract;

import io.reactivex.Flowable;

import java.util.Map;

@Deprecated
public class RegisterNameModel implements RegisterNameContract.Model {
    @Override
    public Flowable<DataObject> registerName(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().registerName(map);
    }

    @Override
    public Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().login(map);
    }

    @Override
    public Flowable<DataObject> modifyUsernamePassword(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().modifyUsernamePassword(map);
    }
}
