/*
 * Developer center screen: it shows the logged-in user's account, nickname, avatar and developer
 * grade read from SPUtils, the real-name state on the authenticate button, and the developer money
 * and points totals and a promotion hint that DeveloperCenterPresenter fetches. The presenter's
 * results come back through the set callbacks of DeveloperCenterContract.View, which either update
 * the views or toast the server message. One onClick handler routes every tappable entry. A
 * promote link, once received, is kept in promoteLink so later taps on the share row copy it
 * instead of navigating.
 */
package com.lanberix.developerlibrary.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberix.developerlibrary.R;
import com.lanberix.developerlibrary.mvp.contract.DeveloperCenterContract;
import com.lanberix.developerlibrary.mvp.presenter.DeveloperCenterPresenter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.DeveloperIncomeBean;
import com.drasalia.basecommonlib.bean.PromoteIncomeBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.UrlUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with ARouter under this path, so other modules can open the screen by its route
 * string.
 */
@Route(path = "/developer/DeveloperCenterActivity")
public class DeveloperCenterActivity extends SyvimexMvpActivity<DeveloperCenterPresenter> implements DeveloperCenterContract.View {
    private Button btnAuthenticate;
    private Button btnApplication;
    private TextView tvMoney;
    private TextView tvIntegral;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvAccount;
    private ImageView ivDeveloperLevel;
    /**
     * Set to true only after the first successful income response. onResume refreshes income only
     * while this is true, so the first fetch always comes from setEvents.
     */
    private boolean isInitDeveloperIncome = false;
    private TextView tvPromoteHint;
    private LinearLayout llAuthenticate;
    private View vAuthenticate;
    private RelativeLayout rlUserHead;
    /**
     * Holds the link from the last successful setPromoteLink and is null until then. While it is
     * empty, the share row opens PromoteActivity instead of copying.
     */
    private String promoteLink;

    @Override
    public void initDatas() {
        // Profile fields are filled only for a logged-in user; otherwise the layout's default
        // texts and image stay.
        if (SPUtils.isLogin()) {
            setInfoUI();
        }
    }

    private void setInfoUI() {
        //设置用户账号
        tvAccount.setText(SPUtils.getUserName());

        if (!TextUtils.isEmpty(SPUtils.getNickname())) {
            tvName.setText(SPUtils.getNickname());

        } else {
            tvName.setText("您还未设置昵称");
        }
        // The grade badge is shown only for developer status 1. Any other status leaves the
        // badge's visibility as the layout sets it.
        if (SPUtils.getDeveloperStatus() == 1) {
            ivDeveloperLevel.setVisibility(View.VISIBLE);
            // AppUtils.getDeveloperGrade maps the stored level number to a drawable resource id
            // for the badge.
            ivDeveloperLevel.setImageResource(AppUtils.getDeveloperGrade(SPUtils.getDeveloperLevel()));
        }
        // The avatar is drawn as a circle, with weidenglu_touxiang as the placeholder image.
        BmImageLoader.displayCircleImage(this, SPUtils.getUserAvatar(), ivIcon, R.drawable.weidenglu_touxiang);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from the authentication screen restyles the
        // button. Status 0 gets the unauthenticated text and style; any other value gets the
        // authenticated one.
        if (SPUtils.getAuthentication() == 0) {
            btnAuthenticate.setText("实名认证");
            btnAuthenticate.setBackgroundResource(R.drawable.shape_btn_not_authenticate);
            btnAuthenticate.setTextColor(resources.getColor(R.color.white));
        } else {
            btnAuthenticate.setText("已认证");
            btnAuthenticate.setTextColor(resources.getColor(R.color.color_FF9800));
            btnAuthenticate.setBackgroundResource(R.drawable.shape_btn_authenticate);
        }
        if (isInitDeveloperIncome) {
            mPresenter.getDeveloperIncome(MD5Util.getPublicParams());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        tvMoney = findViewById(R.id.tv_money);
        tvIntegral = findViewById(R.id.tv_integral);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvAccount = findViewById(R.id.tv_account);
        rlUserHead = findViewById(R.id.rl_user_head);
        tvPromoteHint = findViewById(R.id.tv_promote_hint);
        llAuthenticate = findViewById(R.id.ll_authenticate);
        vAuthenticate = findViewById(R.id.v_authenticate);
        btnAuthenticate = findViewById(R.id.btn_authenticate);
        btnApplication = findViewById(R.id.btn_application);
        // The apply button shows only for developer status 0. The status is read once here, so the
        // button's visibility does not change on resume.
        btnApplication.setVisibility(SPUtils.getDeveloperStatus() == 0 ? View.VISIBLE : View.GONE);
        ivDeveloperLevel = findViewById(R.id.iv_developer_level);
        //左上角返回按钮点击事件
        BaseActionBar baseActionBar = findViewById(R.id.action_bar);
        baseActionBar.setActionBarBackgroundColor("#ffffff");
        baseActionBar.setBackBtnResource(R.drawable.back_black);
        baseActionBar.setMiddleTitle(R.string.developer_center, "#000000");
        baseActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share row is shown or hidden by AppUtils.isShowBuyAloneScript; its click is still
        // wired in setEvents either way.
        findViewById(R.id.rl_shape).setVisibility(AppUtils.isShowBuyAloneScript() ? View.VISIBLE : View.GONE);

        // The ROOT_AND_SHAHE flag chooses which block appears. True shows the user head and hides
        // the real-name row and its divider; false does the opposite.
        if (BmConstant.ROOT_AND_SHAHE) {
            rlUserHead.setVisibility(View.VISIBLE);
            llAuthenticate.setVisibility(View.GONE);
            vAuthenticate.setVisibility(View.GONE);
        } else {
            rlUserHead.setVisibility(View.GONE);
            llAuthenticate.setVisibility(View.VISIBLE);
            vAuthenticate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DeveloperCenterPresenter initPresenter() {
        return new DeveloperCenterPresenter();
    }

    @Override
    public void setEvents() {

        // Every entry below, including both authenticate controls, routes to this activity's
        // onClick.
        llAuthenticate.setOnClickListener(this);
        findViewById(R.id.ll_make_script).setOnClickListener(this);
        findViewById(R.id.ll_release_script).setOnClickListener(this);
        findViewById(R.id.ll_wish).setOnClickListener(this);
        btnApplication.setOnClickListener(this);
        findViewById(R.id.ll_developer_level).setOnClickListener(this);
        findViewById(R.id.rl_money_income).setOnClickListener(this);
        findViewById(R.id.rl_integral_income).setOnClickListener(this);
        findViewById(R.id.ll_release_record).setOnClickListener(this);
        findViewById(R.id.rl_shape).setOnClickListener(this);
        btnAuthenticate.setOnClickListener(this);
        //获取开发者收益信息
        if (SPUtils.getDeveloperStatus() != 0) {
            mPresenter.getDeveloperIncome(MD5Util.getPublicParams());
        }
        // The key sent depends on APP_TYPE: 0 asks for "promote" and any other value asks for
        // "promote_ry". The reply arrives in setPromoteIncome.
        mPresenter.getPromoteIncome(BmConstant.APP_TYPE == 0 ? "promote" : "promote_ry");

    }

    @Override
    public int layoutId() {
        return R.layout.activity_developer_center;
    }

    @Override
    public void onClick(View view) {
        // Branch order matters. Authenticate, apply, release script, wish, level and share come
        // before the developer-status check and work for everyone. The branches after that check
        // are reached only when the status is not 0; for status 0 a no-permission toast is shown
        // instead.
        int id = view.getId();
        if (id == R.id.ll_authenticate || id == R.id.btn_authenticate) {//实名认证跳转
            // Authentication status 0 opens the real-name flow; any other value only toasts that
            // the account is already verified.
            if (SPUtils.getAuthentication() == 0) {
                ARouter.getInstance().build("/user/AuthenticateActivity").navigation();
            } else {
                toast("账号已认证");
            }
        } else if (id == R.id.btn_application) {//去申请
            BMDialogUtils.getDialogTwoBtn(DeveloperCenterActivity.this, "成为开发者", "请咨询联系客服。\n 客服在线时间：8:00-22:00", "取消", "联系客服", new BmCommonDialog.OnDialogClickListener() {
                @Override
                public void OnViewClick(BmCommonDialog dialog, int OperationType) {
                    // Only operation type 3 triggers the support jump; any other type just lets
                    // the dialog handle itself.
                    if (3 == OperationType) {
                        AppUtils.jumpQQServer(context);
                    }
                }
            }).show();
        } else if (id == R.id.ll_release_script) {//发布脚本
            // This entry sits before the general developer gate, so it checks the status itself
            // and toasts a developer-only message.
            if (SPUtils.getDeveloperStatus() == 0) {
                toast("成为开发者才能发布脚本");
            } else {
                ARouter.getInstance().build("/app/ReleaseScriptActivity").navigation();
            }
        } else if (id == R.id.ll_wish) {//许愿
            //跳转到许愿界面
            MakeWishListActivity.Companion.start(this);
        } else if (id == R.id.ll_developer_level) {//等级信息
            DeveloperLevelActivity.jumpLevel(context);
        } else if (id == R.id.rl_shape) {
            // A link already cached by setPromoteLink is copied straight away; without one,
            // PromoteActivity is opened.
            if (TextUtils.isEmpty(promoteLink)) {
                ARouter.getInstance().build("/user/PromoteActivity").navigation();
            } else {
                copy(promoteLink);
            }
        } else if (SPUtils.getDeveloperStatus() == 0) {
            //以下入口仅开发者可用
            toast("您当前不是开发者，无权访问");
        } else if (id == R.id.ll_release_record) {//发布记录
            ARouter.getInstance().build("/app/ReleaseRecordActivity").navigation();
        } else if (id == R.id.ll_make_script) {//去制作脚本
            BMDialogUtils.getDialogTwoBtn(DeveloperCenterActivity.this, "提示", "一键玩APP可制作脚本，是否立即前往 ", "取消", "立即前往", new BmCommonDialog.OnDialogClickListener() {
                @Override
                public void OnViewClick(BmCommonDialog dialog, int OperationType) {
                    if (3 == OperationType) {
                        // If the external scripting app's package is installed, its welcome
                        // activity is started directly in a new task. Otherwise AppUtils opens the
                        // website instead.
                        if (AppUtils.isAppInstall(DeveloperCenterActivity.this, "com.zaldetec.kaifaban")) {
                            Intent intent = new Intent();
                            intent.setClassName("com.zaldetec.kaifaban", "com.zaldetec.kaifaban.activity.activity_welcome");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            AppUtils.openUrl(context, "http://www.zaldetec.com/");
                        }
                    }
                }
            }).show();
        } else if (id == R.id.ll_release_script) {
            ARouter.getInstance().build("/app/ReleaseScriptActivity").navigation();
        } else if (id == R.id.rl_integral_income) {//积分收益
            startActivity(new Intent(context, IntegralIncomeActivity.class));
        } else if (id == R.id.rl_money_income) {//开发者收益
            startActivity(new Intent(context, MyIncomeActivity.class));
        }
    }

    @Override
    public void setDeveloperIncome(@NotNull DataObject<DeveloperIncomeBean> result) {
        // Status 1 means success. The points and amount strings are formatted by
        // AppUtils.doubleFormat before display.
        if (result.getStatus() == 1) {
            tvIntegral.setText(AppUtils.doubleFormat(result.getContent().getTotalIntegralStr()));
            tvMoney.setText(AppUtils.doubleFormat(result.getContent().getTotalAmountStr()));
            // Turns on the onResume refresh, so later returns to this screen reload the totals.
            isInitDeveloperIncome = true;
        } else {
            toast(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.network_err) : result.getMsg());
        }
    }

    @Override
    public void setPromoteLink(@NotNull DataObject<String> result) {
        // A link is cached and copied at once only when the status is 1 and the content is
        // non-empty. A success with empty content falls through to the toast, which shows the
        // server message or the generic network error.
        if (result.getStatus() == 1 && !TextUtils.isEmpty(result.getContent())) {
            promoteLink = result.getContent();
            copy(result.getContent());
        } else {
            toast(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.network_err) : result.getMsg());
        }
    }

    private void copy(String content) {

        // Reports the copy result either way, so the user knows whether the link reached the
        // clipboard.
        boolean isSuccess = AppUtils.copy(content);
        toast(isSuccess ? "复制成功，可前往QQ或微信粘贴" : "复制失败，请重试");

    }


    @Override
    public void setPromoteIncome(@NotNull DataObject<SingleKeyBean> result) {
        if (result.getStatus() == 1) {
            // The config value arrives URL-encoded. It is decoded first and then parsed from JSON
            // into PromoteIncomeBean; an empty decoded string leaves the hint unchanged.
            String temp = UrlUtils.URLDecoderString(result.getContent().getValue());
            if (!TextUtils.isEmpty(temp)) {
                PromoteIncomeBean beans = BmGsonUtils.fromJson(temp, PromoteIncomeBean.class);
                // The hint is replaced only by a non-empty purchaseScriptCopy; otherwise the
                // layout text stays.
                if (!TextUtils.isEmpty(beans.getPurchaseScriptCopy())) {
                    tvPromoteHint.setText(beans.getPurchaseScriptCopy());
                }
            }

        } else {
            toast(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.network_err) : result.getMsg());
        }
    }
}
