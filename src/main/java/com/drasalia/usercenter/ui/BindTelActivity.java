/*
 * Binds a phone number to the account using an SMS code. Tapping "get code" checks that the phone
 * is not empty and calls checkPhone. The presenter answers through registerCallBack with a numeric
 * type: 4 sends the code, 1 starts a 60-second countdown, and 12 saves the number, posts a sticky
 * UpdateInfo and closes the screen. Tapping "next step" checks both fields and calls bindPhone
 * with the token. The countdown lives in the handler and the time field, and onDestroy clears it.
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

/**
 * 绑定手机号码
 */
@Deprecated
public class BindTelActivity extends SyvimexMvpActivity<RegisterTelPresenter> implements RegisterTelContract.View {

    BaseActionBar actionBar;
    TextInputEditText inputTelEt;
    TextView showTelErrTv;
    TextInputEditText inputIdentifyingCodeEt;
    TextView getIdentifyingCodeTv;
    TextView showIdentifyingCodeErrTv;
    Button nextStepBtn;
    private String tel;
    /**
     * Seconds left before a new code can be requested. The handler resets it to 60 when the
     * countdown ends.
     */
    private int time = 60;
    /**
     * Entering exactly this many characters in the phone field moves focus to the code field.
     */
    private int mLength = 11;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The value is lowered before it is shown, so the first tick reads 59, not 60.
            BindTelActivity.this.time--;
            getIdentifyingCodeTv.setText(Html.fromHtml("<font color='#ff0000'>"+time+"s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeTv.setEnabled(false);
            if (BindTelActivity.this.time > 0) {
                Message m = handler.obtainMessage();
                handler.sendMessageDelayed(m, 1000);
            }else {
                BindTelActivity.this.time = 60;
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
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // Both views are registered here, and onClick below tells them apart by view id.
        registerOnClick(new View[]{getIdentifyingCodeTv});
        registerOnClick(new View[]{nextStepBtn});
    }

    @Override
    public void initDatas() {
        inputTelEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                // Any edit hides the phone error, so a stale message goes away as soon as the user
                // types.
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                String text = charSequence.toString();
                int len = text.length();
                // This is an exact-length match. Focus moves when the length becomes exactly 11,
                // but a paste that jumps straight to 12 characters does not move it.
                if(len == BindTelActivity.this.mLength){
                    inputIdentifyingCodeEt.setFocusable(true);
                    inputIdentifyingCodeEt.setFocusableInTouchMode(true);
                    inputIdentifyingCodeEt.requestFocus();
                }
            }
        });
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public RegisterTelPresenter initPresenter() {
        return new RegisterTelPresenter();
    }

    @Override
    public void registerCallBack(int type) {
        if(type == 4){
            // Sends the code to the number stored in tel by the last click, with the same fixed
            // product code and the device IMEI.
            Map<String,Object> params = MD5Util.getPublicParams();
            params.put("mobile",tel);
            params.put("identityType", "lewan");
            params.put("productCode","lewan");
            params.put("imei", SystemUtil.getIMEI(this));
            mPresenter.send2Mobile(params);

        }else if (type == 1) {//验证码发送成功，验证码获取置灰，1分钟之内无法再次发送验证码
            // An immediate message starts the countdown. The handler then reschedules itself each
            // second.
            handler.sendMessage(handler.obtainMessage());
            toast(getString(R.string.send_identifying_code_to_tel_success));
        }else if(type == 12){
            // The new number is saved before the sticky event is posted. A sticky event also
            // reaches subscribers that register after it is posted.
            SPUtils.put("mobile",tel);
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
        if(!TextUtils.isEmpty(e.getMessage())){
            toast(e.getMessage());
        }
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void setEvents() {

    }

    @Override
    public int layoutId() {
        return R.layout.acitvity_bind_tel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_btn_activity_bind_getIdentifyingCode) {
            // The phone number is kept in a field so that registerCallBack can use it when type 4
            // arrives.
            tel = inputTelEt.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showTelErrTv.setText(R.string.empty_tel);
                showTelErrTv.setVisibility(View.VISIBLE);
                return;
            }
            Map<String,Object> params = MD5Util.getPublicParams();
            params.put("phone",tel);
            params.put("productCode","lewan");
            params.put("identityType", "lewan");
            // Only emptiness is checked here; the number's length and format are left to the
            // server.
            mPresenter.checkPhone(params);

        }else if (id == R.id.id_btn_activity_bind_nextStep) {

            tel = inputTelEt.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showTelErrTv.setText(R.string.empty_tel);
                showTelErrTv.setVisibility(View.VISIBLE);
                return;
            }
            String identifyingCode = inputIdentifyingCodeEt.getText().toString();
            if(TextUtils.isEmpty(identifyingCode)){
                showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                return;
            }
            // The bind request carries the token, the phone number and the entered SMS code.
            Map<String,Object> params = MD5Util.getPublicParams();
            params.put("token",SPUtils.getTokey());
            params.put("phone",tel);
            params.put("smsCaptcha",identifyingCode);
            mPresenter.bindPhone(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the pending messages stops the countdown from updating views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
