/*
 * First step of password recovery: the user enters a username or phone number, which is looked up
 * through the presenter. When the lookup returns an account with a bound phone,
 * FindPasswordByTelActivity opens with that number and the status "reset", and this screen closes.
 * Otherwise a toast points the user to customer service. A help link opens the customer-service
 * page in a web view.
 */
package com.drasalia.usercenter.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ForgetPasswordContract;
import com.drasalia.usercenter.mvp.presenter.ForgetPasswordPresenter;

import java.util.Map;

@Deprecated
public class ForgetPasswordActivity extends SyvimexMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {

    BaseActionBar actionBar;
    TextInputLayout inputUsernameOrTelContainer;
    TextInputEditText inputUsernameOrTelEt; // 输入用户名或者电话号的一个输入框
    TextView showUsernameOrTelErrTv;
    Button confirmBtn; // 确认按钮

    @Override
    public void initViews() {
        super.initViews();
        actionBar = findViewById(R.id.id_bab_activity_inputUserInfo_actionBar);
        inputUsernameOrTelEt = findViewById(R.id.id_et_activity_inputUserInfo_inputUsernameOrTel);
        inputUsernameOrTelContainer = findViewById(R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer);
        showUsernameOrTelErrTv = findViewById(R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr);
        confirmBtn = findViewById(R.id.id_btn_activity_inputUserInfo_confirm);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);

        // The help text gets this activity as its listener directly rather than through
        // registerOnClick, and onClick tells it apart by its id.
        findViewById(R.id.tv_help).setOnClickListener(this);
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

    @Override
    public void initDatas() {
        // Typing again hides any input error that is showing.
        inputUsernameOrTelEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameOrTelErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_btn_activity_inputUserInfo_confirm) {
            String usernameOrTel = inputUsernameOrTelEt.getText().toString();
            // An empty entry shows the inline error. Input with Chinese characters is rejected by
            // a toast before any request is made.
            if (TextUtils.isEmpty(usernameOrTel)) {
                // 用户名或手机号为空
                showUsernameOrTelErrTv.setText(R.string.empty_username_or_tel);
                showUsernameOrTelErrTv.setVisibility(View.VISIBLE);
                return;
            }

            // 输入的用户名中含有中文
            if (StringUtils.isChinese(usernameOrTel)) {
                toast("暂不支持中文");
                return;
            }

            // The entry is sent as accountNumber whether it is a username or a phone number,
            // together with the shared base parameters.
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("accountNumber", usernameOrTel);
            mPresenter.getUserInfoByPhoneOrName(params);
        } else if (id == R.id.tv_help) {

            // Opens the help address from BmConstant in the shared web view, titled as the
            // customer service center.
            CommonWebViewActivity.startWebView(context, BmConstant.HELP,"客服中心");
        }
    }

    @Override
    public void getUserInfoByPhoneOrName(LoginBean.UserDetailBean bean) {
        // Only a non-empty phone moves the flow on. The status "reset" travels to
        // FindPasswordByTelActivity and from there to ResetPasswordActivity.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            Intent intent = new Intent(this, FindPasswordByTelActivity.class);
            intent.putExtra("key_tel", bean.getPhone());
            intent.putExtra("status", "reset");
            startActivity(intent);
            finish();
        }else {
            toast("该用户名未绑定手机号，如需找回，请联系客服~");
        }
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    /**
     * The remaining contract callbacks stay empty because this screen only asks for the account
     * lookup.
     */
    @Override
    public void loginResponse(LoginBean bean) {

    }

    @Override
    public void registerCallBack(int type) {

    }

    @Override
    public void setEvents() {

    }
}
