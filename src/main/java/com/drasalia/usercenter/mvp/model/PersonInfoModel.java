/*
 * Handles the personal info requests: getting upload information, updating the avatar and
 * reloading the user record. Each method forwards the caller's map to one user API endpoint, and
 * this class holds no state.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.UploadInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.PersonInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PersonInfoModel implements PersonInfoContract.Model {

    @Override
    public Flowable<DataObject<UploadInfo>> getUploadInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getUploadInfo(map);
    }

    @Override
    public Flowable<DataObject> modifyAvatar(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().modifyAvatar(map);
    }

    /**
     * This method fetches user details by token through getUserInfoByToken, the same call
     * MyModel.getUserInfo makes.
     */
    @Override
    public Flowable<DataObject<LoginBean.UserDetailBean>> findTokenByUserInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getUserInfoByToken(map);
    }


}
