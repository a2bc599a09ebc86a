/*
 * Holds the deprecated phone login requests: sending an SMS code, logging in with that code and
 * setting a password. Each method forwards its map to one user API endpoint. smsCaptcha returns a
 * LoginBean, while the other two return an untyped DataObject.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.LoginTelContract;

import io.reactivex.Flowable;

import java.util.Map;

@Deprecated
public class LoginTelModel implements LoginTelContract.Model {
    @Override
    public Flowable<DataObject> send2Mobile(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().send2Mobile(map);
    }

    @Override
    public Flowable<DataObject<LoginBean>> smsCaptcha(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().smsCaptcha(map);
    }

    @Override
    public Flowable<DataObject> setPassword(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().setPassword(map);
    }
}
