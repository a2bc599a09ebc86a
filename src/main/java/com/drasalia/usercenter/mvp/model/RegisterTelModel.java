/*
 * Holds the deprecated phone registration and binding requests: a phone check, sending and
 * verifying an SMS code, registration, binding and a further binding call. Every method forwards
 * its map to one user API endpoint and returns an untyped DataObject. No state is kept between
 * calls, so the order of the calls is left to the caller.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.RegisterTelContract;

import io.reactivex.Flowable;

import java.util.Map;

@Deprecated
public class RegisterTelModel implements RegisterTelContract.Model {

    @Override
    public Flowable<DataObject> checkPhone(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().checkPhone(map);
    }

    @Override
    public Flowable<DataObject> send2Mobile(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().send2Mobile(map);
    }

    /**
     * Uses the same checkVerifyCode endpoint as ForgetPasswordModel.checkIdentifyingCode.
     */
    @Override
    public Flowable<DataObject> checkIdentifyingCode(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().checkVerifyCode(map);
    }

    @Override
    public Flowable<DataObject> registerPhone(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().registerPhone(map);
    }

    @Override
    public Flowable<DataObject> bindPhone(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().bindPhone(map);
    }

    @Override
    public Flowable<DataObject> moreBinding(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().moreBinding(map);
    }
}
