/*
 * Collects a new phone number and an SMS code and asks the presenter to bind the account to that
 * number. Tapping the get-code control checks that the number is not empty and calls checkPhone.
 * The presenter then answers through registerCallBack: code 4 triggers send2Mobile, code 1 starts
 * a countdown run by the handler, and code 12 saves the number and closes the screen. The tel
 * field links onClick to registerCallBack, so the SMS request and the saved number both use
 * whatever was last read on a click.
 */
package com.drasalia.usercenter.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.SystemUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.RegisterTelContract;
import com.drasalia.usercenter.mvp.presenter.RegisterTelPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/***
 * 此页面作为废弃页面使用
 */
@Deprecated
public class ChangNewPhoneActivity extends SyvimexMvpActivity<RegisterTelPresenter> implements RegisterTelContract.View {


    /**
     * The view fields below stay null until initViews assigns them, so the handler, listeners and
     * onClick all depend on initViews having run first.
     */
    BaseActionBar actionBar;

    TextInputEditText inputTelEt;

    TextView showTelErrTv;

    TextInputEditText inputIdentifyingCodeEt;

    TextView getIdentifyingCodeTv;

    TextView showIdentifyingCodeErrTv;

    Button nextStepBtn;

    /**
     * Holds the number read on the last click, and registerCallBack reuses it. Editing the field
     * after clicking does not change the number sent for the SMS or the one saved.
     */
    private String tel;
    /**
     * Seconds left on the countdown. The handler decrements it before showing it, so the first
     * label reads 59s, and it is set back to 60 once it reaches 0.
     */
    private int time = 60;//倒计时
    /**
     * The phone length that moves focus to the code field. The check is an exact match, so pasting
     * 12 characters does not move focus.
     */
    private int mLength = 11;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeTv.setText(Html.fromHtml("<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>"));
            // The control is disabled on every tick, so a tap cannot start a second, overlapping
            // countdown while one is running.
            getIdentifyingCodeTv.setEnabled(false);
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                // time is reset before the control is re-enabled, so the next countdown starts
                // from 60 again.
                time = 60;
                getIdentifyingCodeTv.setText(R.string.get_identifying_code);
                getIdentifyingCodeTv.setEnabled(true);
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bind_actionBar);
        inputTelEt = findViewById(R.id.id_et_activity_bind_inputTel);
        showTelErrTv = findViewById(R.id.id_tv_activity_bind_showTelErr);
        inputIdentifyingCodeEt = findViewById(R.id.id_et_activity_bind_inputIdentifyingCode);
        getIdentifyingCodeTv = findViewById(R.id.id_btn_activity_bind_getIdentifyingCode);
        showIdentifyingCodeErrTv = findViewById(R.id.id_tv_activity_bind_showIdentifyingCodeErr);
        nextStepBtn = findViewById(R.id.id_btn_activity_bind_nextStep);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setMiddleTitle(getString(R.string.update_tel), "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        registerOnClick(new View[]{getIdentifyingCodeTv});
        registerOnClick(new View[]{nextStepBtn});
    }

    @Override
    public RegisterTelPresenter initPresenter() {
        return new RegisterTelPresenter();
    }

    /**
     * 处理接口回调结果
     */
    @Override
    public void registerCallBack(int registerCode) {
        // Code 4 leads to the SMS request for tel, the number read in onClick just before
        // checkPhone.
        if (registerCode == 4) {
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("mobile", tel);
            params.put("identityType", "lewan");
            params.put("productCode", "lewan");
            params.put("imei", SystemUtil.getIMEI(this));
            mPresenter.send2Mobile(params);

        } else if (registerCode == 1) {
            //验证码已发送，开始倒计时
            handler.sendMessage(handler.obtainMessage());
            toast(getString(R.string.send_identifying_code_to_tel_success));
        } else if (registerCode == 12) {
            //更换手机成功，保存新手机号
            SPUtils.put("mobile", tel);
            // A sticky post is kept by EventBus, so subscribers that register after this screen
            // finishes still receive UpdateInfo.
            EventBus.getDefault().postSticky(new UpdateInfo());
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
    public void onError(Throwable e) {
        // Errors with an empty or null message show nothing at all.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public void initDatas() {
        inputTelEt.addTextChangedListener(new EditTextChangeListenerImpl() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // The error under the field is hidden as soon as the user edits it.
                showTelErrTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                if (charSequence.toString().length() == mLength) {
                    // The code field is made focusable first because requestFocus has no effect on
                    // a view that cannot take focus.
                    inputIdentifyingCodeEt.setFocusable(true);
                    inputIdentifyingCodeEt.setFocusableInTouchMode(true);
                    inputIdentifyingCodeEt.requestFocus();
                }
            }
        });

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
        return R.layout.activity_change_new_phone;
    }

    @Override
    public boolean initEventBus() {
        // This screen only posts sticky events and never subscribes, so it does not ask the base
        // class to register it.
        return false;
    }

    @Override
    public void setEvents() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_btn_activity_bind_getIdentifyingCode) {
            tel = inputTelEt.getText().toString();
            // Only emptiness is checked, so a short value such as "123" is still sent to
            // checkPhone.
            if (TextUtils.isEmpty(tel)) {
                showTelErrTv.setText(R.string.empty_tel);
                showTelErrTv.setVisibility(View.VISIBLE);
                return;
            }
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("phone", tel);
            params.put("productCode", "lewan");
            params.put("identityType", "lewan");
            mPresenter.checkPhone(params);


        } else if (view.getId() == R.id.id_btn_activity_bind_nextStep) {
            // tel is read again here, so a number edited after the code was sent is the one that
            // gets bound and later saved.
            tel = inputTelEt.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showTelErrTv.setText(R.string.empty_tel);
                showTelErrTv.setVisibility(View.VISIBLE);
                return;
            }
            String identifyingCode = inputIdentifyingCodeEt.getText().toString();
            if (TextUtils.isEmpty(identifyingCode)) {
                showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                return;
            }
            //点击了下一步，更换手机号
            Map<String, Object> params = MD5Util.getPublicParams();
            // The token and old number come from stored preferences, so the user never types the
            // old number.
            params.put("token", SPUtils.getTokey());
            params.put("oldPhone",SPUtils.getPhone());
            params.put("newPhone", tel);
            params.put("smsCaptcha", identifyingCode);
            mPresenter.moreBinding(params);
        }

    }

}
