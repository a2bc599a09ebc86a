/*
 * Shows the user's referral earnings and lets them share a referral link. onResume,
 * pull-to-refresh and UpdateInfo events each request income with a key chosen by APP_TYPE, and
 * setPromoteIncome fills the totals, decides whether the QR share button shows, and keeps the
 * response in pib. The link is fetched once in initViews; if a share tap comes before it is known,
 * the link is fetched again and setPromoteLink opens the dialog once it arrives. The share dialogs
 * also need pib to be loaded. Leaving by back posts a GotoPageEvent for the game package from the
 * launch intent, when one was given.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.PromoteIncomeBean;
import com.drasalia.basecommonlib.dialog.PromoteShareDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.event.GotoPageEvent;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.basecommonlib.widget.autoTextView.AutofitTextView;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.PromoteContract;
import com.drasalia.usercenter.mvp.presenter.PromotePresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under an ARouter path, so it can be opened by path as well as through jumpPromote.
 */
@Route(path = "/user/PromoteActivity")
public class PromoteActivity extends SyvimexMvpActivity<PromotePresenter> implements PromoteContract.View {

    /**
     * Package from the launch intent's gamePackage extra; null or empty means leaving does not
     * post a return-to-game event.
     */
    private String gamePackage;
    private TextView mTvIntegralTotal;
    private TextView mTvPromoteUserTotal;
    private AutofitTextView mTvIncomeIntegralTotal;
    private SmartRefreshLayout mSrl;
    private ImageView ivShareQrcode;
    private ImageView ivShareLink;


    /**
     * Starts without the gamePackage extra, so leaving this screen does not return to a game.
     */
    public static void jumpPromote(Context context) {
        context.startActivity(new Intent(context, PromoteActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_promote;
    }

    @Override
    public void initViews() {
        super.initViews();

        gamePackage = getIntent().getStringExtra("gamePackage");

        BaseActionBar actionBar = findViewById(R.id.action_bar);

        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);

        // The right title's clicks reach onClick, where its id opens the income details.
        actionBar.setRightTitle(getString(R.string.integral_info), R.color.color_505050);
        actionBar.getRightTitle().setOnClickListener(this);
        actionBar.setMiddleTitle(R.string.promote_reward, "#000000");
        // The action bar back button posts the return-to-game event before finishing, the same as
        // the system back in onBackPressed.
        actionBar.getBackBtn().setOnClickListener(view -> {
            returnGame();
            PromoteActivity.this.finish();
        });

        mTvIntegralTotal = findViewById(R.id.tv_integral_total);
        mTvPromoteUserTotal = findViewById(R.id.tv_promote_user_total);
        mTvIncomeIntegralTotal = findViewById(R.id.tv_income_integral_total);
        // Keeps the promoted-user count at the same pixel size as the income total whenever the
        // autofit view changes its text size.
        mTvIncomeIntegralTotal.setOnTextSizeChangeListener((textSize, oldTextSize) -> mTvPromoteUserTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize));
        mSrl = findViewById(R.id.srl);
        // Pull-to-refresh sends the same request as getPromoteIncome; setPromoteIncome or onError
        // then ends the refresh.
        mSrl.setOnRefreshListener(refreshLayout -> {
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("key", BmConstant.APP_TYPE == 0 ? "promote" : "promote_ry");
            mPresenter.getPromoteIncome(params);
        });
        mSrl.setEnableLoadMore(false);
        mTvIncomeIntegralTotal.setOnClickListener(this);
        ivShareLink = findViewById(R.id.iv_share_link);
        ivShareQrcode = findViewById(R.id.iv_share_qrcode);

        findViewById(R.id.tv_reward).setOnClickListener(this);
        ivShareLink.setOnClickListener(this);
        ivShareQrcode.setOnClickListener(this);
        findViewById(R.id.tv_income_integral_total).setOnClickListener(this);
        findViewById(R.id.rl_income_integral).setOnClickListener(this);
        findViewById(R.id.rl_promote_people).setOnClickListener(this);

        // Prefetches the link with show false, so no dialog opens; isText only matters when show
        // is true.
        getPromoteLink(false, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so the totals reflect changes made on screens opened from
        // here.
        getPromoteIncome();
    }

    @Override
    public PromotePresenter initPresenter() {
        return new PromotePresenter();
    }

    private void getPromoteIncome() {
        Map<String, Object> params = MD5Util.getPublicParams();
        // APP_TYPE 0 sends key promote; any other value sends promote_ry.
        params.put("key", BmConstant.APP_TYPE == 0 ? "promote" : "promote_ry");
        mPresenter.getPromoteIncome(params);
    }

    /**
     * Not sticky, so only events posted while this activity is registered trigger a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIntegral(UpdateInfo event) {
        getPromoteIncome();
    }

    /**
     * Last successful income response; the share dialogs take their copy text from it and do not
     * open while it is null.
     */
    private PromoteIncomeBean pib;
    /**
     * Referral link from the last successful setPromoteLink; empty until then.
     */
    private String promoteLink;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_income_integral
                || id == R.id.id_tv_view_actionBar_rightTitle
                || id == R.id.tv_income_integral_total) { // 推广收益明细
            PromoteIncomeActivity.startPromoteIncome(context);
        } else if (id == R.id.rl_promote_people) { // 推广用户明细
            PromoteIncomeActivity.startPromotePeople(context);
        } else if (id == R.id.tv_reward) { // 推广奖励点击查看
            CommonWebViewActivity.startWebView(context, (BmConstant.INTEGRAL_REWARD + (AppUtils.isShowBuyAloneScript() ? "?buyAloneRule=true" : "")), "积分及奖励明细", true);
        } else if (id == R.id.iv_share_link) { // 分享链接

            // With no link yet, fetches it with show true so setPromoteLink opens the text share
            // when it arrives; the QR branch does the same with isText false.
            if (TextUtils.isEmpty(promoteLink)) {
                getPromoteLink(true, true);
                return;
            }
            showShapeLoad(true);
        } else if (id == R.id.iv_share_qrcode) { // 分享二维码
            if (TextUtils.isEmpty(promoteLink)) {
                getPromoteLink(true, false);
                return;
            }
            showShapeLoad(false);
        }
    }

    /**
     * Uses the stored user ID as the referrer and passes show and isText on with the request.
     */
    private void getPromoteLink(boolean show, boolean isText) {
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("referrerUserId", SPUtils.getUserID());
        mPresenter.getPromoteLink(params, show, isText);
    }

    @Override
    public void setPromoteIncome(DataObject<PromoteIncomeBean> object) {
        dismissLoadingDialog();
        // Status 1 with content counts as success; anything else ends the refresh as failed and
        // shows the server message, or the generic network error when that message is empty.
        if (1 == object.getStatus() && object.getContent() != null) {
            pib = object.getContent();
            mTvIncomeIntegralTotal.setText(AppUtils.doubleFormat(pib.getTotalAmountStr()));
            mTvPromoteUserTotal.setText(AppUtils.doubleFormat(pib.getPromoteNumber()));
            // buttonDisplay "0" shows both share buttons; any other value keeps only the link
            // button.
            if (pib.getConfigurationVo().getButtonDisplay().equals("0")) {
                ivShareLink.setVisibility(View.VISIBLE);
                ivShareQrcode.setVisibility(View.VISIBLE);
            } else {
                ivShareLink.setVisibility(View.VISIBLE);
                ivShareQrcode.setVisibility(View.GONE);
            }
            mTvIntegralTotal.setText("含可提现收益：" + AppUtils.doubleFormat(pib.getWithdrawalAmountStr()) + "积分");
            mSrl.finishRefresh(true);
        } else {
            mSrl.finishRefresh(false);
            toast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    @Override
    public void setPromoteLink(DataObject<String> object, boolean isRequest, boolean isText) {
        dismissLoadingDialog();
        // Only status 1 stores the link; when isRequest is true a share tap started this fetch, so
        // the matching dialog opens now.
        if (object.getStatus() == 1) {
            promoteLink = object.getContent();
            if (isRequest) {
                showShapeLoad(isText);
            }
        } else {
            toast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    private void showShapeLoad(boolean isText) {
        // Nothing opens until income has loaded, because the copy text comes from pib; both dialog
        // kinds use the tag shareText.
        if (null != pib) {
            if (isText) {
                PromoteShareDialog shareDialog = PromoteShareDialog.createTextShare(pib.getConfigurationVo().getInviteCopy(), promoteLink);
                shareDialog.show(getSupportFragmentManager(), "shareText");
            } else {
                PromoteShareDialog shareDialog = PromoteShareDialog.createQrCodeShare(pib.getConfigurationVo().getQrCodeCopy(), promoteLink);
                shareDialog.show(getSupportFragmentManager(), "shareText");
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void onError(Throwable e) {
        // Any request failure closes the loading dialog, shows the generic error and ends a
        // pull-to-refresh as failed.
        dismissLoadingDialog();
        toast(getString(R.string.network_err));
        mSrl.finishRefresh(false);
    }

    @Override
    public void onBackPressed() {
        returnGame();
        super.onBackPressed();
    }

    private void returnGame() {
        // Posts only when a package was passed in; a null or empty extra leaves back navigation
        // unchanged.
        if (!TextUtils.isEmpty(gamePackage)) {
            EventBus.getDefault().post(GotoPageEvent.toGame(gamePackage));
        }
    }
}
