/*
 * Registers an account by phone number, driven by the type codes the presenter passes to
 * registerCallBack. Tapping the get-code button stores the trimmed number in tel and asks the
 * presenter to check it. A type 4 callback then requests the SMS, and type 1 starts the Handler
 * countdown that keeps that button disabled. Tapping next step validates all three inputs, stores
 * the code and asks for it to be checked; type 2 then submits the registration, and type 3 posts a
 * sticky RegisterEvent and closes. The tel, password and identifyingCode fields carry values
 * between these click and callback steps.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SystemUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.event.RegisterEvent;
import com.drasalia.usercenter.mvp.contract.RegisterTelContract;
import com.drasalia.usercenter.mvp.presenter.RegisterTelPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机注册界面
 */
@Deprecated
public class RegisterTelActivity extends SyvimexMvpActivity<RegisterTelPresenter> implements RegisterTelContract.View {

    /**
     * Set from the phone input on a get-code tap and read by the type 4 SMS request and the type 3
     * event; type 2 overwrites it from the input again.
     */
    private String tel;
    private String password;
    /**
     * Seconds left before the code can be requested again; it is 60 whenever no countdown is
     * running.
     */
    private int time = 60;
    /**
     * Stored on a next-step tap and sent again as smsCaptcha by the type 2 registration request.
     */
    private String identifyingCode;

    BaseActionBar actionBar;
    TextInputEditText inputTelEt;
    TextInputLayout inputTelContainer;
    TextView showTelErrTv;
    TextInputEditText inputPassword;
    TextInputLayout inputPasswordContainer;
    TextView showPasswordErrTv;
    TextInputEditText inputIdentifyingCodeEt;
    TextInputLayout inputIdentifyingCodeContainer;
    TextView showIdentifyingCodeErrTv;
    Button nextStepBtn;
    TextView useUsernameTv;
    TextView getIdentifyingCodeBtn;
    CheckBox passwordToggle;
    TextView mTvUserAgreement,tvPrivacyAgreement;
    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    // 验证码重新获取的倒计时，每秒刷新一次按钮文字
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {

       @Override
       public void handleMessage(Message msg) {
           // Each message decrements first, so the first message after a send shows 59 and the
           // 60th brings time to 0. At 0 the label and button are restored instead of scheduling
           // another tick.
           time--;
           getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" +  time +
                   "s后" +
                   "</font>" +
                   "<font color='#000000'>重新获取</font>"));
           // Disabling on every tick keeps the button unusable for the whole countdown; only the
           // else branch turns it back on.
           getIdentifyingCodeBtn.setEnabled(false);
           if (time > 0) {
               Message message = handler.obtainMessage();
               // Only the time > 0 branch schedules the next message, one second later, which is
               // what keeps the countdown going.
               handler.sendMessageDelayed(message, 1000);
           } else {
               // Reset so the next successful send starts a full 60-second countdown.
               time = 60;
               getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
               getIdentifyingCodeBtn.setEnabled(true);
           }
       }
    };

    @Override
    public void initDatas() {
        // 手机号输入满位后，焦点自动移到验证码输入框
        inputTelEt.addTextChangedListener(new EditTextChangeListenerImpl(){
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               super.beforeTextChanged(s, start, count, after);
               // The phone error label disappears as soon as the user starts editing the number.
               showTelErrTv.setVisibility(View.INVISIBLE);
           }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                   super.onTextChanged(s, start, before, count);
                   // Focus moves only when the length is exactly mLength (11); shorter input, or
                   // input longer than 11 characters, leaves focus where it is.
                   if (s.toString().length() == mLength) {
                       // The code field is made focusable first because requestFocus does nothing
                       // on a view that cannot take focus.
                       inputIdentifyingCodeEt.setFocusable(true);
                       inputIdentifyingCodeEt.setFocusableInTouchMode(true);
                       inputIdentifyingCodeEt.requestFocus();
                   }

               }


        });
        // As with the phone field, each error label is hidden as soon as its own field is edited,
        // so an old validation message clears while the user corrects it.
        inputPassword.addTextChangedListener(new EditTextChangeListenerImpl(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }

        });

    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bab_activity_registerByTel_actionBar);
        inputTelEt = findViewById(R.id.id_et_activity_registerByTel_inputTel);
        inputTelContainer = findViewById(R.id.id_til_activity_registerByTel_inputTelContainer);
        showTelErrTv = findViewById(R.id.id_tv_activity_registerByTel_showTelErr);
        inputPassword = findViewById(R.id.id_et_activity_registerByTel_inputPassword);
        inputPasswordContainer = findViewById(R.id.id_til_activity_registerByTel_inputPasswordContainer);
        showPasswordErrTv = findViewById(R.id.id_tv_activity_registerByTel_showPasswordErr);
        inputIdentifyingCodeEt = findViewById(R.id.id_et_activity_registerByTel_inputIdentifyingCode);
        inputIdentifyingCodeContainer = findViewById(R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer);
        showIdentifyingCodeErrTv = findViewById(R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr);
        nextStepBtn = findViewById(R.id.id_btn_activity_registerByTel_nextStep);
        useUsernameTv = findViewById(R.id.id_TV_activity_registerByTel_useUsername);
        getIdentifyingCodeBtn = findViewById(R.id.id_btn_activity_registerByTel_getIdentifyingCode);
        passwordToggle = findViewById(R.id.cb_activity_register_password_toggle);

        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        // Label text is BmConstant.APP_NAME followed by the fixed agreement wording.
        mTvUserAgreement.setText(String.format("%s用户协议", BmConstant.APP_NAME));
        tvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);

        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view->{
            finish();
        });

        // setFlags replaces the whole flag set, so anti-aliasing is switched back on after it for
        // both labels.
        mTvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvUserAgreement.getPaint().setAntiAlias(true);
        tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyAgreement.getPaint().setAntiAlias(true);

        // Every view registered here is routed to onClick, which branches on the view id.
        registerOnClick(getIdentifyingCodeBtn);
        registerOnClick(passwordToggle);
        registerOnClick(nextStepBtn);
        registerOnClick(useUsernameTv);
        registerOnClick(mTvUserAgreement);
        registerOnClick(tvPrivacyAgreement);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for any registered click, before the branch on id.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.id_btn_activity_registerByTel_getIdentifyingCode) {//获取验证码
                TCAgent.onEvent(this , "手机号注册页面", "获取验证码");
                tel = inputTelEt.getText().toString().trim();
                // Only emptiness is checked before the number is sent to be checked.
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                // The stored tel, not this map, is what the later type 4 callback uses to request
                // the SMS.
                Map<String, Object> params = MD5Util.getPublicParams();
                params.put("phone", tel);
                params.put("productCode", "lewan");
                params.put("identityType", "lewan");
                mPresenter.checkPhone(params);
        } else if (id == R.id.cb_activity_register_password_toggle) {//密码是否可见控制
                // Checked shows the password as plain text; unchecked masks it again.
                if (passwordToggle.isChecked()) {
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
        } else if (id == R.id.id_btn_activity_registerByTel_nextStep) {
                TCAgent.onEvent(this , "手机号注册页面", "下一步");
                String phone = inputTelEt.getText().toString().trim();
                password = inputPassword.getText().toString().trim();
                identifyingCode = inputIdentifyingCodeEt.getText().toString().trim();
                // Checks run in the order phone, code, empty password, then password rule; the
                // first failure shows its label and returns, so one tap reports at most one error.
                if (TextUtils.isEmpty(phone)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showPasswordErrTv.setText(R.string.empty_password);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (!StringUtils.checkPassword(password)) {
                    showPasswordErrTv.setText(R.string.password_rule);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // The code check sends the number under "mobile", while the phone check above used
                // "phone".
                Map<String, Object> checkParms = MD5Util.getPublicParams();
                checkParms.put("mobile", phone);
                checkParms.put("verifyCode", identifyingCode);
                checkParms.put("productCode", "lewan");
                checkParms.put("identityType", "lewan");
                mPresenter.checkIdentifyingCode(checkParms);
        } else if (id == R.id.id_TV_activity_registerByTel_useUsername) {
                Intent intent = new Intent(this, RegisterNameActivity.class);
                startActivity(intent);
                // Finishing here means back navigation from the username screen does not return to
                // this one.
                finish();
        } else if (id == R.id.tv_user_agreement) {
                // Both agreement labels open fixed URLs from BmConstant in CommonWebViewActivity.
                CommonWebViewActivity.startWebView(context, BmConstant.USER_PROTOCOL, "用户协议");
        } else if (id == R.id.tv_privacy_agreement) {
                CommonWebViewActivity.startWebView(context, BmConstant.PRIVACY_PROTOCOL, "隐私协议");
        }
    }

    @Override
    public RegisterTelPresenter initPresenter() {
        return new RegisterTelPresenter();
    }

    @Override
    public void onError(Throwable e) {
        // A throwable with a null or empty message produces no toast at all.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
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
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler stops updating the button once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Phone length that triggers the focus move. As an instance field it is initialized when the
     * activity is created, before any text listener can read it.
     */
    private int mLength = 11;

    @Override
    public void registerCallBack(int type) {
        /**
         * 验证手机号码是否可用接口返回结果
         */
        if (type == 4){
            // Type 4 requests the SMS for the tel stored on the get-code tap and adds the device
            // IMEI from SystemUtil.
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("mobile", tel);
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            params.put("imei", SystemUtil.getIMEI(this));
            mPresenter.send2Mobile(params);
        }else if (type == 1) {
            TCAgent.onEvent(this , "手机号注册页面", "验证码成功发送到手机号码上");
            // The first countdown message is sent with no delay, so the button changes at once.
            handler.sendMessage(handler.obtainMessage());
            toast(getString(R.string.send_identifying_code_to_tel_success));
        } else if (type == 2) {
            tel = inputTelEt.getText().toString();
            password = inputPassword.getText().toString();
            // Registration uses getPublicNewParams(this), not getPublicParams, and asks for the
            // username to be generated; phone and password are re-read from the inputs here.
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("autogenerationUsername",true);
            params.put("phone",tel);
            params.put("password",password);
            params.put("smsCaptcha",identifyingCode);
            params.put("productCode", "lewan");
            params.put("identityType", "lewan");
            mPresenter.registerPhone(params);
        } else if (type == 3) {
            TCAgent.onEvent(this , "用户注册成功", tel);
            toast("注册成功");
            // Posted as sticky so a subscriber that registers after this activity finishes still
            // receives the phone and password.
            EventBus.getDefault().postSticky(new RegisterEvent(tel, password));
            finish();
        }
    }
}
