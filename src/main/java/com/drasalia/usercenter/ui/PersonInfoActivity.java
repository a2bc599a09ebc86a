/*
 * Shows the signed-in user's profile and lets them change it. refreshWindow fills the avatar,
 * names, masked phone and verification state from values stored in SPUtils, and each row's
 * throttled click opens a picker or another screen. A picked avatar path goes to the presenter;
 * uploadImg receives the hosted URL and asks the presenter to set it as the avatar, and
 * changeAvatar then shows it, stores it and posts a sticky UpdateInfo. Username and nickname edits
 * come back through onActivityResult, keyed by request code. The sticky UpdateInfo reaches
 * updateUserInfo, which redraws everything from storage and then removes the event.
 */
package com.drasalia.usercenter.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.example.arouter.log.ALog;
import com.jakewharton.rxbinding2.view.RxView;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.event.ExitAppEvent;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.PermissionsUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.matisse.Matisse;
import com.drasalia.usercenter.matisse.MimeType;
import com.drasalia.usercenter.matisse.engine.impl.GlideEngine;
import com.drasalia.usercenter.matisse.internal.entity.CaptureStrategy;
import com.drasalia.usercenter.mvp.contract.PersonInfoContract;
import com.drasalia.usercenter.mvp.presenter.PersonInfoPresenter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends SyvimexMvpActivity<PersonInfoPresenter> implements PersonInfoContract.View {


    /**
     * Request code for the Matisse picker; it differs from the two edit codes below, so
     * onActivityResult can tell the three results apart.
     */
    protected static final int CHOOSE_PICTURE = 0;

    BaseActionBar mActionBar;
    LinearLayout mLinearHelpCenter;
    LinearLayout mLinearStopRunScript;
    Button btnExit;
    ImageView mIvUserIcon;
    LinearLayout mLinearUserName;
    TextView mTvUserName;
    LinearLayout mLinearNikeName;
    TextView mTvNickName;
    LinearLayout mLinearPhone;
    ImageView mIvNoBindPhone;
    TextView mTvPhone;
    LinearLayout mLinearResetPassword;
    LinearLayout mLinearAuthenticate;
    TextView mTvRealNameCheck;

    /**
     * URL of the most recently uploaded avatar, set in uploadImg and sent as the avatar parameter.
     */
    private String headUrl;


    /**
     * Request codes for the two ModifyUserInfoActivity flows, matched again in onActivityResult.
     */
    public static final int UPDATE_USERNAME_CODE = 1002;
    public static final int UPDATE_NICKNAME_CODE = 1003;

    /**
     * Each subscription uses throttleFirst with one second, so further taps within a second of the
     * first are dropped and duplicate screens or requests are not opened.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setEvents() {
        //帮助中心-修改头像
        RxView.clicks(mLinearHelpCenter).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Without both storage permissions the tap only requests them, with request code 112,
            // and the picker is not opened; the user has to tap again once they are granted.
            if (!PermissionsUtils.getInstance().hasPermissions(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsUtils.getInstance().requestPermissions(PersonInfoActivity.this, BmConstant.APP_NAME + "申请存储权限", 112, true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            } else {
                // Allows one image, with camera capture through the app's FileProvider authority;
                // the chosen path arrives in onActivityResult under CHOOSE_PICTURE.
                Matisse.from(PersonInfoActivity.this)
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MyFileProvider"))
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(CHOOSE_PICTURE);
            }

        });
        // 修改用户名
        RxView.clicks(mLinearUserName).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The username row does nothing when the stored username status is 2; any other value
            // opens the editor.
            if (SPUtils.getUsernameStatus() != 2) {
                Intent indent = new Intent(PersonInfoActivity.this, ModifyUserInfoActivity.class);
                indent.putExtra("title", "修改用户名");
                // Sends type 1 with its title; the nickname row sends type 2, so the two flows
                // differ only in these extras and the request code.
                indent.putExtra("type", 1);
                startActivityForResult(indent, UPDATE_USERNAME_CODE);
            }
        });
        // 修改用户昵称
        RxView.clicks(mLinearNikeName).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent indent = new Intent(PersonInfoActivity.this, ModifyUserInfoActivity.class);
            indent.putExtra("title", "修改昵称");
            indent.putExtra("type", 2);
            startActivityForResult(indent, UPDATE_NICKNAME_CODE);

        });
        // 绑定/修改手机号
        RxView.clicks(mLinearPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // A stored phone number opens the change flow; a null or empty value opens binding
            // instead.
            if (!TextUtils.isEmpty(SPUtils.getPhone())) {
                startActivity(new Intent(PersonInfoActivity.this, ChangePhoneActivity.class));
            } else {
                startActivity(new Intent(PersonInfoActivity.this, BindTelActivity.class));
            }
        });
        // 修改密码
        RxView.clicks(mLinearResetPassword).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                startActivity(new Intent(PersonInfoActivity.this, ChangePasswordActivity.class))
        );
        // 身份证实名认证
        RxView.clicks(mLinearAuthenticate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Authentication status 1 opens the existing verification details; any other value
            // starts verification.
            if (SPUtils.getAuthentication() == 1) {
                startActivity(new Intent(PersonInfoActivity.this, AuthenticateInfoActivity.class));
            } else {
                startActivity(new Intent(PersonInfoActivity.this, AuthenticateActivity.class));
            }
        });
        // 通过反射调用脚本模块停止运行中的脚本
        RxView.clicks(mLinearStopRunScript).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Finds the script module's singleton by class name at runtime and calls
            // stopRunInScript with the user ID and token, then shows the returned string in a long
            // toast. A missing class or method throws, and onError shows the exception message if
            // it has one.
            try {
            Class<?> clazz = Class.forName("com.zaldetec.kaifaban.guagua.guagua");
            Method m = clazz.getMethod("getInstance");
            Object instance = m.invoke(null);

            Method method = clazz.getMethod("stopRunInScript", new Class[]{String.class, String.class});

            String fh = (String) method.invoke(instance, new Object[]{String.valueOf(SPUtils.getUserID()), SPUtils.getTokey()});

            System.out.println("----stopRunScript_fh:" + fh);

            Toast.makeText(PersonInfoActivity.this, fh, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                onError(e);
            }

        });
        // 退出登录
        RxView.clicks(btnExit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Clears the stored login first, then posts ExitAppEvent for other subscribers, then
            // closes this screen.
            SPUtils.exitLogin();
            EventBus.getDefault().post(new ExitAppEvent());
            finish();
        });


    }

    @Override
    public void initDatas() {
        // Fills the views from stored profile values, so the view fields must already be bound by
        // initViews.
        refreshWindow();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds every view field by id; setEvents, refreshWindow and onActivityResult all use
        // them, and an id missing from activity_person_info would leave that field null.
        mActionBar = this.findViewById(R.id.id_bab_activity_userInfo_actionBar);

        mLinearHelpCenter = this.findViewById(R.id.ll_help_center);
        mIvUserIcon = this.findViewById(R.id.iv_user_icon);
        mLinearUserName = this.findViewById(R.id.ll_user_name);
        mTvUserName = this.findViewById(R.id.tv_user_name);
        mLinearNikeName = this.findViewById(R.id.ll_nike_name);
        mTvNickName = this.findViewById(R.id.tv_nick_name);
        mLinearPhone = this.findViewById(R.id.ll_phone);
        mIvNoBindPhone = this.findViewById(R.id.iv_no_bind_phone);
        mTvPhone = this.findViewById(R.id.tv_phone);
        mLinearResetPassword = this.findViewById(R.id.ll_reset_password);

        mLinearAuthenticate = this.findViewById(R.id.ll_authenticate);
        mLinearStopRunScript = this.findViewById(R.id.ll_stoprunscript);
        mTvRealNameCheck = this.findViewById(R.id.tv_real_name_check);
        btnExit = this.findViewById(R.id.btn_exit);


        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setMiddleTitle(R.string.user_info, "#000000");
        mActionBar.getBackBtn().setOnClickListener((view) -> {
            PersonInfoActivity.this.finish();

        });
    }

    @Override
    public PersonInfoPresenter initPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {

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
        // A throwable with a null or empty message is dropped without a toast.
        if (!TextUtils.isEmpty(e.getMessage()))
            toast(e.getMessage());
    }

    @Override
    public boolean initEventBus() {
        // Opts into EventBus; updateUserInfo depends on this subscription to receive UpdateInfo.
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_person_info;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; each branch instead requires data and its payload, so a
        // screen that returns no Intent changes nothing.
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (data != null) {
                    // Only the first path is used because maxSelectable is 1; an empty or null
                    // list skips the upload.
                    List<String> strings = Matisse.obtainPathResult(data);
                    if (strings != null && strings.size() > 0) {
                        mPresenter.uploadUserHead(strings.get(0));
                    }
                }
                break;
            case UPDATE_USERNAME_CODE:
                // Only a non-empty updateName replaces the shown username; a null or empty extra
                // leaves it unchanged.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                    String username = data.getStringExtra("updateName");
                    mTvUserName.setText(username);
                }
                break;
            case UPDATE_NICKNAME_CODE:
                // Same rule for the nickname, read from the updateNick extra.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("updateNick"))) {
                    String nikeName = data.getStringExtra("updateNick");
                    mTvNickName.setText(nikeName);
                }
                break;
        }
    }


    @Override
    public void updateHeadSuccess() {
    }

    @Override
    public void uploadImg(String url) {
        // Keeps the URL, then sends it with the stored token and the common parameters from
        // MD5Util to the presenter's avatar update.
        headUrl = url;
        ALog.i("DevLog", "userUrl = " + headUrl);
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("token", SPUtils.getTokey());
        params.put("avatar", headUrl);
        mPresenter.modifyAvatar(params);
    }

    @Override
    public void onUploadImgFailure() {
        // Posts the toast to the main thread, so this callback works even when it is invoked off
        // it.
        PersonInfoActivity.this.runOnUiThread(() -> toast("头像上传错误，请重新上传"));
    }

    @Override
    public void changeAvatar(LoginBean.UserDetailBean bean) {
        // Shows the new avatar, saves it under LOGIN_Avatar and posts a sticky UpdateInfo, which
        // also reaches this activity's updateUserInfo.
        String avatar = bean.getAvatar();
        BmImageLoader.displayRoundImage(this, avatar, mIvUserIcon, R.drawable.weidenglu_touxiang);
        SPUtils.put(BmConstant.LOGIN_Avatar, avatar);
        EventBus.getDefault().postSticky(new UpdateInfo());
        toast("修改成功");
    }

    /**
     * Sticky, so an UpdateInfo posted while this screen was not registered is still delivered once
     * it registers; removing it afterwards stops later registrations from receiving the same event
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfo(UpdateInfo event) {
        refreshWindow();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Reads every value from SPUtils, so the screen shows whatever was last stored; an empty
     * avatar falls back to the default drawable.
     */
    private void refreshWindow() {
        if (!TextUtils.isEmpty(SPUtils.getUserAvatar())) {
            BmImageLoader.displayCircleImage(this, SPUtils.getUserAvatar(), mIvUserIcon, R.drawable.weidenglu_touxiang);
        } else {
            mIvUserIcon.setImageResource(R.drawable.weidenglu_touxiang);
        }

        // Null or empty stored names are shown as an empty string.
        mTvUserName.setText(TextUtils.isEmpty(SPUtils.getUserName()) ? "" : SPUtils.getUserName());
        mTvNickName.setText(TextUtils.isEmpty(SPUtils.getNickname()) ? "" : SPUtils.getNickname());
        // With a phone, the unbound marker is hidden and the number is masked by hideTel; without
        // one, the marker shows and mTvPhone keeps its previous text.
        if (!TextUtils.isEmpty(SPUtils.getPhone())) {
            mIvNoBindPhone.setVisibility(View.GONE);
            mTvPhone.setText(StringUtils.hideTel(SPUtils.getPhone()));
        } else {
            mIvNoBindPhone.setVisibility(View.VISIBLE);
        }

        // Status 1 labels the row verified and makes it unclickable; any other value labels it
        // unverified and clickable.
        if (SPUtils.getAuthentication() == 1) {
            mTvRealNameCheck.setText("已认证");
            mLinearAuthenticate.setClickable(false);
        } else {
            mTvRealNameCheck.setText("未认证");
            mLinearAuthenticate.setClickable(true);
        }
    }
}
