/*
 * Verifies the phone number already bound to the account with an SMS code before moving on to the
 * screen for entering a new number. initViews binds the views, and initDatas shows the stored
 * number masked in a read-only field. onClick builds request maps for the presenter, which reports
 * back through registerCallBack. Status 1 (code sent) starts a one-second countdown on the
 * handler, and status 2 (code accepted) opens ChangNewPhoneActivity. The handler and the time
 * field share the countdown state.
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
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.SystemUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.RegisterTelContract;
import com.drasalia.usercenter.mvp.presenter.RegisterTelPresenter;

import java.util.Map;

@Deprecated
public class ChangePhoneActivity extends SyvimexMvpActivity<RegisterTelPresenter> implements RegisterTelContract.View {
    BaseActionBar actionBar;
    TextView tvUserTel;
    TextInputEditText inputTelEt;
    TextInputEditText inputIdentifyingCodeEt;
    TextView getIdentifyingCodeTv;
    TextView showIdentifyingCodeErrTv;
    Button nextStepBtn;
    
    /**
     * Each message decrements time, shows the seconds left and keeps the get-code view disabled,
     * then posts itself again one second later. For example, the first message shows 59, and the
     * sixtieth message brings time to 0 and restores the button.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeTv.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font>" + "<font color='#000000'>重新获取</font>"));
            getIdentifyingCodeTv.setEnabled(false);
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                // Resetting here lets the next successful send count down from 60 again.
                time = 60;
                getIdentifyingCodeTv.setText(R.string.get_identifying_code);
                getIdentifyingCodeTv.setEnabled(true);
            }
        }
    };
    /**
     * Seconds left in the resend countdown; only the handler changes it.
     */
    private int time = 60;

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bind_actionBar);
        tvUserTel = findViewById(R.id.tv_user_tel);
        inputTelEt = findViewById(R.id.id_et_activity_bind_inputTel);
        inputIdentifyingCodeEt = findViewById(R.id.id_et_activity_bind_inputIdentifyingCode);
        getIdentifyingCodeTv = findViewById(R.id.id_btn_activity_bind_getIdentifyingCode);
        showIdentifyingCodeErrTv = findViewById(R.id.id_tv_activity_bind_showIdentifyingCodeErr);
        nextStepBtn = findViewById(R.id.id_btn_activity_bind_nextStep);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setMiddleTitle(getString(R.string.update_tel), "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        registerOnClick(getIdentifyingCodeTv);
        registerOnClick(nextStepBtn);
    }

    @Override
    public RegisterTelPresenter initPresenter() {
        return new RegisterTelPresenter();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void registerCallBack(int status) {
        if (status == 1) {//1、获取验证码 2、校验验证码
            // Sends the first countdown message at once, so the view is disabled immediately.
            // Status values other than 1 and 2 do nothing.
            handler.sendMessage(handler.obtainMessage());
            toast(getString(R.string.send_identifying_code_to_tel_success));
        } else if (status == 2) {
            startActivity(new Intent(this, ChangNewPhoneActivity.class));
            // Finishing here means pressing back on the new-number screen does not return to this
            // verification step.
            finish();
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
    public void onError(Throwable th) {
        // A throwable with a null or empty message is ignored, so no toast appears.
        if (!TextUtils.isEmpty(th.getMessage()))
            toast(th.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initDatas() {
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Hides any earlier empty-code error as soon as the user edits the code field.
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
        // These three calls make the number field display-only, so it cannot be focused or typed
        // into.
        inputTelEt.setEnabled(false);
        inputTelEt.setFocusable(false);
        inputTelEt.setKeyListener(null);
        tvUserTel.setText("当前已绑定手机号：" + StringUtils.hideTel(SPUtils.getPhone()));
        inputTelEt.setText(StringUtils.hideTel(SPUtils.getPhone()));
    }

    @Override
    public void setEvents() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.id_btn_activity_bind_getIdentifyingCode) {
            Map<String, Object> params = MD5Util.getPublicParams();
            // Uses the stored phone number rather than the field text, because the field only
            // holds the masked value.
            params.put("mobile", SPUtils.getPhone());
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            params.put("imei", SystemUtil.getIMEI(this));
            mPresenter.send2Mobile(params);
        } else if (resId == R.id.id_btn_activity_bind_nextStep) {
            String verCode = inputIdentifyingCodeEt.getText().toString();
            // An empty code shows the error and returns without sending a request.
            if (TextUtils.isEmpty(verCode)) {
                showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                return;
            }
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("mobile", SPUtils.getPhone());
            params.put("verifyCode", verCode);
            // The check result arrives through registerCallBack with status 2, or through onError.
            mPresenter.checkIdentifyingCode(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
