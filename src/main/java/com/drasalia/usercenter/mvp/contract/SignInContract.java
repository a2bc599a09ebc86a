/*
 * Contract for sign-in: reading the reward detail, reading the record, and signing in. Each
 * Presenter call takes a parameter map. Each Model call returns a DataObject stream of its own
 * bean type, and the matching View method receives that same DataObject type.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.SignInRecordBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface SignInContract {
    interface Presenter {

        void getSignInDetail(Map<String, Object> parm);

        void getSignInRecord(Map<String, Object> parm);

        void signIn(Map<String, Object> parm);
    }

    interface View extends SyvimexView {
        void setSignInDetail(DataObject<SignInRewardDetailBean> signInRewardDetailBean);

        void setSignInRecord(DataObject<SignInRecordBean> signInDetailBeanDataObject);

        /**
         * The result carries SignIntegralBean, a different bean from the ones the detail and
         * record reads return.
         */
        void signInResult(DataObject<SignIntegralBean> signInfoBeanDataObject);
    }

    interface Model {
        Flowable<DataObject<SignInRewardDetailBean>> getSignInDetail(Map<String, Object> parm);

        Flowable<DataObject<SignInRecordBean>> getSignInRecord(Map<String, Object> parm);

        Flowable<DataObject<SignIntegralBean>> signIn(Map<String, Object> parm);
    }
}
