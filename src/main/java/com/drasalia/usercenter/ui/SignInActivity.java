/*
 * Shows the daily sign-in screen: on load it requests the sign-in record and the reward detail
 * through the presenter, which answers through the three View callbacks below. When the detail
 * reports no sign-in yet, its callback signs the user in without a tap. A successful sign-in shows
 * the reward dialog and reloads both requests, so the button ends greyed out and disabled once the
 * detail reports the signed-in flag. The day list is a horizontal RecyclerView filled from the
 * record callback.
 */
package com.drasalia.usercenter.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.SignInRecordBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.dialog.SignInDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.SignDateAdapter;
import com.drasalia.usercenter.mvp.contract.SignInContract;
import com.drasalia.usercenter.mvp.presenter.SignInPresenter;

/**
 * <p>
 * 签到
 * </P>
 */
@Route(path = "/user/SignInActivity")
public class SignInActivity extends SyvimexMvpActivity<SignInPresenter> implements SignInContract.View {

    /**
     * Sign-in button; its text, background and enabled state follow the sign-in flag from the
     * detail response.
     */
    private TextView tvSignIn;
    private SignDateAdapter adapter;
    private TextView tvContinuousSign, tvSignIntegral, tvSignHint, tvShapeIntegralHint;

    @Override
    public int layoutId() {
        return R.layout.activity_sign_in;
    }


    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("签到领积分", "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> this.finish());
        tvContinuousSign = findViewById(R.id.tv_continuous_sign);
        tvSignIntegral = findViewById(R.id.tv_sign_integral);
        tvSignHint = findViewById(R.id.tv_sign_hint);
        tvShapeIntegralHint = findViewById(R.id.tv_shape_integral_hint);
        tvSignIn = findViewById(R.id.tv_sign_in);
        tvSignIn.setOnClickListener(this);
        RecyclerView rvData = findViewById(R.id.rv_date);
        // Horizontal and not reversed, so the sign-in days run left to right.
        rvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new SignDateAdapter();
        rvData.setAdapter(adapter);
        findViewById(R.id.rl_integral).setOnClickListener(this);
        findViewById(R.id.rl_wool).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Each request builds its own public parameter map, and the two callbacks update separate
        // views, so neither depends on the other's result.
        mPresenter.getSignInRecord(MD5Util.getPublicParams());
        mPresenter.getSignInDetail(MD5Util.getPublicParams());
    }


    @Override
    public SignInPresenter initPresenter() {
        return new SignInPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_integral) {

            ARouter.getInstance().build("/user/PromoteActivity").navigation();
        } else if (view.getId() == R.id.rl_wool) {
            ARouter.getInstance().build("/app/OneStartUpActivity").navigation();
        } else if (view.getId() == R.id.tv_sign_in) {
            // Manual sign-in; the result comes back through signInResult.
            mPresenter.signIn(MD5Util.getPublicParams());
        }
    }

    @Override
    public void signInResult(DataObject<SignIntegralBean> data) {
        // Status 1 is the success code here; a null response goes to the error branch instead of
        // throwing.
        if (null != data && data.getStatus() == 1) {
            SignInDialog signInDialog = new SignInDialog();
            signInDialog.setBean(data.getContent());
            signInDialog.show(getSupportFragmentManager(), "signDialog");
            toast("签到成功");
            // Records the sign-in locally as well; the same call is made when the server already
            // reports the user as signed in.
            SPUtils.saveSignInDate();
            // Reloads record and detail so the streak, the points total and the button reflect the
            // new sign-in.
            this.initDatas();
        } else {
            // Falls back to the generic network error text when there is no response or no
            // message.
            toast(null == data || TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
        }
    }

    /**
     * 签到详情
     */
    @Override
    public void setSignInDetail(DataObject<SignInRewardDetailBean> data) {
        if (data.getStatus() == 1 && null != data.getContent()) {
            tvSignHint.setText(data.getContent().getRewardCopywriter());
            // The total is divided by 100 before it is shown.
            tvSignIntegral.setText(String.valueOf(data.getContent().getTotalIntegral() / 100));
            tvShapeIntegralHint.setText("每日推广（" + data.getContent().getShareCount() + "/" + data.getContent().getLinkClickCap() + "）每获1次点击得1积分");
            // Flag 0 means not yet signed in, so a sign-in request is sent at once without a tap
            // and its result arrives in signInResult.
            if (data.getContent().getSignIsOrNot() == 0) {//0-未签到 1-已签到
                tvSignIn.setText("签到");
                tvSignIn.setBackgroundResource(R.drawable.shape_btn_bg_sign21);
                tvSignIn.setEnabled(true);
                mPresenter.signIn(MD5Util.getPublicParams());
            } else {
                // Already signed in: the local sign-in date is saved, and the button is greyed and
                // disabled so it cannot send another request.
                SPUtils.saveSignInDate();
                tvSignIn.setText("已签到");
                tvSignIn.setBackgroundResource(R.drawable.shape_btn_bg_gray21);
                tvSignIn.setEnabled(false);
            }
        } else {
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
        }

    }

    /**
     * 签到记录
     */
    @Override
    public void setSignInRecord(DataObject<SignInRecordBean> data) {
        if (data.getStatus() == 1 && null != data.getContent()) {
            adapter.setData(data.getContent().getUserSignRecordVos());
            // Html.fromHtml renders the streak count in orange inside the sentence.
            tvContinuousSign.setText(Html.fromHtml("已连续签到 <font color='#ff7f2c'>" + data.getContent().getTotalSequentialDay() + "</font> 天"));
        } else {
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
        }

    }

}
