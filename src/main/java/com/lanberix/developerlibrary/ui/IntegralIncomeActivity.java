/*
 * Shows the developer's points income screen. initViews sets up the status bar and action bar,
 * hooks up the click targets and asks the presenter for the income figures with the shared public
 * params. The presenter answers through setIntegralIncome, which fills the text views. Clicks
 * either open other screens through ARouter paths or show a rules dialog. setPromoteIncome caches
 * the promotion config in pib and setPromoteLink caches the share link, and showShapeLoad combines
 * the two. Every callback treats status 1 as success; any other status shows the server message as
 * a toast, or the network_err string when that message is empty.
 */
package com.lanberix.developerlibrary.ui;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberix.developerlibrary.R;
import com.lanberix.developerlibrary.mvp.contract.IntegralIncomeContract;
import com.lanberix.developerlibrary.mvp.presenter.IntegralIncomePresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.IntegralIncomeBean;
import com.drasalia.basecommonlib.bean.PromoteIncomeBean;
import com.drasalia.basecommonlib.dialog.NoButtonHintDialog;
import com.drasalia.basecommonlib.dialog.PromoteShareDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.StatusCompatUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class IntegralIncomeActivity extends SyvimexMvpActivity<IntegralIncomePresenter>
        implements IntegralIncomeContract.View {

    private TextView tvTotalIntegral;
    private TextView tvWithdrawIntegralHint;
    private TextView tvScriptMoney;
    private TextView tvPromoteMoney;
    private TextView tvWithdrawIntegral;
    private TextView tvPromoteHint;

    private NoButtonHintDialog dialog;

    @Override
    public void initViews() {
        super.initViews();
        // LOLLIPOP_MR1 is API 22, so the first branch runs on API 23 and up and makes the status
        // bar transparent. API 19 to 22 only get the translucent-status window flag, and below API
        // 19 the status bar is left as it is.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, 0);
            StatusCompatUtils.setImmersiveStatusBar(this, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        BaseActionBar actionBarView = findViewById(R.id.action_bar);
        // The eight-digit ARGB value has alpha 00, so the action bar is fully transparent.
        actionBarView.setActionBarBackgroundColor("#00000000");
        actionBarView.setBackBtnResource(R.drawable.back_black);
        // The back button and right title both report to this activity's onClick, which tells them
        // apart by the ids id_ib_view_actionBar_back and id_tv_view_actionBar_rightTitle.
        actionBarView.getBackBtn().setOnClickListener(this);
        actionBarView.setMiddleTitle("积分收益", "#000000");
        actionBarView.setRightTitle("收益规则", "#505050");
        actionBarView.getRightTitle().setOnClickListener(this);

        tvTotalIntegral = findViewById(R.id.tv_total_integral);
        tvWithdrawIntegralHint = findViewById(R.id.tv_withdraw_integral_hint);
        tvScriptMoney = findViewById(R.id.tv_script_money);
        tvPromoteMoney = findViewById(R.id.tv_promote_money);
        tvWithdrawIntegral = findViewById(R.id.tv_withdraw_integral);
        tvPromoteHint = findViewById(R.id.tv_promote_hint);

        findViewById(R.id.ll_script_income).setOnClickListener(this);
        findViewById(R.id.ll_promote_income).setOnClickListener(this);
        findViewById(R.id.rl_withdraw).setOnClickListener(this);
        findViewById(R.id.rl_shape).setOnClickListener(this);
        findViewById(R.id.ll_total_income).setOnClickListener(this);

        // This starts the only request made on screen creation; its reply comes back through
        // setIntegralIncome.
        mPresenter.getIntegralIncome(MD5Util.getPublicParams());
    }

    @Override
    public IntegralIncomePresenter initPresenter() {
        return new IntegralIncomePresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integral_income;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both income rows open the same route. The script row adds jumpType ALONE and the promote
        // row sends no extra, so the target screen can tell which one opened it.
        if (id == R.id.ll_script_income) {
            ARouter.getInstance().build("/user/PromoteIncomeActivity").withString("jumpType", "ALONE").navigation();
        } else if (id == R.id.ll_promote_income) {
            ARouter.getInstance().build("/user/PromoteIncomeActivity").navigation();
        } else if (id == R.id.rl_withdraw) {
            ARouter.getInstance().build("/developer/IntegralWithdrawActivity").navigation();
        } else if (id == R.id.ll_total_income) {
            ARouter.getInstance().build("/user/IntegralDetailActivity").navigation();
        } else if (id == R.id.rl_shape) {
            ARouter.getInstance().build("/user/PromoteActivity").navigation();
        } else if (id == R.id.id_ib_view_actionBar_back) {
            finish();
        } else if (id == R.id.id_tv_view_actionBar_rightTitle) {
            // The dialog is built on the first tap and the same instance is shown on every later
            // tap, so its text is set only once.
            if (dialog == null) {
                dialog = new NoButtonHintDialog();
                dialog.setInfo("结算细则", "单买收益和推广收益会以可提现积分的形式次日发放到开发者账号。\n" +
                        "单买收益=单买脚本价格*10可提现积分，根据单买脚本用户的来源，收益会按照比例给到开发者" +
                        "（开发者自己推广的用户---100%，平台推广的用户---60%）。\n" +
                        "推广收益=用户购买会员/单买脚本的价格*10可提现积分*20%");
            }
            dialog.show(getSupportFragmentManager(), "noHintDialog");
        }
    }

    private PromoteIncomeBean pib;
    private String promoteLink;

    /**
     * Does nothing until setPromoteIncome has stored pib. A true loadLink shows a text share using
     * the invite copy, and false shows a QR-code share using the QR copy. Both pass promoteLink,
     * which is still null if setPromoteLink has not yet succeeded.
     */
    private void showShapeLoad(boolean loadLink) {
        if (pib != null) {
            if (loadLink) {
                PromoteShareDialog.createTextShare(pib.getConfigurationVo().getInviteCopy(),
                        promoteLink).show(getSupportFragmentManager(), "shareText");
            } else {
                PromoteShareDialog.createQrCodeShare(pib.getConfigurationVo().getQrCodeCopy(),
                        promoteLink).show(getSupportFragmentManager(), "shareText");
            }
        }
    }

    private void getPromoteLink(boolean showDialog, boolean share) {
        Map<String, Object> params = MD5Util.getPublicParams();
        // The current user id is sent as the referrer. The two flags go through the presenter
        // unchanged and come back as the arguments of setPromoteLink.
        params.put("referrerUserId", SPUtils.getUserID());
        mPresenter.getPromoteLink(params, showDialog, share);
    }

    @Override
    public void setPromoteLink(@NotNull DataObject<String> response, boolean showDialog, boolean share) {
        dismissLoadingDialog();
        dismissLoadingDialog();
        if (response.getStatus() == 1) {
            promoteLink = response.getContent();
            // With showDialog false the link is only cached. With true the share dialog opens at
            // once, and share picks text (true) or QR code (false).
            if (showDialog) {
                showShapeLoad(share);
            }
        } else {
            toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.network_err) : response.getMsg());
        }
    }

    @Override
    public void setIntegralIncome(@NotNull DataObject<IntegralIncomeBean> response) {
        if (response.getStatus() == 1) {
            IntegralIncomeBean incomeBean = response.getContent();
            tvTotalIntegral.setText(incomeBean.getTotalIntegral());
            tvWithdrawIntegralHint.setText("含提现积分：" + incomeBean.getTotalWithdrawalIntegral());
            tvScriptMoney.setText(String.valueOf(incomeBean.getScriptIntegral()));
            tvPromoteMoney.setText(String.valueOf(incomeBean.getPromotionIntegral()));
            // Only the withdrawal amount goes through AppUtils.doubleFormat; the two integral
            // counts are shown as plain String.valueOf text.
            tvWithdrawIntegral.setText(AppUtils.doubleFormat(incomeBean.getWithdrawalAmountStr()));
        } else {
            toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.network_err) : response.getMsg());
        }
    }

    @Override
    public void setPromoteIncome(@NotNull DataObject<PromoteIncomeBean> response) {
        if (response.getStatus() == 1) {
            // Cached so that showShapeLoad can read the invite and QR copy from its configuration
            // later; a failed response leaves any earlier value in place.
            pib = response.getContent();
        } else {
            toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.network_err) : response.getMsg());
        }
    }
}
