package com.lanberix.assistant.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.ScriptCardAdapter;
import com.lanberix.assistant.mvp.contract.AloneBuyScriptContract;
import com.lanberix.assistant.mvp.presenter.AloneBuyScriptPresenter;
import com.lanberix.assistant.widget.PaySelectChannelDialog;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.ScriptCardBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.ui.LoginActivity;

import java.util.List;
import java.util.Map;

/**
 * 单独购买脚本：单次购买或按脚本卡（月卡、季卡…）购买，付款后查询订单状态。
 */
@Route(path = "/app/AloneBuyScriptActivity")
public class AloneBuyScriptActivity extends SyvimexMvpActivity<AloneBuyScriptPresenter> implements AloneBuyScriptContract.View {
    private int scriptId;
    private String gamePackage;
    private ScriptCardBean scriptCard;
    private ScriptCardAdapter cardAdapter;
    private TextView tvSingle;
    private boolean buySingle;
    private BuyResponse currentOrder;
    private PayChannelBean currentChannel;
    private boolean queryOnResume;

    @Override
    public int layoutId() {
        return R.layout.activity_alone_buy_script;
    }

    @Override
    public AloneBuyScriptPresenter initPresenter() {
        return new AloneBuyScriptPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults to 0 when the extra is missing, and 0 is still sent to the server as scriptId.
        scriptId = getIntent().getIntExtra("scriptId", 0);
        gamePackage = getIntent().getStringExtra("gamePackage");
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("购买脚本", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        tvSingle = findViewById(R.id.tv_single_price);
        tvSingle.setOnClickListener(v -> selectSingle(true));
        RecyclerView rvCard = findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new GridLayoutManager(this, 3));
        cardAdapter = new ScriptCardAdapter();
        cardAdapter.setOnItemClick(card -> selectSingle(false));
        rvCard.setAdapter(cardAdapter);
        findViewById(R.id.tv_buy).setOnClickListener(v -> {
            // scriptCard is set only by a successful setScriptCard. Until then, payment channels
            // are not requested.
            if (scriptCard == null) {
                toast("脚本信息获取失败，请重试");
                return;
            }
            mPresenter.getPayChannelList(MD5Util.getPublicParams());
        });
    }

    @Override
    public void initDatas() {
        // Without a login, this opens the login page and closes itself, so no script card request
        // is made.
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("scriptId", scriptId);
        mPresenter.getScriptCard(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set only after an order with a pay URL has opened the pay page. Clearing it
        // first means the status is queried once per return, not on every resume.
        if (queryOnResume && currentOrder != null) {
            queryOnResume = false;
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("orderNo", currentOrder.getOrderNo());
            if (currentChannel != null) {
                map.put("identification", currentChannel.getIdentification());
            }
            mPresenter.getOrderStatus(map);
        }
    }

    private void selectSingle(boolean single) {
        buySingle = single;
        // Only tvSingle's background shows single-purchase selection. The selected card is tracked
        // by the adapter.
        tvSingle.setBackgroundResource(single ? R.drawable.bm_shape_bg_color_yellow_r4 : R.drawable.shape_btn_model_select);
    }

    @Override
    public void setScriptCard(DataObject<ScriptCardBean> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        scriptCard = dataObject.getContent();
        ((TextView) findViewById(R.id.tv_script_name)).setText(scriptCard.getScriptName());
        ((TextView) findViewById(R.id.tv_script_intro)).setText(scriptCard.getIntroduce());
        // Prices are in cents: 990 shows as "9.9元". A null price counts as 0, and single purchase
        // is hidden.
        int price = scriptCard.getPrice() == null ? 0 : scriptCard.getPrice();
        tvSingle.setText("单次购买：" + price / 100.0 + "元");
        tvSingle.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        List<ScriptCardBean.ScriptCardVosBean> cards = scriptCard.getScriptCardVos();
        cardAdapter.setData(cards);
        // Single purchase is preselected only when it has a price and there are no cards.
        // Otherwise the card path is used.
        selectSingle(price > 0 && (cards == null || cards.isEmpty()));
    }

    @Override
    public void setPayChannelList(DataObject<List<PayChannelBean>> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null || dataObject.getContent().isEmpty()) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "暂无可用的支付方式" : dataObject.getMsg());
            return;
        }
        PaySelectChannelDialog dialog = new PaySelectChannelDialog();
        dialog.setData(dataObject.getContent());
        dialog.setOnPayListener((channel, isQrcode) -> {
            if (channel == null) {
                toast("请选择支付方式");
                return;
            }
            dialog.dismissAllowingStateLoss();
            buy(channel);
        });
        dialog.show(getSupportFragmentManager(), "payChannel");
    }

    private void buy(PayChannelBean channel) {
        currentChannel = channel;
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("scriptId", scriptId);
        map.put("gamePackage", gamePackage);
        // A null or empty card list always takes the single path with scriptCardId 0, whatever
        // buySingle says. totalAmount is the raw price, in cents.
        if (buySingle || scriptCard.getScriptCardVos() == null || scriptCard.getScriptCardVos().isEmpty()) {
            map.put("scriptCardId", 0);
            map.put("totalAmount", scriptCard.getPrice());
        } else {
            ScriptCardBean.ScriptCardVosBean card = cardAdapter.getSelectScriptCard();
            map.put("scriptCardId", card.getId());
            map.put("totalAmount", card.getDiscountPrice());
        }
        map.put("channelId", channel.getId());
        map.put("identification", channel.getIdentification());
        mPresenter.buyAloneScript(map);
    }

    @Override
    public void buyAloneScriptOk(DataObject<BuyResponse> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null || TextUtils.isEmpty(dataObject.getContent().getPayUrl())) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "订单获取异常，请重试" : dataObject.getMsg());
            return;
        }
        currentOrder = dataObject.getContent();
        // Makes the next onResume query this order's status after the user returns from the pay
        // page.
        queryOnResume = true;
        PayWebViewActivity.startWebView(this, currentOrder.getPayUrl(), "支付");
    }

    @Override
    public void setOrderStatus(DataObject<PayStatus> dataObject) {
        // Only payStatus 1 counts as paid and closes the page. Any other result, including a
        // failed request, only shows a message.
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getPayStatus() == 1) {
            toast("支付成功");
            finish();
        } else {
            toast("支付未完成");
        }
    }
}
