/*
 * Verifies a phone number by SMS code as one step of resetting a password. The number and a status
 * arrive in the intent, and the number is shown masked. Taps on the two buttons send either a code
 * request or a code check through the presenter. registerCallBack reports which one succeeded:
 * type 1 starts a countdown on the Handler that blocks the code button, and type 2 forwards the
 * code, number and status to ResetPasswordActivity.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SystemUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;
import com.drasalia.usercenter.mvp.presenter.ForgetPasswordPresenter;

import java.util.Map;

@Deprecated
public class FindPasswordByTelActivity extends SyvimexMvpActivity<ForgetPasswordPresenter>
        implements ForgetPasswordContract.View {

    //每个组件都与activity中的一个组件相对应
    BaseActionBar actionBar;
    TextInputEditText inputTelEt; // 输入手机号的输入框
    TextInputEditText inputIdentifyingCodeEt; // 输入验证码的输入框
    TextView getIdentifyingCodeBtn; // 获取验证码的按钮
    TextView showIdentifyingCodeErrTv; // 验证码错误信息的文本框
    Button confirmBtn; // 确认按钮
    /**
     * Shared with the handler and reset to 60 when the countdown ends, so a later send starts
     * again from 60.
     */
    private int time = 60;// 倒计时剩余秒数
    private String tel; // 手机号
    private String identifyingCode; // 验证码
    private String mStatus;// 上一页面传来的状态

    /**
     * 实例一个handler对象
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message takes one second off and schedules the next while time stays above 0.
            // Trace: the first message shows 59 and disables the button. About 59 seconds later
            // time reaches 0, the "0s" text is replaced at once by the default label, and the
            // button is enabled again.
            time--;
            //各种渲染，现实给用户看
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);
            if (time > 0) {
                //实例消息对象
                Message actionMsg = handler.obtainMessage();
                //延迟一秒钟，继续发送消息
                handler.sendMessageDelayed(actionMsg, 1000);
            } else {
                //否则，刷新倒计时60秒
                time = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void setEvents() {

    }

    @Override
    public void initViews() {
        super.initViews();
        // 组件的实例化
        actionBar = findViewById(R.id.id_bab_activity_findByTel_actionBar);
        inputTelEt = findViewById(R.id.id_et_activity_findByTel_inputTel);
        inputIdentifyingCodeEt = findViewById(R.id.id_et_activity_findByTel_inputIdentifyingCode);
        getIdentifyingCodeBtn = findViewById(R.id.id_btn_activity_findByTel_getIdentifyingCode);
        showIdentifyingCodeErrTv = findViewById(R.id.id_tv_activity_findByTel_showIdentifyingCodeErr);
        confirmBtn = findViewById(R.id.id_btn_activity_findByTel_confirm);

        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setActionBarBackgroundColor("#ffffff");

        // 注册点击事件
        registerOnClick(getIdentifyingCodeBtn);
        registerOnClick(confirmBtn);
    }

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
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
    public void onError(Throwable t) {
        if (!TextUtils.isEmpty(t.getMessage())) {
            toast(t.getMessage());
        }
    }

    /**
     * tel keeps the full number from the intent for requests, while the input field only receives
     * the masked form from StringUtils.hideTel.
     */
    @Override
    public void initDatas() {
        // 从上一页面传来了手机号
        tel = getIntent().getStringExtra("key_tel");

        // 从上一页面传来的状态
        mStatus = getIntent().getStringExtra("status");
        // 显示隐藏部分数字的手机号
        inputTelEt.setText(StringUtils.hideTel(tel));

        // Any edit of the code field hides the previous code error.
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_findpassword_by_tel;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The code request sends the full number with fixed identity and product values and the
        // device IMEI from SystemUtil.
        if (id == R.id.id_btn_activity_findByTel_getIdentifyingCode) {
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("mobile", tel);
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            params.put("imei", SystemUtil.getIMEI(this));
            mPresenter.send2Mobile(params);
        } else if (id == R.id.id_btn_activity_findByTel_confirm) {
            // The entered code is kept in a field so registerCallBack can pass it on after a
            // successful check.
            identifyingCode = inputIdentifyingCodeEt.getText().toString();
            if (TextUtils.isEmpty(identifyingCode)) {
                showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                return;
            }

            // The field holds the masked number, so this check only guards against an empty field;
            // the request below uses the unmasked this.tel.
            String tel = inputTelEt.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                toast(getString(R.string.empty_tel));
                return;
            }

            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("mobile", this.tel);
            params.put("verifyCode", identifyingCode);
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            mPresenter.checkIdentifyingCode(params);
        }
    }

    @Override
    public void registerCallBack(int type) {
        // Type 1 means a code was sent. Sending the first message right away starts the countdown
        // without delay.
        if (type == 1) {
            //获取验证码倒计时
            handler.sendMessage(handler.obtainMessage());
            toast(getString(R.string.send_identifying_code_to_tel_success));
        } else if (type == 2) {
            // 验证码校验成功，进入重置密码页面
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // The next screen gets the checked code, the full number and the status received from
            // the previous page, and this screen then closes.
            intent.putExtra("key_identifying_code", identifyingCode);
            intent.putExtra("key_identifying_tel", tel);
            intent.putExtra("key_identifying_status", mStatus);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    /**
     * The login and account-lookup results belong to the shared contract, but this screen only
     * requests a code and a code check, so both stay empty.
     */
    @Override
    public void loginResponse(LoginBean loginBean) {

    }

    @Override
    public void getUserInfoByPhoneOrName(LoginBean.UserDetailBean bean) {

    }
}
