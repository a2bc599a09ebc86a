/*
 * Groups the three interfaces of the login flow: a Presenter takes request parameters, asks the
 * Model for an RxJava Flowable for each call, and passes each emitted result to the matching View
 * callback.
 */
package com.drasalia.basecommonlib.mvp.contract;

import android.content.Context;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.RefreshTokenInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface LoginServiceContract {

    /**
     * The presenter hands loginByDevice and getCloudPhoneListInfo a null argument when their
     * request fails.
     */
    interface View extends SyvimexView {

        void login(DataObject<LoginBean> loginEntity);

        void loginByDevice(DataObject<LoginBean> loginEntity);

        void refreshToken(DataObject<RefreshTokenInfo> loginEntity);

        void getCloudPhoneListInfo(CloudPhoneInfo awardListInfo);

    }

    interface Presenter {

        void login(Map<String, Object> map);

        void loginByDevice(Map<String, Object> map);

        void refreshToken(Context context,String token);

        void getCloudPhoneInfo();
    }

    interface Model {

        Flowable<DataObject<LoginBean>> login(Map<String, Object> map);

        Flowable<DataObject<LoginBean>> loginByDevice(Map<String, Object> map);

        /**
         * Takes only the refresh token, and the implementation adds the other request fields.
         */
        Flowable<DataObject<RefreshTokenInfo>> refreshToken(String refreshToken);

        Flowable<CloudPhoneInfo> getCloudPhoneInfo();
    }

}
