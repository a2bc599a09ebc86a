/*
 * Sets a new password using a verification code, a phone or email value and a status read from the
 * launching intent. Tapping complete validates the typed password and sends it, with the code and
 * number, to the presenter's resetPassword. A type 6 callback stores the new password and, when a
 * user is logged in, logs in again with it through newLogin. loginResponse then saves the token
 * and rewrites the local current-login record with the new password before closing. The
 * newPassword field carries the typed value across these steps.
 */
package com.drasalia.usercenter.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.SimpleUserLocalRecord;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;
import com.drasalia.usercenter.mvp.presenter.ForgetPasswordPresenter;

import java.util.Map;

public class ResetPasswordActivity extends SyvimexMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {
    /**
     * Intent extra keys for the code, the number and the status; an extra that is not supplied
     * reads back as null in initDatas.
     */
    public static final String KEY_IDENTIFYING_CODE  = "key_identifying_code";
    public static final String KEY_IDENTIFYING_TEL  = "key_identifying_tel";
    public static final String KEY_IDENTIFYING_STATUS  = "key_identifying_status";
    BaseActionBar actionBar;
    TextInputEditText etNewPassword;
    CheckBox cbToggle;
    Button btnComplete;
    private String newPassword;
    private String telOrEmail;
    private String identifyingCode;
    private String mStatus;
    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_actionBar);
        etNewPassword = findViewById(R.id.et_new_password);
        cbToggle = findViewById(R.id.cb_activity_password_toggle);
        btnComplete = findViewById(R.id.btn_complete);

        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view->{
            finish();
        });

        registerOnClick(cbToggle);
        registerOnClick(btnComplete);
    }

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void getUserInfoByPhoneOrName(LoginBean.UserDetailBean userDetailBean) {
    }

    @Override
    public void registerCallBack(int type) {
        if (type == 6) {
            toast("密码重置成功");
            // The stored password is updated on every successful reset, whether or not a user is
            // logged in.
            SPUtils.put("password", newPassword);
            // Without a login the screen closes now; with one it stays open until loginResponse
            // finishes it.
            if(SPUtils.isLogin()){
                Map<String, Object> params = MD5Util.getPublicParams();
                params.put("accountNumber", SPUtils.getUserName());
                params.put("password", newPassword);
                mPresenter.newLogin(params);
            }else {
                finish();
            }
        }
    }

    @Override
    public void loginResponse(LoginBean loginBean) {
        // The token is saved only when userToken is non-empty and BmGlideUtils.checkContext(this)
        // returns false.
        if(!ObjectUtils.isEmpty(loginBean.getUserToken())){
            if(! BmGlideUtils.checkContext(this)){
                SPUtils.put("token",loginBean.getUserToken().getToken());
            }
        }
        // The current-login record keeps its username, token, landing time and expiry; only the
        // password is replaced, and channel and statistics numbers come from string resources.
        SimpleUserLocalRecord record = AccountUtils.query();
        AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, record.getUsername(), newPassword,
                getString(R.string.app_channel), getString(R.string.app_statisticsNo), record.getToken(), record.getLandingTime(), record.getExpires());

        finish();
    }


    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public void initDatas() {
        // All three extras are read once here and reused on every complete tap.
        identifyingCode = getIntent().getStringExtra(KEY_IDENTIFYING_CODE);
        telOrEmail = getIntent().getStringExtra(KEY_IDENTIFYING_TEL);
        mStatus = getIntent().getStringExtra(KEY_IDENTIFYING_STATUS);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_activity_password_toggle) {
                if (cbToggle.isChecked()) {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
        } else if (id == R.id.btn_complete) {
                // The text is taken untrimmed; an empty value, then a value failing
                // StringUtils.checkPassword, each toasts and stops before any request.
                newPassword = etNewPassword.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    toast("密码不能为空");
                    return;
                } else if (!StringUtils.checkPassword(newPassword)) {
                    toast("密码必须是8-16位英文字母（区分大小写）、数字、字符组合");
                    return;
                }

                Map<String, Object> params = MD5Util.getPublicParams();
                // The value from KEY_IDENTIFYING_TEL goes under "phone", and mStatus is passed to
                // resetPassword separately from the map.
                params.put("phone", telOrEmail);
                params.put("smsCaptcha", identifyingCode);
                params.put("password", newPassword);
                mPresenter.resetPassword(params, mStatus);
        }
    }
}
