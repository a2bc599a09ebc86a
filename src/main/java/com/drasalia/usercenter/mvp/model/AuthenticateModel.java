/*
 * Submits an authentication request through the user API's authenticate call, passing the caller's
 * map as parameters. The response payload is typed only as Object inside DataObject.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.AuthenticateContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AuthenticateModel implements AuthenticateContract.Model {

    @Override
    public Flowable<DataObject<Object>> authenticate(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().authenticate(map);
    }
}
