/*
 * Shows the user's points, split into bound and withdrawable amounts, lets the user trade points
 * for days of one of three membership tiers, and handles daily sign-in. initDatas asks the
 * presenter for mall data and sign-in detail. The presenter answers through setIntegralMall and
 * setSignRewardInDetail, and setIntegralMall stores bean, which the tier tabs, the exchange
 * buttons, getOriginalPrice and checkVipMode then read. vipState picks the tier for all pricing,
 * hints and exchange requests. A successful sign-in reloads both requests, and so do later resumes
 * and the IntegralPayEvent and UpdateInfo events, which arrive only between initViews registering
 * and onDestroy unregistering.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.ARouterConstant;
import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.ExchangeVipBean;
import com.drasalia.basecommonlib.bean.IntegralMallBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.dialog.ExchangeVipDialog;
import com.drasalia.basecommonlib.dialog.SelectExchangeDialog;
import com.drasalia.basecommonlib.dialog.SignInDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.event.ExchangeEvent;
import com.drasalia.basecommonlib.event.GotoPageEvent;
import com.drasalia.basecommonlib.event.IntegralChangeEvent;
import com.drasalia.basecommonlib.event.IntegralPayEvent;
import com.drasalia.basecommonlib.event.SignInEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.DoubleUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.StatusCompatUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.basecommonlib.widget.autoTextView.AutofitHelper;
import com.drasalia.basecommonlib.widget.autoTextView.AutofitTextView;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.IntegralMallContract;
import com.drasalia.usercenter.mvp.presenter.IntegralMallPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/IntegralMallActivity")
public class IntegralMallActivity extends SyvimexMvpActivity<IntegralMallPresenter> implements IntegralMallContract.View, SelectExchangeDialog.OnDialogExchangeListener {

    private TextView mTvIntegral;
    private EditText mEtDay;
    private TextView mTvConsumeWithdrawIntegral;
    private TextView mTvConsume;
    private LinearLayout mLlContext;
    private TextView mTvSvipRule;
    private TextView mTvVipRule;
    private TextView mTvCip;
    private TextView mTvCipRule;
    private TextView mTvVip;
    private TextView mTvSvip;
    private View mVCip;
    private View mVVip;
    private View mVSvip;
    /**
     * Last successful mall response; it stays null until setIntegralMall succeeds, and the tab,
     * exchange and price code dereference it.
     */
    private IntegralMallBean bean;
    /**
     * Package from the "gamePackage" extra; returnGame posts a go-to-game event only when it is
     * non-empty.
     */
    private String gamePackName;
    /**
     * Any value other than 0 or 1 falls into the svip branch of checkVipMode, getOriginalPrice and
     * the id lookups.
     */
    private int vipState = 0;  //0: cipvip  1:vip  2:svip
    private AutofitTextView mTvBindIntegral;
    private AutofitTextView mTvWithdrawIntegral;
    /**
     * -1 means no tab is preselected; any other value replaces vipState on the next successful
     * mall load.
     */
    @Autowired
    int selectTab = -1;
    private TextView mTvSign;
    private ImageView mIvSign;
    private TextView mTvSignHint;
    /**
     * Set by the daily sign-in entries: sign in on arrival when not yet signed in today.
     */
    private boolean autoSign;

    /**
     * Starts the screen with no extras, so there is no game to return to, no preselected tab and
     * no auto sign-in.
     */
    public static void jumpIntegralMall(Context context) {
        context.startActivity(new Intent(context, IntegralMallActivity.class));
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the reload and the later view updates run
     * where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIntegral(IntegralPayEvent event) {
        initDatas();
    }

    /**
     * Set by the first onResume: onCreate has loaded on arrival, and a second load then could
     * answer after the arrival sign-in's reload and show the day as not signed.
     */
    private boolean resumedOnce;

    /**
     * Later resumes, such as coming back from the pay, withdraw or record screens, reload points
     * and sign-in state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) {
            initDatas();
        }
        resumedOnce = true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Above API 22 the status bar is made transparent through the utility; older versions fall
        // back to the translucent window flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, 0);
            StatusCompatUtils.setImmersiveStatusBar(this, false);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Registered here and unregistered in onDestroy, so the event handlers fire only while the
        // activity exists.
        EventBus.getDefault().register(this);
        gamePackName = getIntent().getStringExtra("gamePackage");
        // This replaces whatever selectTab held with the "indexTab" extra, or -1 when that extra
        // is absent.
        selectTab = getIntent().getIntExtra("indexTab", -1);
        autoSign = getIntent().getBooleanExtra(ARouterConstant.Parameter.AUTO_SIGN, false);
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#f5f6fa");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("我的积分", "#000000");
        // The toolbar back button skips onBackPressed, so it calls returnGame itself before
        // finishing.
        actionBar.getBackBtn().setOnClickListener(view -> {
            returnGame();
            finish();
        });
        actionBar.getRightTitle().setOnClickListener(view -> {
            IntegralActivity.jumpIntegral(context);
        });
        actionBar.setRightTitle("明细", R.color.color_505050);
        mTvIntegral = findViewById(R.id.tv_integral);
        mEtDay = findViewById(R.id.et_day);
        mTvConsumeWithdrawIntegral = findViewById(R.id.tv_consume_withdraw_integral);
        mTvConsume = findViewById(R.id.tv_consume);
        mLlContext = findViewById(R.id.ll_context);
        mTvSvipRule = findViewById(R.id.tv_svip_rule);
        mTvVipRule = findViewById(R.id.tv_vip_rule);
        mTvCip = findViewById(R.id.tv_cip);
        mTvCipRule = findViewById(R.id.tv_cip_rule);
        mTvVip = findViewById(R.id.tv_vip);
        mTvSvip = findViewById(R.id.tv_svip);
        mVCip = findViewById(R.id.v_cip);
        mVVip = findViewById(R.id.v_vip);
        mVSvip = findViewById(R.id.v_svip);
        mTvBindIntegral = findViewById(R.id.tv_bind_integral);
        mTvWithdrawIntegral = findViewById(R.id.tv_withdraw_integral);
        // Keep both integral texts at the same (smaller) size
        AutofitHelper.OnTextSizeChangeListener listener = (autofitTextView, textSize) -> {
            float bindSize = mTvBindIntegral.getTextSize();
            float withdrawSize = mTvWithdrawIntegral.getTextSize();
            if (bindSize > withdrawSize) {
                mTvBindIntegral.setTextSize(TypedValue.COMPLEX_UNIT_PX, withdrawSize);
            } else {
                mTvWithdrawIntegral.setTextSize(TypedValue.COMPLEX_UNIT_PX, bindSize);
            }
        };
        mTvBindIntegral.setOnTextSizeChangeListener(listener);
        mTvWithdrawIntegral.setOnTextSizeChangeListener(listener);
        mTvSign = findViewById(R.id.tv_sign);
        mIvSign = findViewById(R.id.iv_sign);
        mTvSignHint = findViewById(R.id.tv_sign_hint);
        mTvIntegral.setOnClickListener(this);
        findViewById(R.id.ll_sign_in).setOnClickListener(this);
        findViewById(R.id.ll_promote).setOnClickListener(this);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_exchange_record).setOnClickListener(this);
        findViewById(R.id.rl_cip).setOnClickListener(this);
        findViewById(R.id.rl_svip).setOnClickListener(this);
        findViewById(R.id.rl_vip).setOnClickListener(this);
        findViewById(R.id.tv_pay_integral).setOnClickListener(this);
        findViewById(R.id.tv_exchange_all).setOnClickListener(this);
        findViewById(R.id.tv_exchange).setOnClickListener(this);
        // Recomputes the cost preview on every keystroke from the typed day count and the selected
        // tier's daily price.
        mEtDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview shows zero for empty text and before the first successful load,
                // since bean is still null then.
                if (bean != null && s != null && s.length() > 0) {
                    int originalPrice = getOriginalPrice();
                    long total;
                    try {
                        // The cast to long happens before the multiply, so a large day count times
                        // the price cannot wrap an int. Text that Integer cannot parse, such as
                        // ten or more digits past its range, takes the catch and shows zero.
                        total = (long) Integer.parseInt(s.toString()) * originalPrice;
                    } catch (NumberFormatException e) {
                        mTvConsume.setText(0 + "积分");
                        mTvConsumeWithdrawIntegral.setText("(含消耗可提现积分：" + 0 + ")");
                        return;
                    }
                    // Bound points are counted first, and only the excess is drawn from
                    // withdrawable points. Example: 30 days at 100 per day is 3000; with 2500
                    // bound, the label shows 3000 with 500 withdrawable.
                    if (total > bean.getIntegralUserVo().getAmount()) {
                        mTvConsume.setText(total + "积分");
                        double withdraw = total - bean.getIntegralUserVo().getAmount();
                        mTvConsumeWithdrawIntegral.setText("(含消耗可提现积分：" + withdraw + ")");
                    } else {
                        mTvConsume.setText(total + "积分");
                        mTvConsumeWithdrawIntegral.setText("(含消耗可提现积分：" + 0 + ")");
                    }
                } else {
                    mTvConsume.setText(0 + "积分");
                    mTvConsumeWithdrawIntegral.setText("(含消耗可提现积分：" + 0 + ")");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public IntegralMallPresenter initPresenter() {
        return new IntegralMallPresenter();
    }

    @Override
    public void initDatas() {
        mPresenter.getIntegralMall(MD5Util.getPublicParams());
        mPresenter.getSignRewardInDetail(MD5Util.getPublicParams());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    public void onClick(View v) {
        // The id if-chain routes each registered click; the tier, exchange-all and exchange
        // branches all need bean loaded.
        int id = v.getId();
        if (id == R.id.tv_pay_integral) {
            IntegralPayActivity.jumpIntegralPay(context);
        } else if (id == R.id.ll_promote) {
            PromoteActivity.jumpPromote(context);
        } else if (id == R.id.tv_withdraw) {
            ARouter.getInstance()
                    .build("/developer/IntegralWithdrawActivity")
                    .navigation();
        } else if (id == R.id.tv_exchange_record) {
            ExchangeRecordActivity.jumpExchangeRecord(context);
        } else if (id == R.id.rl_cip) {
            // Each tier tab sets vipState and redraws through checkVipMode, which also clears the
            // typed day count.
            vipState = 0;
            checkVipMode();
        } else if (id == R.id.rl_vip) {
            vipState = 1;
            checkVipMode();
        } else if (id == R.id.rl_svip) {
            vipState = 2;
            checkVipMode();
        } else if (id == R.id.tv_exchange_all) {
            // The most days affordable is the sum of both balances divided by the daily price,
            // truncated by the int cast. Example: 250 bound plus 80 withdrawable at 100 per day
            // gives 3.3, so 3 days.
            int maxNum = (int) ((bean.getIntegralUserVo().getAmount() + bean.getIntegralUserVo().getWithdrawalAmount()) / getOriginalPrice());
            if (maxNum > 0) {
                mEtDay.setText(maxNum + "");
                mEtDay.setSelection(mEtDay.getText().length());
            } else {
                toast("当前暂无可兑换天数");
            }
        } else if (id == R.id.ll_sign_in) {
            // The outcome comes back in signInResult.
            mPresenter.signIn(MD5Util.getPublicParams());
        } else if (id == R.id.tv_exchange) {
            // Checks run in order: empty, unparsable, above the affordable maximum, below the tier
            // minimum. The first failure toasts and stops before any request.
            if (TextUtils.isEmpty(mEtDay.getText().toString())) {
                toast("兑换天数不能为空");
                return;
            }
            int currentDay = 0;
            try {
                currentDay = Integer.parseInt(mEtDay.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                toast("数据异常，请重新填写日期");
                return;
            }
            // Same maximum as exchange-all, but a non-positive combined balance yields 0, so every
            // positive day count is rejected.
            int maxNum = (int) (bean.getIntegralUserVo().getAmount() + bean.getIntegralUserVo().getWithdrawalAmount() > 0 ? ((bean.getIntegralUserVo().getAmount() + bean.getIntegralUserVo().getWithdrawalAmount()) / getOriginalPrice()) : 0);
            if (currentDay > maxNum) {
                toast("兑换天数不能超过最多可兑换天数");
                return;
            }
            // The minimum days come from the user data, chosen per tier with the same 0/1/other
            // mapping as vipState.
            int minDays = vipState == 0 ? bean.getIntegralUserVo().getCipExchangeDay() : vipState == 1 ? bean.getIntegralUserVo().getVipExchangeDay() : bean.getIntegralUserVo().getSvipExchangeDay();
            if (currentDay < minDays) {
                toast("兑换天数必须大于等于" + minDays + "天，请重新输出");
                return;
            }
            int id1 = vipState == 0 ? bean.getIntegralMallMap().getCip().getId() : vipState == 1 ? bean.getIntegralMallMap().getVip().getId() : bean.getIntegralMallMap().getSvip().getId();
            // The third argument, fixed at 1 here, fills the slot that onDialogExchange fills with
            // its exchangeRole.
            mPresenter.exchangeVip(id1, currentDay, 1);
        }
    }

    /**
     * Clearing mEtDay also fires the text watcher with empty text, which resets both cost labels.
     * The hint then shows the selected tier's minimum days. The selected tab turns black and bold
     * with its indicator VISIBLE, while the others use INVISIBLE, which keeps their layout space.
     */
    private void checkVipMode() {
        mEtDay.setText("");
        mTvConsume.setText(0 + "积分");
        mTvConsumeWithdrawIntegral.setText("(含消耗可提现积分：" + 0 + ")");
        Resources resources = getResources();
        if (vipState == 0) {
            mEtDay.setHint("请输入需兑换天数，" + bean.getIntegralUserVo().getCipExchangeDay() + "天起兑");
            mTvVip.setTextColor(resources.getColor(R.color.color_323232));
            mTvCip.setTextColor(resources.getColor(R.color.black));
            mTvSvip.setTextColor(resources.getColor(R.color.color_323232));
            setTextStyle(mTvVip, false);
            setTextStyle(mTvCip, true);
            setTextStyle(mTvSvip, false);
            mVCip.setVisibility(View.VISIBLE);
            mVVip.setVisibility(View.INVISIBLE);
            mVSvip.setVisibility(View.INVISIBLE);
        } else if (vipState == 1) {
            mEtDay.setHint("请输入需兑换天数，" + bean.getIntegralUserVo().getVipExchangeDay() + "天起兑");
            mTvVip.setTextColor(resources.getColor(R.color.black));
            mTvCip.setTextColor(resources.getColor(R.color.color_323232));
            mTvSvip.setTextColor(resources.getColor(R.color.color_323232));
            setTextStyle(mTvVip, true);
            setTextStyle(mTvCip, false);
            setTextStyle(mTvSvip, false);
            mVCip.setVisibility(View.INVISIBLE);
            mVVip.setVisibility(View.VISIBLE);
            mVSvip.setVisibility(View.INVISIBLE);
        } else {
            mEtDay.setHint("请输入需兑换天数，" + bean.getIntegralUserVo().getSvipExchangeDay() + "天起兑");
            mTvVip.setTextColor(resources.getColor(R.color.color_323232));
            mTvCip.setTextColor(resources.getColor(R.color.color_323232));
            mTvSvip.setTextColor(resources.getColor(R.color.black));
            setTextStyle(mTvVip, false);
            setTextStyle(mTvCip, false);
            setTextStyle(mTvSvip, true);
            mVCip.setVisibility(View.INVISIBLE);
            mVVip.setVisibility(View.INVISIBLE);
            mVSvip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles synthetic bold on the view's own TextPaint instead of swapping its typeface.
     */
    private void setTextStyle(TextView textView, boolean isBlod) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBlod);
    }

    /**
     * Daily price of the selected tier: 0 is cip, 1 is vip, and any other value is svip.
     */
    private int getOriginalPrice() {
        return vipState == 0 ? bean.getIntegralMallMap().getCip().getOriginalPrice() : vipState == 1 ? bean.getIntegralMallMap().getVip().getOriginalPrice() : bean.getIntegralMallMap().getSvip().getOriginalPrice();
    }

    @Override
    public void showLoading() {
        showProgressDialog("兑换中");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setIntegralMall(DataObject<IntegralMallBean> object) {
        // Success needs status 1 and a non-null content; anything else hides the panel and toasts.
        if (object != null && object.getStatus() == 1 && object.getContent() != null) {
            mLlContext.setVisibility(View.VISIBLE);
            bean = object.getContent();
            // The headline total adds the two balances parsed from their string fields, while the
            // bound label formats the numeric getAmount.
            mTvIntegral.setText(AppUtils.doubleFormat(DoubleUtils.add(Double.parseDouble(object.getContent().getIntegralUserVo().getAmountStr()), Double.parseDouble(object.getContent().getIntegralUserVo().getWithdrawalAmountStr()))));
            mTvSvipRule.setText(object.getContent().getIntegralMallMap().getSvip().getOriginalPrice() + "积分/天");
            mTvVipRule.setText(object.getContent().getIntegralMallMap().getVip().getOriginalPrice() + "积分/天");
            mTvCipRule.setText(object.getContent().getIntegralMallMap().getCip().getOriginalPrice() + "积分/天");
            mTvBindIntegral.setText(AppUtils.doubleFormat(object.getContent().getIntegralUserVo().getAmount()));
            mTvWithdrawIntegral.setText(AppUtils.doubleFormat(Double.parseDouble(object.getContent().getIntegralUserVo().getWithdrawalAmountStr())));
            // selectTab is applied once and then reset to -1, so reloads from resume, events or
            // sign-in keep the tab the user picked.
            if (selectTab != -1) {
                vipState = selectTab;
                selectTab = -1;
            }
            // Runs on every successful load, so a reload clears any day count the user was typing.
            checkVipMode();
        } else {
            mLlContext.setVisibility(View.GONE);
            // The toast shows the server message when there is one, otherwise the network error
            // string.
            toast(object == null || TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    @Override
    public void exchangeVipResult(DataObject<ExchangeVipBean> object, int type) {
        // Setting empty text fires the watcher, which zeros both cost labels, whether or not the
        // exchange succeeded.
        mEtDay.setText("");
        mTvConsume.setText(0 + "积分");
        if (object != null && object.getStatus() == 1 && object.getContent() != null) {
            // On success, other subscribers learn of the exchange and the points change through
            // these events, and the result dialog opens with the same type the request carried.
            EventBus.getDefault().post(new ExchangeEvent());
            EventBus.getDefault().post(new IntegralChangeEvent());
            ExchangeVipDialog.createExchangeVip(type, object.getContent()).show(getSupportFragmentManager(), "exchangeVip");
        } else {
            toast(object == null || TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    @Override
    public void setSignRewardInDetail(DataObject<SignInRewardDetailBean> object) {
        if (object != null && object.getStatus() == 1 && object.getContent() != null) {
            mTvSignHint.setText("已连续签到" + object.getContent().getSequentialDay() + "天，每日得" + object.getContent().getIntegralStr() + "积分");
            // 0 means not yet signed today: the label invites a sign-in, the icon shows, and an
            // arrival with autoSign signs in at once.
            if (object.getContent().getSignIsOrNot() == 0) {
                mTvSign.setText("每日签到");
                mIvSign.setVisibility(View.VISIBLE);
                if (autoSign) {
                    mPresenter.signIn(MD5Util.getPublicParams());
                }
            } else {
                mTvSign.setText("今日已签");
                mIvSign.setVisibility(View.GONE);
            }
            // Only the first load after arrival signs in.
            autoSign = false;
        } else {
            toast(object == null || TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    @Override
    public void signInResult(DataObject<SignIntegralBean> object) {
        // Success needs only status 1; a null content is passed to the dialog unchanged.
        if (object != null && object.getStatus() == 1) {
            SignInDialog dialog = new SignInDialog();
            dialog.setBean(object.getContent());
            dialog.show(getSupportFragmentManager(), "signDialog");
            EventBus.getDefault().post(new SignInEvent());
            // The reload refreshes the points total and switches the label to signed through
            // setSignRewardInDetail.
            initDatas();
        } else {
            // A failed sign-in is only logged, with no toast to the user.
            ALog.i(object == null || TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIntegral(UpdateInfo bean) {
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps type to a tier id with the same 0/1/other rule as vipState. process and exchangeRole go
     * in the slots the exchange button fills with the day count and 1.
     */
    @Override
    public void onDialogExchange(int type, int process, int exchangeRole) {
        int id = type == 0 ? bean.getIntegralMallMap().getCip().getId() : type == 1 ? bean.getIntegralMallMap().getVip().getId() : bean.getIntegralMallMap().getSvip().getId();
        mPresenter.exchangeVip(id, process, exchangeRole);
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super finishes the activity.
        returnGame();
        super.onBackPressed();
    }

    /**
     * 返回到游戏
     */
    private void returnGame() {
        // Only a non-empty package from the launching Intent posts the event; the method itself
        // never finishes the screen.
        if (!TextUtils.isEmpty(gamePackName)) {
            EventBus.getDefault().post(GotoPageEvent.toGame(gamePackName));
        }
    }
}
