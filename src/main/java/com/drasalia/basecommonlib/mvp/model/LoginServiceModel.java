/*
 * Implements the login Model by forwarding each call to a shared API client singleton and
 * returning the resulting Flowable unchanged. Account calls go through BmRequestClient, and cloud
 * phone data goes through BmCloudPhoneClient.
 */
package com.drasalia.basecommonlib.mvp.model;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.RefreshTokenInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.mvp.contract.LoginServiceContract;
import com.drasalia.basecommonlib.utils.AppUtils;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginServiceModel implements LoginServiceContract.Model {


    @Override
    public Flowable<DataObject<LoginBean>> login(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().login(map);
    }

    @Override
    public Flowable<DataObject<LoginBean>> loginByDevice(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().loginByDevice(map);
    }

    @Override
    public Flowable<DataObject<RefreshTokenInfo>> refreshToken(String refreshToken) {
        // Besides the refresh token it sends the fixed value 6, the id from AppUtils.getTjId() and
        // the platform string android.
        return BmRequestClient.getInstance().getUserApi().refreshToken(6, AppUtils.getTjId(),refreshToken,"android");
    }

    @Override
    public Flowable<CloudPhoneInfo> getCloudPhoneInfo() {
        // Every call passes the same fixed arguments, 1 and 100.
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getCloudPhoneInfo(1, 100);
    }

}
