/*
 * Collects a real name and an ID card number, checks only that neither is empty, and sends them to
 * the presenter along with the stored token. The screen is reachable through its router path. The
 * result arrives in authenticateResult: status 1 stores the authenticated flag and closes the
 * screen, and any other status shows the server message or a network-error text. The hint
 * paragraph is built from HTML so that part of it is colored.
 */
package com.drasalia.usercenter.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.AuthenticateContract;
import com.drasalia.usercenter.mvp.presenter.AuthenticatePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Route(path = "/user/AuthenticateActivity")
public class AuthenticateActivity extends SyvimexMvpActivity<AuthenticatePresenter> implements AuthenticateContract.View, View.OnClickListener {

    private EditText etAuthenticateName; //用户真实姓名
    private TextView tvNameHint; //姓名提示信息，未输入姓名时打开
    private EditText etAuthenticateIdCard; //用户身份证号
    private TextView tvIdCodeHint; //身份证号提示信息，未输入身份证号时打开
    private BaseActionBar actionBar;

    @Override
    public AuthenticatePresenter initPresenter() {
        return new AuthenticatePresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        etAuthenticateName = findViewById(R.id.et_authenticate_name);
        tvNameHint = findViewById(R.id.tv_name_hint);
        etAuthenticateIdCard = findViewById(R.id.et_authenticate_id_card);
        tvIdCodeHint = findViewById(R.id.tv_id_code_hint);
        // The button is kept in a local variable because only its click listener is needed later.
        Button mBtnComplete = findViewById(R.id.btn_complete);
        actionBar = findViewById(R.id.action_bar);
        mBtnComplete.setOnClickListener(this);
        TextView tvHint = findViewById(R.id.tv_hint);
        // Html.fromHtml renders the font tag, so the text inside it shows in the given color.
        tvHint.setText(Html.fromHtml("实名认证信息将用于开发者收益提现。实名认证信息中的<font color='#FF3B30'>用户身份信息需与提现到账账户一致</font>，否则提现无法审核通过。"));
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
    public void setEvents() {
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle(R.string.real_name_check, "#000000");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_authenticate;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_complete) {
            Map<String, Object> params;
            // Both hints are hidden first so that only this attempt's error shows. Checks stop at
            // the first empty field, so if both fields are empty only the name hint appears.
            tvNameHint.setVisibility(View.INVISIBLE);
            tvIdCodeHint.setVisibility(View.INVISIBLE);
            String userName = etAuthenticateName.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                tvNameHint.setVisibility(View.VISIBLE);
                return;
            }
            String idCardNumber = etAuthenticateIdCard.getText().toString();
            if (TextUtils.isEmpty(idCardNumber)) {
                tvIdCodeHint.setVisibility(View.VISIBLE);
                return;
            }
            // The common parameters are extended with the two fields, fixed product and module
            // codes, and the stored token, which defaults to an empty string.
            params = MD5Util.getPublicParams();
            params.put("realName", userName);
            params.put("iDCardNumber", idCardNumber);
            params.put("productCode", "lewan");
            params.put("moduleCode", "common_real_name_type");
            params.put("token", SPUtils.get("token", ""));
            mPresenter.authenticate(params);
        }
    }

    @Override
    public void authenticateResult(@NotNull DataObject<Object> data) {
        // Any status other than 1 counts as failure. An empty server message falls back to the
        // network-error string.
        if (1 != data.getStatus()) {
            toast(data.getMsg().isEmpty() ? getString(R.string.network_err) : data.getMsg());
        } else {
            // The flag is saved before finish so that later reads of it see the account as
            // authenticated.
            SPUtils.setAuthentication(1);
            toast("认证成功");
            finish();
        }
    }
}
