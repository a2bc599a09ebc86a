/*
 * Runs the screen for buying points with money. On start it asks the presenter for the card list
 * and the pay channels, and the replies come back through setIntegralPayPage and setPayChannel.
 * The user either picks a card, which fills the amount field, or types an amount; tapping a
 * channel then builds a signed recharge request in onChannelClick. The order comes back in
 * setPayOrder, which opens the pay URL in a web view or browser, or shows it in a QR dialog.
 * Payment is then confirmed through queryOrder, and paySuccess uses the shared queryNumber counter
 * to decide when an unpaid reply counts as a final failure.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.IntegralCardBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.PayCodeDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.event.IntegralPayEvent;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.basecommonlib.widget.BmTimerDialog;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.IntegralCardAdapter;
import com.drasalia.usercenter.adapter.PayChannelAdapter;
import com.drasalia.usercenter.mvp.contract.IntegralPayContract;
import com.drasalia.usercenter.mvp.presenter.IntegralPayPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path so other modules can open it without a direct class
 * reference.
 */
@Route(path = "/user/IntegralPayActivity")
public class IntegralPayActivity extends SyvimexMvpActivity<IntegralPayPresenter> implements
        IntegralPayContract.View, PayChannelAdapter.PayChannelClickListener,
        IntegralCardAdapter.OnIntegralSelectListener {

    private IntegralCardAdapter cardAdapter;
    private PayChannelAdapter channelAdapter;

    PayChannelBean currentPayChannel;
    private String gamePackage;
    private TextView tvMoneyToIntegral;
    private EditText etMoney;

    private IntegralCardBean.IntegralCards currentIntegralCard;
    private CheckBox cbQrcode;
    /**
     * Starts the screen without a gamePackage extra, so gamePackage stays null when it is opened
     * this way.
     */
    public static void jumpIntegralPay(Context context) {
        Intent intent = new Intent(context, IntegralPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public IntegralPayPresenter initPresenter() {
        return new IntegralPayPresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integral_pay;
    }


    @Override
    public void initViews() {
        super.initViews();
        // getStringExtra returns null when the caller did not supply this extra.
        gamePackage = getIntent().getStringExtra("gamePackage");
        BaseActionBar backBar = findViewById(R.id.action_bar);
        backBar.setActionBarBackgroundColor("#ffffff");
        backBar.setBackBtnResource(R.drawable.back_black);
        backBar.getBackBtn().setOnClickListener(v -> {
            returnGame();
            finish();
        });
        backBar.setMiddleTitle(R.string.integral_recharge, "#000000");
        etMoney = findViewById(R.id.et_money);
        tvMoneyToIntegral = findViewById(R.id.tv_money_to_integral);
        cardAdapter = new IntegralCardAdapter();
        cardAdapter.setOnIntegralSelectListener(this);
        RecyclerView rvCard = findViewById(R.id.rv_integral);
        cbQrcode = findViewById(R.id.cb_qrcode);//是否选择使用扫码
        // The QR checkbox is visible only when ROOT_AND_SHAHE is set. On an emulator it starts
        // checked, so setPayOrder takes the QR dialog path.
        cbQrcode.setVisibility(BmConstant.ROOT_AND_SHAHE ? View.VISIBLE : View.GONE);
        if (BmConstant.isEmulator)
            cbQrcode.setChecked(true);
        rvCard.setAdapter(cardAdapter);
        ((SimpleItemAnimator)rvCard.getItemAnimator()).setSupportsChangeAnimations(false);
        channelAdapter = new PayChannelAdapter();
        channelAdapter.setChannelClickListener(this);
        RecyclerView rvChannel = findViewById(R.id.rv_pay_channel);
        rvChannel.setAdapter(channelAdapter);
        Map<String, Object> publicParams = MD5Util.getPublicParams();
        // The reply arrives in setIntegralPayPage, which fills the card list and the conversion
        // settings.
        mPresenter.getIntegralCard(publicParams);
        etMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // onSelect sets isSelectMoney before calling setText. That keeps the chosen card
            // through this callback, while any manual edit clears the selection. The flag is reset
            // afterwards so the next edit counts as manual.
            public void afterTextChanged(Editable s) {
                //编辑框内容改变，未选择固定金额时取消固定金额选择
                if (!isSelectMoney) {
                    cardAdapter.cancelSelectPosition();
                    currentIntegralCard = null;
                }
                isSelectMoney = false;
                try {
                    String str = s.toString();
                    // The preview stays at 0 until setIntegralPayPage has loaded a positive rule.
                    // For example, typing 200 with ruleIntegral 10 shows 2000, but any amount of
                    // 100 or less shows 0. Non-numeric text or a number too large for int ends in
                    // the catch block.
                    if (str.length() <= 0 || ruleIntegral <= 0) {
                        tvMoneyToIntegral.setText(Html.fromHtml("可获得提现积分：<font color='#ff6010'>0积分</font>"));
                    } else {
                        int money = Integer.parseInt(str);
                        editMoney = money;
                        if (money > 100)
                            tvMoneyToIntegral.setText(Html.fromHtml("可获得提现积分：<font color='#ff6010'>" + money * ruleIntegral + "积分</font>"));
                        else
                            tvMoneyToIntegral.setText(Html.fromHtml("可获得提现积分：<font color='#ff6010'>0积分</font>"));
                    }
                } catch (Exception r) {
                    toast("请输入正确的金额");
                    tvMoneyToIntegral.setText(Html.fromHtml("可获得提现积分：<font color='#ff6010'>0积分</font>"));
                }
            }
        });

        Map<String, Object> publicParams2 = MD5Util.getPublicParams();
        // Channels are requested with a fixed appId and type; the list comes back in
        // setPayChannel.
        publicParams2.put("appId", "180001");
        publicParams2.put("type", "wap");
        mPresenter.getPayChannel(publicParams2);
    }

    @Override
    public void setPayChannel(DataObject<List<PayChannelBean>> data) {
        // A status of 1 means success. Otherwise the server message is shown, or network_err if
        // the message is empty.
        if (data.getStatus() == 1){
            channelAdapter.setData(data.getContent());
        }else
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) :data.getMsg());
    }

    @Override
    public void setIntegralPayPage(DataObject<IntegralCardBean> data) {
        if (data.getStatus() == 1 && data.getContent() != null){
            List<IntegralCardBean.IntegralCards> cards = data.getContent().getIntegralCards();
            // Server amounts are divided by 100 here and multiplied by 100 when sent, so they are
            // in hundredths. A value of 10000 becomes a 100 minimum, and the integer division
            // drops any remainder.
            editMinMoney = data.getContent().getMixAmount()/100;
            ruleIntegral = data.getContent().getMoneyChang();
            cardAdapter.setData(cards);
            // Preselects the first card, which also writes its price into the amount field.
            if (cards.size() > 0)
                onSelect(cards.get(0));
        }else
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) :data.getMsg());
    }

    PayCodeDialog payCodeDialog;
    BuyResponse currentPayOrder;
    /**
     * Set when payment leaves the app for a web view or browser; onResume uses it to ask the user
     * about the payment status on return.
     */
    private boolean showBuyDialog;
    @Override
    public void setPayOrder(DataObject<BuyResponse> bean) {
        if (bean.getStatus() == 1){
            if (bean == null){
                ALog.i("bean == null");
                return;
            }
            // Kept so that queryOrder can send this order number in later status checks.
            currentPayOrder = bean.getContent();
            if (bean.getStatus() == 1) {
                String url = bean.getContent().getPayUrl();
                if(TextUtils.isEmpty(url)){
                    toast("订单获取异常，请重试");
                    return;
                }
                //处于root环境下且未选择使用扫码
                if (BmConstant.ROOT_AND_SHAHE && !cbQrcode.isChecked()) {
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){//大于android M时使用webview打开
                        PayWebViewActivity.startWebView(this, url, "支付");
                        showBuyDialog = true;
                    }else{
                        showBuyDialog = true;
                        AppUtils.openUrl(this, url);
                    }
                } else {
                    // If a QR dialog is already showing, its code is replaced rather than stacking
                    // a second dialog.
                    if (payCodeDialog != null && payCodeDialog.getDialog() != null && payCodeDialog.getDialog().isShowing()) {
                        payCodeDialog.refreshPayCode(url);
                    } else {
                        payCodeDialog = new PayCodeDialog();
                        payCodeDialog.refreshPayCode(url);
                        payCodeDialog.setOnPayCodeListener(new PayCodeDialog.OnPayCodeListener() {
                            @Override
                            public void onPaid() {
                                // Reporting paid starts the polling in showQueryOrderDialog, which
                                // allows up to three status checks before a failure is reported.
                                showQueryOrderDialog();
                                if (timerTask != null) timerTask.cancel();

                            }

                            @Override
                            public void onUnPaid() {
                                // Setting the counter to 3 before a single query makes any unpaid
                                // reply report failure at once in paySuccess.
                                queryNumber = 3;
                                queryOrder();
                                if (timerTask != null) timerTask.cancel();

                            }

                            @Override
                            public void closeDialog() {
                                queryNumber = 3;
                                queryOrder();
                                if (timerTask != null) timerTask.cancel();
                            }
                        });
                        payCodeDialog.show(getSupportFragmentManager(), "payCodeDialog");
                    }
                    cycleRefreshOrder();
                }

            } else {
                ToastTools.showToast(bean.getMsg());
            }
        }else
            toast(TextUtils.isEmpty(bean.getMsg()) ? getString(R.string.network_err) :bean.getMsg());
    }
    private int queryNumber = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so each trip out to pay prompts only
        // once.
        if (showBuyDialog) {
            showBuyDialog = false;
            showBuyDialog();
        }
    }

    private void showBuyDialog() {
        BmCommonDialog buyDialog = BMDialogUtils.getDialogTwoBtn(this, "温馨提示", "请确认本次交易支付状态！ ", "我没有支付", "已支付",
                new BmCommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnViewClick(BmCommonDialog dialog, int viewId) {
                        // A viewId of 3 starts the same polling as a paid report. Any other id is
                        // handled as not paid: one final query, with the counter set to 3.
                        if (3 == viewId) {
                            showQueryOrderDialog();
                            return;
                        }
                        queryNumber = 3;
                        queryOrder();
                    }
                });
        // Not cancelable, so the user must choose one of the two buttons.
        buyDialog.setCancelable(false);
        buyDialog.show();
    }


    BmTimerDialog bmTimerDialog;

    private void showQueryOrderDialog() {
        bmTimerDialog = new BmTimerDialog(this);
        bmTimerDialog.show();
        // Emits 0, 1 and 2 at 0 s, 2 s and 4 s on the main thread. Each emission raises
        // queryNumber and sends one query, so starting from 0 the count reaches 3 on the third
        // query, and that reply can end in failure. The disposable is kept so closeTimerDialog can
        // stop any remaining emissions.
        subscribe = Flowable.intervalRange(0, 3, 0, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    ALog.i("测试延迟任务：" + aLong + " == " + queryNumber);
                    queryNumber++;
                    queryOrder();
                })
                .doOnComplete(() -> {
                })
                .subscribe();
    }
    private TimerTask timerTask;
    private Timer taskTime = new Timer(true);
    private void queryOrder() {
        // Does nothing until both an order and a channel exist, since the query needs the order
        // number and the channel identification.
        if (currentPayOrder == null || currentPayChannel == null)
            return;
        Map<String, Object> publicParams = MD5Util.getPublicParams();
        publicParams.put("orderNo", currentPayOrder.getOrderNo());
        publicParams.put("identification", currentPayChannel.getIdentification());
        mPresenter.queryOrder(publicParams);
    }
    private Disposable subscribe;
    private void cycleRefreshOrder() {
    }

    /**
     * The Timer runs the task off the main thread, so the channel click is posted back to the UI
     * thread. Re-clicking the current channel submits a new recharge request with the current
     * amount.
     */
    private TimerTask createTask() {
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    onChannelClick(currentPayChannel);
                });
            }
        };
    }

    /**
     * A payStatus of 1 closes the polling, posts IntegralPayEvent and finishes the screen. An
     * unpaid reply is silent until queryNumber is exactly 3; it then reports failure, resets the
     * counter and posts a sticky UpdateInfo.
     */
    @Override
    public void paySuccess(DataObject<PayStatus> data) {
        if (1 == data.getStatus()) {
            if (data.getContent() != null){
                if (data.getContent().getPayStatus() == 1) {
                    closeTimerDialog();
                    toast("支付成功");
                    EventBus.getDefault().post(new IntegralPayEvent());
                    finish();
                }else {
                    if (queryNumber == 3) {
                        closeTimerDialog();
                        queryNumber = 0;
                        toast("支付失败");
                        EventBus.getDefault().postSticky(new UpdateInfo(true));
                    }
                }
            }else
                toast(getString(R.string.network_err));
        }else
            toast(getString(R.string.network_err));
    }



    /**
     * Disposing the subscription stops the queries still pending from showQueryOrderDialog, so no
     * later reply reaches the failure branch.
     */
    private void closeTimerDialog() {
        if (bmTimerDialog != null) {
            bmTimerDialog.destory();
            bmTimerDialog.dismiss();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Works out the amount, points and card id from either the selected card or the typed amount,
     * then signs and sends the recharge request. The order comes back in setPayOrder.
     */
    @Override
    public void onChannelClick(PayChannelBean payChannel) {
        if (payChannel == null) {
            toast("选择支付方式异常，请重试");
            return;
        }
        currentPayChannel = payChannel;
        String money = "";
        int monetDiscount = 0;//积分卡id
        int integral = 0;
        int totalAmount;
        if (currentIntegralCard == null) {
            String edMoney = etMoney.getText().toString();
            if (TextUtils.isEmpty(edMoney)) {
                toast("充值金额不能为空");
                return;
            }
            try {
                int parseInt = Integer.parseInt(etMoney.getText().toString());
                // The typed amount must be at least editMinMoney. For example, 150 with a minimum
                // of 100 passes, giving totalAmount 15000 and integral 150 * ruleIntegral.
                if (parseInt < editMinMoney) {
                    toast("自定义金额必须大于" + editMinMoney + "元");
                    return;
                }
                money = String.valueOf(parseInt);
                totalAmount = parseInt * 100;
                integral = parseInt * ruleIntegral;
            } catch (Exception e) {
                toast("请输入正确的金额");
                return;
            }
        } else {
            // Card values are in hundredths. A discountPrice of 9900 gives money "99" and
            // totalAmount 9900, and the card's integral is divided by 100 the same way onSelect
            // shows it.
            integral = currentIntegralCard.getIntegral() / 100;
            money = String.valueOf(currentIntegralCard.getDiscountPrice()/100);
            totalAmount = currentIntegralCard.getDiscountPrice();
            monetDiscount = currentIntegralCard.getId();
        }
        String productName = AppUtils.getCommodityName();//商品名称
        // platformId goes only into the signature string, not into the parameter map.
        int platformId = 6;

        String key = "";
        //TODO 根据实际情况修改
        if (BmConstant.DEBUG) {
            key = "YOUR_DEBUG_SIGN_KEY";//测试
        } else {
            key = "YOUR_RELEASE_SIGN_KEY";//正式
        }
        String packageName = "com.lanberix.assistant";
        Map<String, Object> parameterMap = MD5Util.getPublicParams();
        parameterMap.put("key", key);
        parameterMap.put("totalAmount", totalAmount);
        parameterMap.put("channelId", payChannel.getId());
        parameterMap.put("packageName", packageName);
        parameterMap.put("productName", productName+"充值积分"+money+"元");
        parameterMap.put("integral", integral);//兑换后的积分
        parameterMap.put("integralCardId", monetDiscount);//积分卡id
        parameterMap.put("appId", "180001");//应用id
        parameterMap.put("identification", payChannel.getIdentification());
        // The signature covers only these fields, in this order, as key=value pairs joined by
        // ampersands. integral, integralCardId and channelId are sent but not signed. The string
        // must use the same values as the map entries above, and its MD5 is sent in uppercase.
        StringBuilder sb = new StringBuilder();
        sb.append("platformId=").append(platformId)
                .append("&appId=").append("180001")
                .append("&identification=").append(payChannel.getIdentification())
                .append("&totalAmount=").append(totalAmount)
                .append("&packageName=").append(packageName)
                .append("&productName=").append(productName+"充值积分"+money+"元")
                .append("&key=").append(key);
        String temp = sb.toString();
        String md5 = MD5Util.MD5(temp).toUpperCase();
        parameterMap.put("signature", md5);
        mPresenter.rechargeIntegral(parameterMap);
    }

    /**
     * Set by onSelect so the text watcher can tell a card-driven change from a manual edit.
     */
    private boolean isSelectMoney;
    /**
     * The default of 100 applies until setIntegralPayPage replaces it with the server minimum.
     */
    private int editMinMoney = 100;
    private int editMoney = 0;
    /**
     * Points per unit of money; while it is 0 the typed-amount preview always shows 0.
     */
    private int ruleIntegral = 0;//兑换规则

    /**
     * Records the card first, because setText triggers the text watcher, which checks
     * isSelectMoney. It then shows the card's points divided by 100.
     */
    @Override
    public void onSelect(IntegralCardBean.IntegralCards cards) {
        isSelectMoney = true;
        currentIntegralCard = cards;
        etMoney.setText(""+cards.getDiscountPrice()/100);
        tvMoneyToIntegral.setText(Html.fromHtml("可获得提现积分：<font color='#ff6010'>"+cards.getIntegral()/100+"积分</font>"));
    }

    /**
     * Runs returnGame before the default back handling, the same order as the action bar back
     * button.
     */
    @Override
    public void onBackPressed() {
        returnGame();
        super.onBackPressed();
    }

    private void returnGame() {
    }
}
