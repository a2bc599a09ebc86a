/*
 * Logs a user in with a phone number and an SMS code. Tapping "get code" checks the phone field
 * and asks the presenter to send a code; the send2Mobile callback then starts a countdown driven
 * by a Handler that reposts itself every second. Tapping login checks both fields and submits
 * them. smsCaptcha stores the returned user and posts a LoginCompleteEvent, and when the password
 * status is 0 it generates a random password and submits it. The setPassword callback saves that
 * password, shows it in a dialog and then closes the screen, and onDestroy clears any pending
 * countdown message.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.ShowUserPwDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.CommonUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.LoginTelContract;
import com.drasalia.usercenter.mvp.presenter.LoginTelPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @see 短信验证码登陆
 */
@Deprecated
public class VerificationCodeLoginActivity extends SyvimexMvpActivity<LoginTelPresenter> implements LoginTelContract.View {


    ImageButton mImageBack;
    TextInputEditText mInputUserPhoneEt;
    TextView mTvGetCode;
    TextView mTvUserAgreement, mTvPrivacyAgreement;
    Button mBtnLogin;
    TextInputEditText mInputCodeEt;
    TextView mTvShowPhoneError;
    TextView mTvShowCodeError;
    /**
     * Random password generated in smsCaptcha and kept here until the setPassword callback stores
     * and displays it.
     */
    private String password;
    //计算验证码倒计时的时间
    private int time = 60;

    /**
     * Each message decrements time and shows the remaining seconds with the button disabled; while
     * time stays above 0 it posts the next message one second later. Trace: send2Mobile posts the
     * first message at once, showing 59; after 59 more ticks time reaches 0, so the label reverts,
     * the button is re-enabled and time goes back to 60 for the next request.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            time--;
            mTvGetCode.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>"));
            mTvGetCode.setEnabled(false);
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                time = 60;
                mTvGetCode.setText(R.string.get_identifying_code);
                mTvGetCode.setEnabled(true);
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        mImageBack = findViewById(R.id.image_back);
        mInputUserPhoneEt = findViewById(R.id.id_et_activity_login_inputPhone);
        mTvShowPhoneError = findViewById(R.id.tv_show_phone_error);
        mInputCodeEt = findViewById(R.id.et_input_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvShowCodeError = findViewById(R.id.tv_show_code_error);
        mBtnLogin = findViewById(R.id.id_btn_activity_login);
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        mTvUserAgreement.setText(String.format("%s用户协议", BmConstant.APP_NAME));
        mTvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);
        // 设置一条下划线
        mTvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 设置抗锯齿
        mTvUserAgreement.getPaint().setAntiAlias(true);
        // 设置一条下划线
        mTvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 设置抗锯齿
        mTvPrivacyAgreement.getPaint().setAntiAlias(true);
        registerOnClick(mImageBack);
        registerOnClick(mTvGetCode);
        registerOnClick(mBtnLogin);
        registerOnClick(mTvUserAgreement);
        registerOnClick(mTvPrivacyAgreement);
    }

    @Override
    public void initDatas() {


    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void setEvents() {

    }

    @Override
    public LoginTelPresenter initPresenter() {
        return new LoginTelPresenter();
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
        // TextUtils.isEmpty covers null as well, so an error without a message produces no toast.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.verification_code_login;
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.image_back) {
            finish();

        } else if (i == R.id.tv_get_code) {
            // An empty phone number shows the inline phone error and returns before any request is
            // sent.
            String phone = mInputUserPhoneEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                mTvShowPhoneError.setText(resources.getString(R.string.empty_tel));
                mTvShowPhoneError.setVisibility(View.VISIBLE);
                return;
            }

            // The send-code request uses the newer public parameter map, with the phone under
            // "mobile" and fixed identityType and productCode values.
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("mobile", phone);
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            mPresenter.send2Mobile(params);
        } else if (i == R.id.id_btn_activity_login) {
            String phone = mInputUserPhoneEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                mTvShowPhoneError.setText(resources.getString(R.string.empty_tel));
                mTvShowPhoneError.setVisibility(View.VISIBLE);
                return;
            }
            // The code is checked only after the phone, so an empty phone shows only the phone
            // error.
            String code = mInputCodeEt.getText().toString();
            if (TextUtils.isEmpty(code)) {
                mTvShowCodeError.setText(resources.getString(R.string.empty_identifying_code));
                mTvShowCodeError.setVisibility(View.VISIBLE);
                return;
            }
            // The login request carries the phone, the code under "smsCaptcha" and
            // autogenerationUsername set to true.
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("autogenerationUsername", true);
            params.put("phone", phone);
            params.put("smsCaptcha", code);
            mPresenter.smsCaptcha(params);
        } else if (i == R.id.tv_user_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.USER_PROTOCOL, "用户协议");
        } else if (i == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.PRIVACY_PROTOCOL, "隐私协议");
        }

    }

    @Override
    public void send2Mobile() {
        //执行倒计时操作
        handler.sendMessage(handler.obtainMessage());
        //获取验证码成功
        toast(getString(R.string.send_identifying_code_to_tel_success));
    }


    @Override
    public void smsCaptcha(LoginBean data) {
        // User info is saved before the branch, so it is stored whether or not a user detail came
        // back.
        SPUtils.saveUserInfo(data, null);

        if (!ObjectUtils.isEmpty(data.getUserDetail())) {
            EventBus.getDefault().post(new LoginCompleteEvent(data.getUserDetail().getUserId()));
            // A non-zero password status closes the screen at once. Status 0 instead leads to a
            // generated password, sent with the token returned by this login.
            if (data.getUserDetail().getPasswordStatus() != 0) {
                finish();
            } else {
                //创建随机密码
                password = CommonUtils.getRandomPassword();
                Map<String, Object> params = MD5Util.getPublicParams();
                params.put("token", data.getUserToken().getToken());
                params.put("password", password);
                mPresenter.setPassword(params);
            }
        } else {
            // Without a user detail the event is posted with no user id.
            EventBus.getDefault().post(new LoginCompleteEvent());
        }
    }

    @Override
    public void setPassword(DataObject data) {
        // Saves the generated password under "password" before the dialog shows it.
        SPUtils.put("password", password);

        VerificationCodeLoginActivity context = this;
        runOnUiThread(() -> BMDialogUtils.getShowUserPwDialog(context, SPUtils.getUserName(), password, ((dialog, which) -> {
            // The right button opens SetAccountPwActivity, passing the current user name and the
            // generated password as the old credentials; the left button calls saveScreen on the
            // dialog.
            if (which == ShowUserPwDialog.RIGHT_VIEW) {
                Intent intent = new Intent(context, SetAccountPwActivity.class);
                intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG, SPUtils.getUserName());
                intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, password);
                context.startActivity(intent);
            } else if (which == ShowUserPwDialog.LEFT_VIEW) {
                dialog.saveScreen();
            }
            // Either button then closes this screen unless it is already finishing.
            if (!isFinishing()) {
                finish();
            }
        })).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown message so the handler stops updating views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
