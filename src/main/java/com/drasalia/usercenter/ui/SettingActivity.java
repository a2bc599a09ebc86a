/*
 * Runs a settings screen, reached through the "/user/SettingActivity" route, that links to the
 * profile, safety, about, login and script-introduction screens. It also shows and clears the
 * image cache and offers logout and an automatic token login. Every click goes to onClick, which
 * dispatches on the view id. Logout clears the saved login, posts ExitAppEvent and closes. Auto
 * login reads an encrypted file from external storage, decodes it into a token and a device
 * number, and sends them to the token login API; on success it stores the result and posts
 * LoginCompleteEvent.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.CommonHintDialog;
import com.drasalia.basecommonlib.event.ExitAppEvent;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.AESUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.FileUtils;
import com.drasalia.basecommonlib.utils.GlideCacheUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlSettingInfo;
    private LinearLayout mLlSettingSafety;
    private TextView mTvRun;
    private TextView mTvCache;
    private LinearLayout mLlSettingClean;
    private LinearLayout mLlSettingAbout;
    private Button mBtnExit;
    private BaseActionBar mActionBar;
    private TextView mTvUserLogin;
    private TextView mTvAutoLogin;
    private boolean isOpenSettingWzc =false;

    @Override
    public void initViews() {
        mActionBar = findViewById(R.id.action_bar);
        mLlSettingInfo = findViewById(R.id.ll_setting_info);
        mLlSettingSafety = findViewById(R.id.ll_setting_safety);
        mTvRun = findViewById(R.id.tv_run);
        findViewById(R.id.v_root_line);
        mTvCache = findViewById(R.id.tv_cache);
        mLlSettingClean = findViewById(R.id.ll_setting_clean);
        mLlSettingAbout = findViewById(R.id.ll_setting_about);
        mBtnExit = findViewById(R.id.btn_exit);
        mBtnExit.setOnClickListener(this);
        mTvUserLogin = findViewById(R.id.tv_user_login);
        mTvAutoLogin = findViewById(R.id.tv_auto_login);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        mActionBar.setMiddleTitle(R.string.setting,"#000000");
        // The cache size is computed once, while the views are built; onResume only calls super,
        // so the label is not refreshed on return, and only the clear action changes it.
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setEvents() {
        mBtnExit.setOnClickListener(this);
        mLlSettingAbout.setOnClickListener(this);
        mLlSettingSafety.setOnClickListener(this);
        mLlSettingClean.setOnClickListener(this);
        mLlSettingInfo.setOnClickListener(this);
        mTvUserLogin.setOnClickListener(this);
        mTvAutoLogin.setOnClickListener(this);
        findViewById(R.id.ll_script_introduction).setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.acitivity_setting;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit) {
            SPUtils.exitLogin();
            EventBus.getDefault().post(new ExitAppEvent());
            finish();
        } else if (id == R.id.ll_setting_info) {
            startActivity(new Intent(context, PersonInfoActivity.class));
        } else if (id == R.id.ll_setting_safety) {
            startActivity(new Intent(context, SafetyActivity.class));
        } else if (id == R.id.ll_setting_about) {
            startActivity(new Intent(context, AboutActivity.class));
        } else if (id == R.id.ll_setting_clean) {
            // A two-button confirmation dialog; only the right button clears the cache, and the
            // left one just dismisses it.
            BMDialogUtils.getDialogTwoBtn(this, "清除缓存",
                    "确定要清除本地缓存？", "取消", "确定",
                    new BmCommonDialog.OnDialogClickListener() {
                        @Override
                        public void OnViewClick(BmCommonDialog dialog, int state) {
                            if (state == BmCommonDialog.RIGHT_VIEW) {
                                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                                // The label is set to a fixed "0KB" instead of calling
                                // getCacheSize again.
                                mTvCache.setText("0KB");
                                BMToast.show(SettingActivity.this, "清除成功");
                            }
                        }
                    }).show();
        } else if (id == R.id.tv_auto_login) {
            // Reads the file "/Android/config(1).bin" under the external storage root;
            // TextUtils.isEmpty treats both null and empty content as a failed read and shows the
            // hint dialog.
            String mPhoneRead = FileUtils.readFile(new File(Environment.getExternalStorageDirectory().getPath(),"/Android/config(1).bin"));
            if(TextUtils.isEmpty(mPhoneRead)){
                readErrorDialog();
                return;
            }
            // content is "token,deviceNumber"
            String read = AESUtils.decode(mPhoneRead);
            // Exactly two non-empty parts are required: "abc,123" gives ["abc","123"] and
            // continues, while "abc" (one part), "a,b,c" (three), ",123" (empty first) and "abc,"
            // (split drops the trailing empty string, leaving one part) all show the hint dialog.
            String[] tokenPhone = read.split(",");
            if(tokenPhone.length!=2 || TextUtils.isEmpty(tokenPhone[0]) || TextUtils.isEmpty(tokenPhone[1])){
                readErrorDialog();
                return;
            }
            autoLogin(tokenPhone);
        } else if (id == R.id.tv_user_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.ll_script_introduction) {
            ARouter.getInstance().build("/user/CheckRunModeActivity").navigation();
        }
    }

    /**
     * Shown through the support fragment manager with the tag "hintDialog" whenever the token file
     * is empty or malformed.
     */
    private void readErrorDialog() {
            CommonHintDialog.newInstant("未获取到您的会员购买信息，请尝试退出云手机重新打开",
                    "温馨提示", "好的").show(getSupportFragmentManager(), "hintDialog");
    }

    /**
     * The Disposable returned by subscribe is discarded, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    private void autoLogin(String[] tokenPhone){
        showProgressDialog("登录中");
        // The first part of the decoded file is sent as the token and the second as the device
        // number.
        Map<String,Object> params = MD5Util.getPublicNewParams(this);
        params.put("token", tokenPhone[0]);
        params.put("deviceNumber", tokenPhone[1]);
        BmRequestClient.getInstance().getUserApi()
                .tokenLogin(params)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(loginbeanDataObject -> {
                    dismissProgressDialog();
                    // The content is saved before the null check, so a response with empty content
                    // is still passed to saveAutoLogin.
                    SPUtils.saveAutoLogin(loginbeanDataObject.getContent());
                    if (loginbeanDataObject.getContent()!= null) {
                        EventBus.getDefault().post(new LoginCompleteEvent(loginbeanDataObject.getContent().getUserDetail().getUserId()));
                    } else {
                        EventBus.getDefault().post(new LoginCompleteEvent());
                    }
                    toast("登录成功");
                }, throwable -> {
                    // Every failure, whatever its cause, shows the same network error text; the
                    // progress dialog is dismissed on both the success path and the error path.
                    dismissProgressDialog();
                    toast(getString(R.string.network_err));
                    throwable.printStackTrace();
                });
    }


    private void setRunStr(String runStr) {
        String str = runStr.equals("sandbox")?"沙盒环境":runStr.equals("wza")?"无障碍环境" : "ROOT环境";
        mTvRun.setText(str);
    }
}
