/*
 * Runs the login screen: it fills in saved credentials, checks what the user typed, and passes
 * login requests to LoginMainPresenter, whose results come back through the LoginMainContract.View
 * callbacks below. On a login tap, onClick logs in by device when SPUtils holds a positive cloud
 * platform id, and otherwise goes through doLogin with the typed account and password.
 * loginResponse either finishes the login (posting LoginCompleteEvent, storing the account,
 * navigating) or, for a password status of 0, sets a random password through the presenter and
 * finishes in setPassword. The username and password fields are shared between doLogin and these
 * callbacks, so the callbacks see the values from the last doLogin call. A RegisterEvent fills in
 * the new account and starts a login at once.
 */
package com.drasalia.usercenter.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.log.ALog;
import com.google.android.material.textfield.TextInputEditText;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.SimpleUserLocalRecord;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AESUtils;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.CommonUtils;
import com.drasalia.basecommonlib.utils.FileUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.UserNameAdapter;
import com.drasalia.usercenter.event.RegisterEvent;
import com.drasalia.usercenter.mvp.contract.LoginMainContract;
import com.drasalia.usercenter.mvp.presenter.LoginMainPresenter;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/LoginActivity")
public class LoginActivity extends SyvimexMvpActivity<LoginMainPresenter>
        implements LoginMainContract.View {


    /**
     * View references are assigned only in initViews, so anything that touches them must run after
     * it.
     */
    BaseActionBar mActionBar;
    TextInputEditText inputUsernameEt;
    TextInputEditText inputPasswordEt;
    TextView showUsernameErrTv;
    TextView showPasswordErrTv;
    CheckBox passwordToggle;
    Button btnLogin;
    TextView tvLoginFindPassword;
    /**
     * Set by doLogin from the trimmed inputs, then read by loginResponse and loginByDevice when
     * storing the account; loginResponse may replace password with a generated one before
     * setPassword runs.
     */
    private String username;
    private String password;

    TextView tvUserAgreement;


    TextView tvPrivacyAgreement;
    private TextView tvRegister;

    /**
     * Created on the first tap of the username arrow and reused after that; the adapter is
     * refreshed on each later tap.
     */
    private PopupWindow popupWindow;
    private CheckBox checkBox;
    /**
     * Overwritten in initDatas from the "isRegister" extra, and set to true by onRegisterComplete;
     * it is passed to the presenter and to LoginCompleteEvent, and it gates the new-user reward
     * branch in loginResponse.
     */
    @Autowired
    public boolean isRegister = false;

    /**
     * Overwritten in initDatas from the "jumpType" extra, so it becomes null when that extra is
     * absent.
     */
    @Autowired
    public String type = "";
    ImageView ivUserName;
    private UserNameAdapter adapter;

    //跳转地址
    @Autowired
    public String jumpPage = "";

    /**
     * The base class uses this presenter as mPresenter for every login request.
     */
    @Override
    public LoginMainPresenter initPresenter() {
        return new LoginMainPresenter();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.login_ing));
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Falls back to the generic network error text when the throwable is null or its message
        // is empty.
        toast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : getString(R.string.network_err));
    }

    @Override
    public void initDatas() {
        // When opened for registration, the register screen is started on top at once; after it
        // posts RegisterEvent, onRegisterComplete logs the new account in here.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {
            startActivity(new Intent(LoginActivity.this, RegisterNameActivity.class));
        }
        // getStringExtra returns null for a missing extra; loginResponse compares with
        // "...".equals(jumpPage), so a null value just selects none of the jump branches.
        jumpPage = getIntent().getStringExtra("jumpPage");
        type = getIntent().getStringExtra("jumpType");
        // Hides each field's error label as soon as the user edits that field again, so errors
        // from doLogin clear on typing.
        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputPasswordEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void setEvents() {
        // Fills in credentials from the first source that has them: the AccountUtils record, then
        // SPUtils, then a login file.
        String mUsername = null;
        String mPassword = null;

        SimpleUserLocalRecord record = AccountUtils.query();
        if (record != null) {
            mUsername = record.getUsername();
            mPassword = record.getPassword();
        } else {
            mUsername = SPUtils.getUserName();
            mPassword = SPUtils.getPassword();
        }


        // The file fallback runs when either value is empty, even if the other one was found.
        if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)) {
            String desPath = AppUtils.getLoginFile().getPath();
            File desFile = new File(desPath);
            String s = "";
            // The app login file is decrypted and only the first entry before the separator is
            // used; a decryption failure leaves s empty, so the fields keep the values found
            // earlier.
            if (desFile.exists()) {
                String content = FileUtils.readFile(desFile);
                ALog.e("获取数据数据：" + (content == null ? 0 : content.length()));
                if (!TextUtils.isEmpty(content)) {
                    try {
                        s = AppUtils.decrypt(content).split("#renyu#")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without the app login file, ry_user.config in external storage is read as plain
                // text.
                desPath = Environment.getExternalStorageDirectory().getPath() + "/ry_user.config";
                s = FileUtils.readFile(new File(desPath));
            }
            if (!TextUtils.isEmpty(s)) {
                // Entries have the form name:password, e.g. "alice:pw1" gives user "alice" and
                // password "pw1"; with fewer than two parts the earlier values stay.
                String[] split = s.split(":");
                if (split.length >= 2) {
                    mUsername = split[0];
                    mPassword = split[1];
                }
            }
        }
        inputUsernameEt.setText(mUsername);
        inputPasswordEt.setText(mPassword);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // Every clickable view set up in initViews routes here and is told apart by its id.
        int id = v.getId();
        if (id == R.id.id_btn_activity_login_login) {  //登录按钮
            // 先判断网络是否可用
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                // The network is checked before either login path, so no request is sent while
                // offline.
                BMToast.show(this, resources.getString(
                        R.string.network_err));
                return;
            }
            Long duoduoCloudPlatform = SPUtils.getDuoduoCloudPlatform();
            // A positive stored id selects device login: for id 42 at time 1700000000000 the plain
            // text is "ddy_42#1700000000000", which is encrypted and sent with
            // autogenerationUsername set to true.
            if (0 < duoduoCloudPlatform) {
                BmConstant.CLOUD_ID = duoduoCloudPlatform;
                long timeStamp = System.currentTimeMillis();
                String data = "ddy_" + BmConstant.CLOUD_ID + "#" + timeStamp;
                String key = "AES_KEY_PLACEHOLDER";
                String encryptedData = AESUtils.encryptData(data, key);
                ALog.i("data=" + data);
                ALog.i("encryptedData=" + encryptedData);
                Map<String, Object> publicParams = MD5Util.getPublicParams();

                publicParams.put("encryptedData", encryptedData);
                publicParams.put("autogenerationUsername", true);
                mPresenter.loginByDevice(publicParams);
            } else {
                // With no cloud id stored, the normal account and password login runs.
                doLogin();
            }


        } else if (id == R.id.id_tv_activity_login_findPassword) {  //找回密码事件
            CommonWebViewActivity.startWebView(context, BmConstant.HELP, "客服中心");
        } else if (id == R.id.iv_activity_login_password_toggle) {  //控制密码显示隐藏事件
            // The checkbox has already toggled when this click arrives, so a checked state shows
            // the password as plain text.
            if (passwordToggle.isChecked()) { //如果处于选中状态
                //明文显示密码
                inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else { //如果处于非选中状态
                inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (id == R.id.tv_user_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.USER_PROTOCOL, "用户协议");
        } else if (id == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.PRIVACY_PROTOCOL, "隐私协议");
        } else if (id == R.id.tv_register) {
            startActivity(new Intent(LoginActivity.this, RegisterNameActivity.class));
        } else if (id == R.id.iv_user_name) {
            // The arrow points up while the list is open; the dismiss listener set further down
            // points it back down.
            ivUserName.setImageResource(R.drawable.ic_arrow_top);
            if (adapter == null) {
                // Each saved entry is a name:password string, split out of the stored login info
                // on the same separator that setEvents uses.
                adapter = new UserNameAdapter(this, Arrays.asList(AppUtils.getLoginInfoStr().split("#renyu#")));
                adapter.setOnUserNameItemClick(new UserNameAdapter.OnUserNameItemClick() {
                    @Override
                    public void onItemClick(String info) {
                        // Tapping an entry fills both fields when it has at least two parts, and
                        // closes the list in every case.
                        String[] split = info.split(":");
                        if (split.length >= 2) {
                            inputUsernameEt.setText(split[0]);
                            inputPasswordEt.setText(split[1]);
                        }
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onDeleteClick(String info) {
                        // A delete only acts on an entry still in the list; removeLoginInfo
                        // returns what is left, and an empty result hides the arrow and closes the
                        // list.
                        int i = adapter.getDatas().indexOf(info);
                        if (i >= 0) {
                            String loginInfo = AppUtils.removeLoginInfo(info);
                            if (!TextUtils.isEmpty(loginInfo)) {
                                adapter.setDatasAndNotify(Arrays.asList(loginInfo.split("#renyu#")));
                            } else {
                                ivUserName.setVisibility(View.GONE);
                                popupWindow.dismiss();
                            }
                        }

                    }
                });
            }
            if (popupWindow == null) {
                // The list is as wide as the screen minus 32dp; focusable plus outside-touchable
                // lets a tap outside close it.
                RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.pop_user_name, null);
                recyclerView.setAdapter(adapter);
                popupWindow = new PopupWindow(recyclerView, getWindowManager().getDefaultDisplay().getWidth() - AppUtils.dp2px(32), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
            } else {
                // On later taps, the data is reloaded because deletes or new logins may have
                // changed the stored entries.
                adapter.setDatasAndNotify(Arrays.asList(AppUtils.getLoginInfoStr().split("#renyu#")));
            }
            // The listener is set again on every show and only resets the arrow icon.
            popupWindow.setOnDismissListener(() -> ivUserName.setImageResource(R.drawable.ic_arrow_button));
            popupWindow.showAsDropDown(inputUsernameEt);
        }
    }

    @Override
    public void initViews() {
        // Binds views, styles the links and registers this activity as the click handler for every
        // control that onClick handles.
        super.initViews();
        mActionBar = findViewById(R.id.id_login_actionBar);
        inputUsernameEt = findViewById(R.id.id_et_activity_login_inputUsername);
        inputPasswordEt = findViewById(R.id.id_et_activity_login_inputPassword);
        showUsernameErrTv = findViewById(R.id.id_tv_activity_login_showUsernameErr);
        showPasswordErrTv = findViewById(R.id.id_tv_activity_login_showPasswordErr);
        passwordToggle = findViewById(R.id.iv_activity_login_password_toggle);
        ivUserName = findViewById(R.id.iv_user_name);
        btnLogin = findViewById(R.id.id_btn_activity_login_login);
        tvLoginFindPassword = findViewById(R.id.id_tv_activity_login_findPassword);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setText(String.format("%s用户协议", BmConstant.APP_NAME));
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserAgreement.getPaint().setAntiAlias(true);
        tvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);
        tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyAgreement.getPaint().setAntiAlias(true);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
        tvRegister = findViewById(R.id.tv_register);
        // Renders the register prompt with an underlined, colored link part.
        tvRegister.setText(Html.fromHtml("还没有账号？<font color='#323232'><u>去注册</u></font>"));
        tvRegister.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        tvLoginFindPassword.setOnClickListener(this);
        ivUserName.setOnClickListener(this);
        // The saved-accounts arrow appears only when stored login info exists.
        ivUserName.setVisibility(TextUtils.isEmpty(AppUtils.getLoginInfoStr()) ? View.GONE : View.VISIBLE);
        checkBox = findViewById(R.id.cb_remember);
        Drawable drawableNormal = getResources().getDrawable(R.drawable.selector_common_checkbox);
        // setCompoundDrawables draws a drawable at its own bounds, so the checkbox icon is given a
        // 14dp square before it is attached.
        drawableNormal.setBounds(0, 0, AppUtils.dp2px(14), AppUtils.dp2px(14));
        checkBox.setCompoundDrawables(drawableNormal, null, null, null);
        checkBox.setChecked(SPUtils.isSavePassword());
        // The remember-password flag is written to SPUtils on every change and is also passed to
        // the presenter in doLogin.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.setSavePassword(isChecked));
    }


    /**
     * 执行登录
     */

    private void doLogin() {
        // Values are trimmed before checking, so input that is only whitespace counts as empty.
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();
        // Checks stop at the first empty field and show that field's error label; the text
        // watchers hide it again on the next edit.
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;

        }
        if (TextUtils.isEmpty(password)) {
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));
            return;
        }
        TCAgent.onEvent(this, "登录页", "登录");
        Map<String, Object> publicParams = MD5Util.getPublicParams();
        publicParams.put("accountNumber", username);
        publicParams.put("password", password);
        int virtual = 0;
        // virtual is 1 on an emulator or when the current flavor is listed in
        // NO_GIFT_INTEGRAL_FLAVOR, and 0 otherwise.
        if (BmConstant.isEmulator) {
            virtual = 1;
        } else {
            for (String flavor : BmConstant.NO_GIFT_INTEGRAL_FLAVOR) {
                if (flavor.equals(BmConstant.CURRENT_FLAVOR)) {
                    virtual = 1;
                    break;
                }
            }
        }

        publicParams.put("virtual", virtual);
        // The result comes back through loginResponse, userNameExpired or onError.
        mPresenter.newLogin(publicParams, isRegister, type, checkBox.isChecked());
    }

    @Override
    public void loginResponse(LoginBean loginBean, boolean switchReward) {
        // A response without user details is ignored, so the screen stays open without a message.
        if (ObjectUtils.isEmpty(loginBean.getUserDetail())) {
            return;
        }
        // A nonzero password status completes the login here; a status of 0 takes the else branch,
        // which sets a generated password first.
        if (loginBean.getUserDetail().getPasswordStatus() != 0) {
            EventBus.getDefault().post(new LoginCompleteEvent(isRegister, loginBean.getUserDetail().getUserId()));
            MobclickAgent.onEvent(context, "101");
            String msg = "登录成功";
            // Only one destination is chosen: the sign-in jump opens the integral mall with
            // autoSing, "vip.details" opens the VIP center, and otherwise a new registration on a
            // real device without an existence record can get the reward.
            if ("/user/SignInActivity".equals(jumpPage)) {
                ARouter.getInstance().build("/user/IntegralMallActivity")
                        .withBoolean("autoSing", true)
                        .navigation();
            } else if ("vip.details".equals(jumpPage)) {
                VipCenterActivity.startVipCenter(this, 0);
            } else if (isRegister && !AppUtils.isExistenceRecord() && !BmConstant.isEmulator) {
                // The toast text depends on switchReward: the reward message when granted, a
                // refusal message when not, and the plain success message for every other route.
                if (switchReward) {
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBoolean("giveAwayIntegral", true)
                            .navigation();
                    msg = "领取成功";
                } else {
                    msg = "无法领取新人福利";
                }
            }
            Log.w("SharedPreferencesUtil", "登录成功");
            // The login time is stored in seconds, e.g. 1700000000123 ms becomes "1700000000".
            long nowTime = System.currentTimeMillis() / 1000;
            String curr_time = String.valueOf(nowTime);
            //多账号登录
            AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, username, password, getString(R.string.app_channel), getString(R.string.app_statisticsNo), loginBean.getUserToken().getToken(),
                    curr_time, loginBean.getUserToken().getExpiredTime());

            //  注册成功，对第一次登录进行标记
            AppUtils.saveExistenceRecord();

            // The returned record is not used here.
            AccountUtils.query();
            toast(msg);
            finish();
        } else {
            // The password field is replaced so that setPassword saves the same generated value
            // that was sent to the server.
            password = CommonUtils.getRandomPassword();
            Map<String, Object> objectMap = MD5Util.getPublicParams();
            objectMap.put("token", loginBean.getUserToken().getToken());

            objectMap.put("password", password);
            mPresenter.setPassword(objectMap);
        }
    }

    @Override
    public void setPassword(DataObject dataObject) {
        // Stores the generated password from loginResponse under "password", then posts a
        // completion event that carries no user id.
        SPUtils.put("password", password);
        EventBus.getDefault().post(new LoginCompleteEvent());
        finish();

    }

    @Override
    public void loginByDevice(DataObject<LoginBean> result) {
        // Only status 1 counts as success; on any other result the failure is only logged and the
        // screen stays open.
        if (result != null && result.getStatus() == 1) {
            ALog.i("云设备登陆成功。。。。。。。。。。。。。");
            SPUtils.saveUserInfo(result, "123456789");
            SPUtils.setUserLogin();

            // The completion event carries the user id only when the response includes user
            // details.
            if (result.getContent().getUserDetail() != null) {

                EventBus.getDefault().post(new LoginCompleteEvent(result.getContent().getUserDetail().getUserId()));
            } else {
                EventBus.getDefault().post(new LoginCompleteEvent());
            }

            long nowTime = System.currentTimeMillis() / 1000;
            String curr_time = String.valueOf(nowTime);
            //多账号登录
            AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, username, password, getString(R.string.app_channel), getString(R.string.app_statisticsNo), result.getContent().getUserToken().getToken(),
                    curr_time, result.getContent().getUserToken().getExpiredTime());
            AccountUtils.query();
            finish();

        } else {
            ALog.i("云设备登陆失败。。。。。。。。。。。。。");
        }

    }

    @Override
    public void userNameExpired() {
        // When the right button is pressed, ModifyUserNameActivity opens with the current field
        // values so the user can rename the account and keep the same password.
        BMDialogUtils.getDialogTwoBtn(LoginActivity.this, getString(R.string.user_name_expired_login),
                getString(R.string.no), getString(R.string.modify_user_name), (dialogInterface, i) -> {
                    if (i == BmCommonDialog.RIGHT_VIEW) {
                        startActivity(new Intent(LoginActivity.this, ModifyUserNameActivity.class)
                                .putExtra("userName", Objects.requireNonNull(inputUsernameEt.getText()).toString())
                                .putExtra("passWord", Objects.requireNonNull(inputPasswordEt.getText()).toString()));
                    }
                }).show();
    }

    @Override
    public boolean initEventBus() {
        // This activity takes part in EventBus delivery; onRegisterComplete is its subscriber.
        return true;
    }


    /**
     * Runs on the main thread because it writes to views: it fills in the new account, marks the
     * login as a registration so loginResponse checks for the reward, then logs in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterComplete(RegisterEvent event) {
        ALog.i("登录");
        inputUsernameEt.setText(event.account);
        inputPasswordEt.setText(event.password);
        isRegister = true;
        doLogin();
    }

}
