/*
 * Supplies sign-in data by passing each parameter map straight to the user API from the shared
 * request client. One call signs in, one loads reward detail and one loads the sign-in record. No
 * state is kept between calls, so they can be made in any order.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.SignInRecordBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.SignInContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SignInModel implements SignInContract.Model {
    @Override
    public Flowable<DataObject<SignIntegralBean>> signIn(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().signIn(params);
    }

    @Override
    public Flowable<DataObject<SignInRewardDetailBean>> getSignInDetail(Map<String, Object> params) {
        // The contract's detail call is backed by the API's getSignRewardInDetail endpoint, so the
        // two names differ.
        return BmRequestClient.getInstance().getUserApi().getSignRewardInDetail(params);
    }

    @Override
    public Flowable<DataObject<SignInRecordBean>> getSignInRecord(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getSignInRecord(params);
    }
}
