/*
 * Lets the user set a username and password for their account, then logs in with those values.
 * initViews fills both fields from the launching intent, and initDatas clears each field's error
 * text as the user types. A next-step click checks both values locally, then sends them with the
 * stored token and the old password to the presenter's modifyUsernamePassword. A callback of type
 * 9 starts a login with the same values, and newLogin saves the result, posts it through EventBus,
 * records the account and closes the screen.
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
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.RegisterNameContract;
import com.drasalia.usercenter.mvp.presenter.RegisterNamePresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SetAccountPwActivity extends SyvimexMvpActivity<RegisterNamePresenter> implements RegisterNameContract.View {
    BaseActionBar actionBar;
    TextInputEditText inputUsernameEt;
    TextView showUsernameErrTv;
    TextInputEditText inputPasswordEt;
    TextView showPasswordErrTv;
    CheckBox passwordToggle;
    Button btnNextStep;
    /**
     * Read from the inputs on each next-step click, before validation; registerCallBack and
     * newLogin later reuse them, so the login uses the values of the last submitted click.
     */
    private String username;
    private String password;
    /**
     * Intent extra keys read in initViews; code that launches this screen puts the previous
     * account and password under these names.
     */
    public static String OLDACCOUNT_FLAG = "oldaccount";
    public static String OLDPASSWORD_FLAG = "oldPassword";
    /**
     * Starts empty but is replaced in initViews by the intent extra, which getStringExtra returns
     * as null when the extra is absent; the value goes out unchanged as the oldPassword parameter.
     */
    private String oldPassword = "";

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bab_activity_registerByUsername_actionBar);
        inputUsernameEt = findViewById(R.id.id_et_activity_registerByUsername_inputUsername);
        showUsernameErrTv = findViewById(R.id.id_tv_activity_registerByUsername_showUsernameErr);
        inputPasswordEt = findViewById(R.id.id_et_activity_registerByUsername_inputPassword);
        showPasswordErrTv = findViewById(R.id.id_tv_activity_registerByUsername_showPasswordErr);
        passwordToggle = findViewById(R.id.cb_activity_register_password_toggle);
        btnNextStep = findViewById(R.id.id_btn_activity_registerByUsername_nextStep);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        registerOnClick(btnNextStep);
        registerOnClick(passwordToggle);

        // Prefills both inputs so the user edits the existing credentials rather than typing them
        // from scratch.
        Intent intent = getIntent();
        if (intent != null) {
            String oldAccount = intent.getStringExtra(OLDACCOUNT_FLAG);
            oldPassword = intent.getStringExtra(OLDPASSWORD_FLAG);
            inputUsernameEt.setText(oldAccount);
            inputPasswordEt.setText(oldPassword);
        }
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public RegisterNamePresenter initPresenter() {
        return new RegisterNamePresenter();
    }

    @Override
    public void setEvents() {

    }

    @Override
    public void registerCallBack(int type) {
        // Only a callback of type 9 leads to the follow-up login; any other type is ignored here.
        if (type == 9){
            toast("设置成功");

            // The login starts from getPublicNewParams(this), while the modify request in onClick
            // starts from getPublicParams(), so the two requests carry different base parameter
            // sets.
            Map<String, Object> params = MD5Util.getPublicNewParams(this);
            params.put("accountNumber", username);
            params.put("password", password);
            mPresenter.newLogin(params);
        }
    }

    @Override
    public void newLogin(LoginBean info) {
        // Stores the returned user info together with the plain password the user typed.
        SPUtils.saveUserInfo(info,password);
        // The event carries the user id when the response has a user detail, and is posted without
        // one otherwise.
        if (info.getUserDetail() != null) {
            EventBus.getDefault().post(new LoginCompleteEvent(info.getUserDetail().getUserId()));
        } else {
            EventBus.getDefault().post(new LoginCompleteEvent());
        }
        // Whole seconds since the epoch; integer division drops the remainder, so 12,345 ms
        // becomes "12".
        String time_ = String.valueOf(System.currentTimeMillis() / 1000);
        // Records this account as the current login, with channel and statistics numbers from
        // string resources and the token and expiry time from the response.
        AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, username, password,
                getString(R.string.app_channel),getString(R.string.app_statisticsNo),
                info.getUserToken().getToken(), time_, info.getUserToken().getExpiredTime());
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors without a message show no toast at all.
        if(!TextUtils.isEmpty(throwable.getMessage()))
            toast(throwable.getMessage());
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
    public void initDatas() {
        // beforeTextChanged fires before every edit, so a stale rule message disappears as soon as
        // the user starts correcting the field.
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set_password;
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden for either click target, including the visibility toggle.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.id_btn_activity_registerByUsername_nextStep) {
            TCAgent.onEvent(this,"设置账密","下一步");
            username = inputUsernameEt.getText().toString();
            password = inputPasswordEt.getText().toString();

            // The username is checked first; returning on failure means a bad password is not
            // reported in the same click.
            if(!StringUtils.checkUsername(username)){
                showUsernameErrTv.setText(R.string.username_rule);
                showUsernameErrTv.setVisibility(View.VISIBLE);
                return;
            }
            if(!StringUtils.checkPassword(password)){
                showPasswordErrTv.setText(R.string.password_rule);
                showPasswordErrTv.setVisibility(View.VISIBLE);
                return;
            }

            // The request carries the saved token from SPUtils, so it acts on the account that is
            // already logged in.
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("token",SPUtils.getTokey());
            params.put("username", username);
            params.put("password", password);
            params.put("oldPassword", oldPassword);
            mPresenter.modifyUsernamePassword(params);
        } else if (id == R.id.cb_activity_register_password_toggle) {
            // When checked, the password is shown as plain text; HideReturnsTransformationMethod
            // only hides carriage returns, so every other character stays visible.
            if(passwordToggle.isChecked()){
                inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else{
                inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

}
