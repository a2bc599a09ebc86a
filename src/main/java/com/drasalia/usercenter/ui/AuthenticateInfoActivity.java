/*
 * Shows the user's stored real name and ID card number, read only. setEvents sets up the action
 * bar and asks the presenter for the data. The reply arrives in setAuthenticateInfo, and thrown
 * errors arrive in onError.
 */
package com.drasalia.usercenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.AuthenticateInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.AuthenticateInfoContract;
import com.drasalia.usercenter.mvp.presenter.AuthenticateInfoPresenter;

public class AuthenticateInfoActivity extends SyvimexMvpActivity<AuthenticateInfoPresenter> implements AuthenticateInfoContract.View, View.OnClickListener{

    private TextView tvUserName;
    private TextView tvIdCard;
    private BaseActionBar actionBar;
    private String token = "";
    @Override
    public AuthenticateInfoPresenter initPresenter() {
        return new AuthenticateInfoPresenter();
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
        // Errors without a message are dropped silently, with no toast.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public void setEvents() {
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle(R.string.real_name_check, "#000000");
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get("token", "");
        }
        // The request takes no parameters from this screen and runs each time setEvents is called.
        mPresenter.getAuthenticateInfo();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_authenticate_info;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvUserName = findViewById(R.id.tv_user_name);
        tvIdCard = findViewById(R.id.tv_id_card);
        actionBar = findViewById(R.id.action_bar);
    }

    @Override
    public void setAuthenticateInfo(DataObject<AuthenticateInfoBean> data) {
        // On a status other than 1 the two text views keep their layout defaults, and a toast
        // shows the server message or the network-error text.
        if (1 != data.getStatus()) {
            toast(data.getMsg().isEmpty() ? getString(R.string.network_err) : data.getMsg());
        } else {
            // On status 1 the content object is read directly, with no null check.
            tvUserName.setText(data.getContent().getRealName());
            tvIdCard.setText(data.getContent().getIdCardNumber());
        }
    }
}
