/*
 * Shows the account-and-security screen: it fills the username, masked phone and verification
 * status from values read through SPUtils, and opens the matching editing screen when one of the
 * rows is tapped. The same values are shown again when a sticky UpdateInfo event arrives, when an
 * edited name comes back from ModifyUserInfoActivity, and, for the verification label, on each
 * onResume. refreshWindow reads the bound views, so initViews must have run before initDatas calls
 * it or any UpdateInfo event arrives. The EventBus registration made in initViews is paired with
 * the unregister call in onDestroy.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafetyActivity extends BaseActivity {

    TextView mTvUserName;
    LinearLayout mLinearUserName;
    BaseActionBar mActionBar;
    LinearLayout mLinearPhone;
    ImageView mIvNoBindPhone;
    TextView mTvPhone;
    LinearLayout mLinearResetPassword;

    /**
     * Request code sent with the username editor and matched again in onActivityResult.
     */
    public static final int UPDATE_USERNAME_CODE = 1002;
    private TextView mTvReal;
    LinearLayout mLinearUserInfo;

    @Override
    public void initDatas() {
        refreshWindow();
    }

    @Override
    public void initViews() {
        mActionBar = findViewById(R.id.action_bar);
        mLinearUserName = findViewById(R.id.ll_user_name);
        mTvUserName = findViewById(R.id.tv_user_name);
        mLinearPhone = findViewById(R.id.ll_phone);
        mIvNoBindPhone = findViewById(R.id.iv_no_bind_phone);
        mTvPhone = findViewById(R.id.tv_phone);
        mLinearResetPassword = findViewById(R.id.ll_reset_password);
        mLinearUserInfo = findViewById(R.id.linear_user_info);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle("账号与安全","#000000");
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        mTvReal = findViewById(R.id.tv_real);
        // Registering comes after the views are bound because a sticky UpdateInfo that is already
        // posted can be delivered during registration, and refreshWindow then writes to those
        // views.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setEvents() {
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a quick double tap opens only one screen.
        RxView.clicks(mLinearUserName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // A username status of 2 makes this row do nothing, and any other value opens
                    // the editor with type 1.
                    if (SPUtils.getUsernameStatus() != 2) {
                        Intent intent = new Intent(SafetyActivity.this, ModifyUserInfoActivity.class);
                        intent.putExtra("title","修改用户名");
                        intent.putExtra("type",1);
                        startActivityForResult(intent,UPDATE_USERNAME_CODE);
                    }
                });
        RxView.clicks(mLinearPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // A null or empty stored phone opens the bind screen, and a non-empty one
                    // opens the change screen.
                    if (!TextUtils.isEmpty(SPUtils.getPhone())){
                        startActivity(new Intent(SafetyActivity.this, ChangePhoneActivity.class));
                    }else {
                        startActivity(new Intent(SafetyActivity.this, BindTelActivity.class));
                    }
                });
        RxView.clicks(mLinearResetPassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(SafetyActivity.this, ChangePasswordActivity.class)));
        RxView.clicks(mLinearUserInfo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Only the value 1 leads to the info screen, the same test onResume uses for
                    // its label.
                    if (SPUtils.getAuthentication() == 1){
                        startActivity(new Intent(SafetyActivity.this, AuthenticateInfoActivity.class));
                    }else {
                        startActivity(new Intent(SafetyActivity.this, AuthenticateActivity.class));
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_safety;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned name is shown whatever the resultCode, as long as data carries a non-empty
        // updateName extra.
        if(requestCode == UPDATE_USERNAME_CODE && data!=null && !TextUtils.isEmpty(data.getStringExtra("updateName"))){
            String resultName = data.getStringExtra("updateName");
            mTvUserName.setText(resultName);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the label picks up changes made while the authentication
        // screens were open.
        if(SPUtils.getAuthentication()==1){
            mTvReal.setText("已认证");
        }else {
            mTvReal.setText("未认证");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfo(UpdateInfo updateInfo) {
        refreshWindow();
        // Removing the sticky event stops EventBus from delivering it again at the next
        // registration, for example when this screen is opened again.
        EventBus.getDefault().removeStickyEvent(updateInfo);
    }

    private void refreshWindow(){
        // A null stored name is shown as an empty label.
        mTvUserName.setText(TextUtils.isEmpty(SPUtils.getUserName())?"":SPUtils.getUserName());
        if(!TextUtils.isEmpty(SPUtils.getPhone())){
            mIvNoBindPhone.setVisibility(View.GONE);
            mTvPhone.setText(StringUtils.hideTel(SPUtils.getPhone()));
        }else {
            // With no phone, only the icon changes, and mTvPhone keeps whatever text it already
            // had.
            mIvNoBindPhone.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initViews, so the bus no longer delivers
        // events to this instance.
        EventBus.getDefault().unregister(this);
    }
}
