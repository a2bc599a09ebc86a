/*
 * Contract for a user page that loads version, integral, user detail and unread-message data.
 * Three Presenter calls take a parameter map, but getMessageUnreadInfo takes none. Its Model
 * stream emits MessageUnreadInfo bare rather than inside a DataObject, and the matching View
 * method receives it bare as well.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface MyContract {
    interface Presenter {
        void getVersion(Map<String, Object> parm);

        void getIntegral(Map<String, Object> parm);

        void getUserInfo(Map<String, Object> map);

        void getMessageUnreadInfo();
    }

    interface View extends SyvimexView {
        void setVersion(DataObject<VersionInfoBean> versionInfoBean);

        void setIntegral(DataObject<IntegralBean> integralBean);
        /**
         * Carries no data and is tied to no single request in this contract.
         */
        void closeRefresh();
        void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo);

        /**
         * User detail arrives as the nested LoginBean.UserDetailBean, the same type
         * PersonInfoContract's Model emits from findTokenByUserInfo.
         */
        void setUserInfo(DataObject<LoginBean.UserDetailBean> userDetailBean);
    }

    interface Model {
        Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> parm);

        Flowable<DataObject<IntegralBean>> getIntegral(Map<String, Object> parm);

        Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfo(Map<String, Object> parm);

        Flowable<MessageUnreadInfo> getMessageUnreadInfo();
    }
}
