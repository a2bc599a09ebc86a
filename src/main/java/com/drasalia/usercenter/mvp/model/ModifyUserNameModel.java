/*
 * Changes the username through the user API's modifyNameByPassword request. This endpoint is
 * separate from the modifyUsername call that ModifyUserInfoModel uses.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ModifyUserNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModifyUserNameModel implements ModifyUserNameContract.Model {


    @Override
    public Flowable<DataObject> modifyNameByPassword(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().modifyNameByPassword(map);
    }
}
