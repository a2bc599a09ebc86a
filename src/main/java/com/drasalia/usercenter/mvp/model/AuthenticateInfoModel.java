/*
 * Retrieves authentication details through the user API's getAuthenticateInfo, passing the
 * caller's map as the request parameters. No filtering, validation or error handling happens here,
 * so callers must supply every field the endpoint needs.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.AuthenticateInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.AuthenticateInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AuthenticateInfoModel implements AuthenticateInfoContract.Model {

    @Override
    public Flowable<DataObject<AuthenticateInfoBean>> getAuthenticateInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getAuthenticateInfo(map);
    }

}
