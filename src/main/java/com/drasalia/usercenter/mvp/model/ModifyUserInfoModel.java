/*
 * Changes a username or a nickname, each through its own user API endpoint, with the caller's map
 * as parameters. Both responses are untyped DataObject, so no payload type is declared.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ModifyUserInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModifyUserInfoModel implements ModifyUserInfoContract.Model {
    @Override
    public Flowable<DataObject> modifyUsername(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().modifyUsername(map);
    }

    @Override
    public Flowable<DataObject> modifyNickname(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().modifyNickname(map);
    }

}
