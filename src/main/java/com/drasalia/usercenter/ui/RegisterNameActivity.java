/*
 * Lets a user register with a username and password, checks the input locally and hands a request
 * map to RegisterNamePresenter. initViews looks up every view and registers click handling, and
 * initDatas then attaches watchers that hide each error label once its field is edited. onClick
 * validates username, password and confirmation in that order, stopping at the first failure,
 * before calling the presenter. Answers come back through the RegisterNameContract.View methods; a
 * registerCallBack code of 3 posts a sticky RegisterEvent with the entered credentials and closes
 * the screen.
 */
package com.drasalia.usercenter.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.event.RegisterEvent;
import com.drasalia.usercenter.mvp.contract.RegisterNameContract;
import com.drasalia.usercenter.mvp.presenter.RegisterNamePresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名注册页面
 */
public class RegisterNameActivity extends SyvimexMvpActivity<RegisterNamePresenter> implements RegisterNameContract.View {

    /**
     * Assigned in initViews and dereferenced by initDatas and onClick, so initViews has to run
     * before either of them.
     */
    BaseActionBar actionBar;
    TextInputEditText inputUsernameEt;
    TextView showUsernameErrTv;
    TextInputEditText inputPasswordEt;
    TextView showPasswordErrTv;
    private TextInputEditText reInputPasswordEt;
    private TextView reShowPasswordErrTv;
    private CheckBox rePasswordToggle;
    CheckBox passwordToggle;

    TextView register;
    Button btnNextStep;
    TextView mTvUserAgreement;
    TextView tvPrivacyAgreement;

    @Override
    public int layoutId() {
        return R.layout.activity_register_name;
    }


    @Override
    public void initDatas() {

        // beforeTextChanged runs ahead of every edit, so a shown error label is hidden as soon as
        // the user starts correcting the field.
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(TextView.INVISIBLE);
            }
        });

        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(TextView.INVISIBLE);
            }
        });

        reInputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                reShowPasswordErrTv.setVisibility(TextView.INVISIBLE);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bab_activity_registerByUsername_actionBar);
        inputUsernameEt = findViewById(R.id.id_et_activity_registerByUsername_inputUsername);
        showUsernameErrTv = findViewById(R.id.id_tv_activity_registerByUsername_showUsernameErr);
        inputPasswordEt = findViewById(R.id.id_et_activity_registerByUsername_inputPassword);
        showPasswordErrTv = findViewById(R.id.id_tv_activity_registerByUsername_showPasswordErr);
        reInputPasswordEt = findViewById(R.id.id_et_activity_registerByUsername_reInputPassword);
        reShowPasswordErrTv = findViewById(R.id.id_tv_activity_reRegisterByUsername_showPasswordErr);
        register = findViewById(R.id.id_tv_activity_registerByUsername_useTel);
        passwordToggle =  findViewById(R.id.cb_activity_register_password_toggle);
        rePasswordToggle = findViewById(R.id.cb_activity_register_rePassword_toggle);
        btnNextStep = findViewById(R.id.id_btn_activity_registerByUsername_nextStep);
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        // Prefixes the user agreement label with BmConstant.APP_NAME.
        mTvUserAgreement.setText(String.format("%s用户协议", BmConstant.APP_NAME));
        tvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);
        // Paint.setFlags replaces the whole flag set, which drops anti-aliasing, so each underline
        // call is followed by setAntiAlias(true) to turn it back on.
        mTvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvUserAgreement.getPaint().setAntiAlias(true);//抗锯齿
        tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivacyAgreement.getPaint().setAntiAlias(true);//抗锯齿
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        // Only the first password field gets a transformation here, showing its text in plain
        // form; the confirm field keeps what the layout defines until its toggle is clicked.
        inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        TextView login = findViewById(R.id.tv_login);
        login.setText(Html.fromHtml("已有账号？<font color='#323232'><u>去登录</u></font>"));

        // onClick tells these views apart by their ids.
        registerOnClick(login);
        registerOnClick(btnNextStep);
        registerOnClick(register);
        registerOnClick(passwordToggle);
        registerOnClick(rePasswordToggle);
        registerOnClick(mTvUserAgreement);
        registerOnClick(tvPrivacyAgreement);
    }

    @Override
    public void onClick(View v) {
        // Closes the soft keyboard for every click, before branching on the id.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.id_btn_activity_registerByUsername_nextStep) {     //下一步
            TCAgent.onEvent(this, "用户名注册", "下一步");
            // Only these two fields are sent. The confirm field is read only to compare it with
            // the password.
            String username = inputUsernameEt.getText().toString();
            String password = inputPasswordEt.getText().toString();

            // Checks run username, password, then confirmation; each failure sets its own label's
            // text, makes it visible and returns, so at most one error shows per click and no
            // request is sent.
            if(!StringUtils.checkUsernameNew(username)) {
                showUsernameErrTv.setText(R.string.username_rule_new);
                showUsernameErrTv.setVisibility(TextView.VISIBLE);
                return;
            }
            if(!StringUtils.checkPasswordNew(password)) {
                showPasswordErrTv.setText(R.string.password_rule_new);
                showPasswordErrTv.setVisibility(TextView.VISIBLE);
                return;
            }
            // Compared with equals on the raw strings, so trailing spaces or case differences
            // count as a mismatch.
            if(!password.equals(reInputPasswordEt.getText().toString())) {
                reShowPasswordErrTv.setText("两次输入的密码不一致");
                reShowPasswordErrTv.setVisibility(TextView.VISIBLE);
                return;
            }
            // The shared parameters from MD5Util.getPublicNewParams form the base of the request,
            // and the form fields are added on top.
            Map<String, Object> map = MD5Util.getPublicNewParams(this);

            map.put("username", username);
            map.put("password", password);

            String userId = AppUtils.getRegisterAuthorId();
            // An empty id and the literal text "null" both count as no referrer; e.g. "null"
            // leaves referrerUserId out of the map, while "123" adds it.
            if (!TextUtils.isEmpty(userId) && !userId.equals("null")) {
                map.put("referrerUserId", userId);
            }

            // Sending and reporting are left to the presenter.
            mPresenter.registerName(map);
        } else if (id == R.id.cb_activity_register_password_toggle) {   // 是否隐藏输入密码
            // A checked toggle shows the password as plain text; an unchecked one masks it with
            // dots.
            if(passwordToggle.isChecked()) {
                inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.cb_activity_register_rePassword_toggle) { //是否隐藏确认密码
            if(rePasswordToggle.isChecked()) {
                reInputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                reInputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.tv_user_agreement) {
            // Opens the protocol address from BmConstant in CommonWebViewActivity under the given
            // title; the privacy branch does the same with PRIVACY_PROTOCOL.
            CommonWebViewActivity.startWebView(context, BmConstant.USER_PROTOCOL, "用户协议");
        } else if (id == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.PRIVACY_PROTOCOL, "隐私协议");
        } else if (id == R.id.tv_login) {
            // Finishing after starting LoginActivity removes this screen from the back stack, so
            // Back from login does not return here.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public RegisterNamePresenter initPresenter() {
        return new RegisterNamePresenter();
    }

    @Override
    public void onError(Throwable throwable) {
        // TextUtils.isEmpty covers both a null and an empty message, so such errors show no toast.
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            toast(throwable.getMessage());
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
    public void newLogin(LoginBean bean) {
    }

    @Override
    public void registerCallBack(int usernameNo) {
        // Only code 3 is handled; any other value leaves the screen open with no feedback.
        switch (usernameNo) {
            case 3:  //注册成功
                // The credentials are read from the fields again at callback time, so they are
                // whatever the fields hold when the result arrives.
                String userName = inputUsernameEt.getText().toString();
                String password = inputPasswordEt.getText().toString();
                TCAgent.onEvent(this, "用户注册成功", userName);
                // postSticky keeps the latest RegisterEvent in EventBus, so a subscriber that
                // registers after this screen finishes still receives it.
                EventBus.getDefault().postSticky(new RegisterEvent(userName, password));
                MobclickAgent.onEvent(context, "100");
                finish();
                break;
        }
    }
}
