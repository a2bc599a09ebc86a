/*
 * Bundles the user API calls a password-recovery flow needs, from SMS verification through
 * password change to a fresh login. Each method forwards its map to a single endpoint, and only
 * resetPassword chooses its endpoint, based on an extra flag.
 */
package com.drasalia.usercenter.mvp.model;

import android.text.TextUtils;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;

import io.reactivex.Flowable;

import java.util.Map;

@Deprecated
public class ForgetPasswordModel implements ForgetPasswordContract.Model {

    @Override
    public Flowable<DataObject> send2Mobile(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().send2Mobile(map);
    }

    @Override
    public Flowable<DataObject> checkIdentifyingCode(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().checkVerifyCode(map);
    }

    /**
     * TextUtils.equals is null-safe and case-sensitive, so only the exact flag "modify" selects
     * modifyPasswordBySmsCaptcha. The values "reset", null, "Modify" or any other string all reach
     * resetPasswordByPhoneWithSmsCaptcha.
     */
    @Override
    public Flowable<DataObject> resetPassword(Map<String, Object> map, String flag) {
        if (TextUtils.equals("reset", flag)) {
            return BmRequestClient.getInstance().getUserApi().resetPasswordByPhoneWithSmsCaptcha(map);
        } else if (TextUtils.equals("modify", flag)) {
            return BmRequestClient.getInstance().getUserApi().modifyPasswordBySmsCaptcha(map);
        } else {
            return BmRequestClient.getInstance().getUserApi().resetPasswordByPhoneWithSmsCaptcha(map);
        }
    }

    @Override
    public Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfoByPhoneOrName(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getUserInfoByPhoneOrName(map);
    }

    /**
     * Changes the password using the old one. The contract name updatePassword maps to the
     * modifyPasswordByOldPassword endpoint, not to the SMS-based variants above.
     */
    @Override
    public Flowable<DataObject> updatePassword(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().modifyPasswordByOldPassword(params);
    }

    @Override
    public Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().login(map);
    }
}
