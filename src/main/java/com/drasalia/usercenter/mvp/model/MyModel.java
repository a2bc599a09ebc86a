/*
 * Collects four independent requests: version info, user details, integral and unread message
 * info. The first three go through BmRequestClient's user API with the caller's map. Unread info
 * comes from BmCloudPhoneClient, takes no parameters and has no DataObject wrapper.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.MyContract;

import io.reactivex.Flowable;

import java.util.Map;

public class MyModel implements MyContract.Model {

    @Override
    public Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getVersionInfo(map);
    }



    /**
     * Looks up user details by token through getUserInfoByToken, the same endpoint
     * PersonInfoModel.findTokenByUserInfo calls.
     */
    @Override
    public Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfo(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getUserInfoByToken(map);
    }


    /**
     * 获取积分
     *
     * @param map 获取积分
     * @return Flowable
     */
    @Override
    public Flowable<DataObject<IntegralBean>> getIntegral(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIntegral(map);
    }

    /**
     * 获取未读消息详情
     *
     * @return Flowable
     */
    @Override
    public Flowable<MessageUnreadInfo> getMessageUnreadInfo() {
        // Unlike the other methods here, this one takes no map and returns MessageUnreadInfo
        // directly, so callers cannot handle it like the DataObject responses.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getMessageUnreadInfo();
    }
}
