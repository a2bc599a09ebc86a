/*
 * Lets a signed-in user change their password. The confirm button validates the old password, the
 * new password and its repeat, then calls updatePassword. When registerCallBack receives code 5,
 * the activity stores the new password and logs in again through newLogin. loginResponse then
 * saves the returned token, rewrites the local account record with the new password and finishes.
 * The newPassword field carries the value from the click through both callbacks, and three
 * checkboxes switch each field between masked and plain text.
 */
package com.drasalia.usercenter.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.SimpleUserLocalRecord;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;
import com.drasalia.usercenter.mvp.presenter.ForgetPasswordPresenter;

import java.util.Map;

public class ChangePasswordActivity extends SyvimexMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {


    BaseActionBar actionBar;

    TextInputEditText inputOldPasswordEt;

    TextView showOldPasswordErrTv;

    TextInputEditText inputNewPasswordEt;

    TextView showNewPasswordErrTv;

    TextInputEditText reInputNewPasswordEt;

    TextView reShowNewPasswordErrTv;

    Button confirmBtn;
    /**
     * Each checkbox controls whether the password field it belongs to is masked; onClick applies
     * the change.
     */
    CheckBox oldPasswordToggle;

    CheckBox newPasswordToggle;

    CheckBox reNewPasswordToggle;

    TextView forgetPassword;

    /**
     * Assigned on each confirm click. registerCallBack and loginResponse both read it to log in
     * again and to store the password, so both depend on a confirm click happening first.
     */
    private String newPassword;

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_actionBar);
        inputOldPasswordEt = findViewById(R.id.id_et_fragment_updatePassword_inputOldPassword);
        showOldPasswordErrTv = findViewById(R.id.id_tv_fragment_updatePassword_showOldPasswordErr);
        inputNewPasswordEt = findViewById(R.id.id_et_updatePassword_inputNewPassword);
        showNewPasswordErrTv = findViewById(R.id.id_tv_updatePassword_showNewPasswordErr);
        reInputNewPasswordEt = findViewById(R.id.id_et_updatePassword_reInputNewPassword);
        reShowNewPasswordErrTv = findViewById(R.id.id_tv_reUpdatePassword_showNewPasswordErr);
        confirmBtn = findViewById(R.id.id_btn_updatePassword_confirm);
        oldPasswordToggle = findViewById(R.id.id_et_updatePassword_old_password_toggle);
        newPasswordToggle = findViewById(R.id.id_et_updatePassword_password_toggle);
        reNewPasswordToggle = findViewById(R.id.id_et_reUpdatePassword_password_toggle);
        forgetPassword = findViewById(R.id.tv_forget_password);
        actionBar.getBackBtn().setOnClickListener((view) -> finish());
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        registerOnClick(new View[]{confirmBtn});
        registerOnClick(new View[]{forgetPassword});
        registerOnClick(new View[]{oldPasswordToggle});
        registerOnClick(new View[]{newPasswordToggle});
        registerOnClick(new View[]{reNewPasswordToggle});
    }

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void registerCallBack(int registerCode) {
        // Only code 5 is handled here; other codes are ignored.
        if (registerCode == 5) {
            toast(getString(R.string.update_password_success));
            SPUtils.put("password", newPassword);

            //重新登录并刷新登录信息TOKEN
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("accountNumber", SPUtils.getUserName());
            params.put("password", newPassword);
            mPresenter.newLogin(params);
        }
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
        // Errors with an empty or null message show nothing.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public void initDatas() {

        inputOldPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // The error text is hidden as soon as the user starts editing this field.
                showOldPasswordErrTv.setVisibility(View.INVISIBLE);



            }
        });

        inputNewPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showNewPasswordErrTv.setVisibility(View.INVISIBLE);

            }
        });

        reInputNewPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                reShowNewPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void getUserInfoByPhoneOrName(LoginBean.UserDetailBean body) {
        // Sends the user to the phone-based password flow with the stored phone number and status
        // "modify", and closes this screen.
        Intent intent = new Intent(this, FindPasswordByTelActivity.class);
        intent.putExtra("key_tel", SPUtils.getPhone());
        intent.putExtra("status", "modify");
        startActivity(intent);
        finish();
    }

    @Override
    public void loginResponse(LoginBean bean) {

        // The token is stored only when the response carries one and
        // BmGlideUtils.checkContext(this) returns false; otherwise the previous token stays in
        // SPUtils.
        if (!ObjectUtils.isEmpty(bean.getUserToken()) && !BmGlideUtils.checkContext(this)) {
            //更新新的TOKEN
            SPUtils.put("token", bean.getUserToken().getToken());
        }

        //刷新本地密码
        SimpleUserLocalRecord current = AccountUtils.query();
        // Only the password changes in this record. The username, token, landing time and expiry
        // are copied from the queried record, not from bean.
        AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, current.getUsername(), newPassword, getString(R.string.app_channel), getString(R.string.app_statisticsNo), current.getToken(), current.getLandingTime(), current.getExpires());
        finish();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Checks run in order: old password empty, new password empty, password rule, repeat
        // empty, then mismatch. The first failure shows its message under that field and returns,
        // so a new password that fails checkPasswordNew never reaches the repeat checks.
        if (id == R.id.id_btn_updatePassword_confirm) {
            String oldPassword = inputOldPasswordEt.getText().toString();
            if (TextUtils.isEmpty(oldPassword)) {
                showOldPasswordErrTv.setText(R.string.empty_password);
                showOldPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }

            newPassword = inputNewPasswordEt.getText().toString();
            if (TextUtils.isEmpty(newPassword)) {
                showNewPasswordErrTv.setText(R.string.empty_password);
                showNewPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }

            if (!StringUtils.checkPasswordNew(newPassword)) {
                showNewPasswordErrTv.setText(R.string.password_rule_new);
                showNewPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }


            String reNewPassword = reInputNewPasswordEt.getText().toString();
            if (TextUtils.isEmpty(reNewPassword)) {
                reShowNewPasswordErrTv.setText(R.string.empty_password);
                reShowNewPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }

            // The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as
            // inconsistent.
            if (!reNewPassword.equals(newPassword)) {
                reShowNewPasswordErrTv.setText(R.string.password_inconsistent);
                reShowNewPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }


            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("oldPassword", oldPassword);
            params.put("password", newPassword);
            // The token comes from stored preferences. loginResponse replaces it with the new
            // token once the re-login succeeds.
            params.put("token", SPUtils.getTokey());
            mPresenter.updatePassword(params);
        } else if (id == R.id.tv_forget_password) {
            //跳转至webview
            CommonWebViewActivity.startWebView(context, BmConstant.HELP, "客服中心");
        } else if (id == R.id.id_et_updatePassword_old_password_toggle) {
            // A CheckBox toggles before its click is delivered, so isChecked already shows the new
            // state. When checked, the password is shown as plain text; otherwise it is masked.
            if (oldPasswordToggle.isChecked()) {
                inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.id_et_updatePassword_password_toggle) {
            // Same toggle as above, applied to the new-password field.
            if (newPasswordToggle.isChecked()) {
                inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.id_et_reUpdatePassword_password_toggle) {
            // Same toggle as above, applied to the repeat field.
            if (reNewPasswordToggle.isChecked()) {
                reInputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                reInputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

    }
}
