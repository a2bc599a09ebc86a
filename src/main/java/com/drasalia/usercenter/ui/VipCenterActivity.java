package com.drasalia.usercenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.entity.response.VipCenterResponse;
import com.drasalia.basecommonlib.event.ExchangeEvent;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.PayChannelAdapter;
import com.drasalia.usercenter.adapter.VipAdapter;
import com.drasalia.usercenter.mvp.contract.VipCenterContract;
import com.drasalia.usercenter.mvp.presenter.VipCenterPresenter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心: the user's CIP/VIP/SVIP state, the cards of the chosen tier and the pay channels. A tap
 * on a channel orders the checked card and opens its pay page; back on this screen the order's
 * status is read once.
 */
@Route(path = "/user/VipCenterActivity")
public class VipCenterActivity extends SyvimexMvpActivity<VipCenterPresenter> implements VipCenterContract.View,
        PayChannelAdapter.PayChannelClickListener {

    private static final String EXTRA_VIP_STATE = "vipState";
    private static final String EXTRA_GAME_NAME = "gameName";
    /**
     * vipType of each tab of VipAdapter: CIP, VIP, SVIP (the user's vipStatus codes).
     */
    private static final int[] TAB_VIP_TYPE = {4, 1, 2};

    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private TextView mTvVipStatus;
    private TextView mTvHint;
    private LinearLayout mLlCards;
    private PayChannelAdapter channelAdapter;
    private VipCenterResponse center;
    private VipCenterResponse.VipCardInfoEntity.VipCardsEntity currentCard;
    private BuyResponse currentOrder;
    private PayChannelBean currentChannel;
    /**
     * This is set when a pay page opens and cleared on the next onResume, so each purchase is
     * queried once.
     */
    private boolean queryOnResume;
    /**
     * The screen starts on tab 1 (VIP). The value is kept across reloads so selectTab(tab) stays
     * on the user's tab.
     */
    private int tab = 1;

    public static void startVipCenter(Context context, int vipState) {
        startVipCenter(context, vipState, null);
    }

    /**
     * vipState: 1 from a game, 2 not real-name authenticated, 3 no VIP yet, 4 expired (GotoPageEvent).
     */
    public static void startVipCenter(Context context, int vipState, String gameName) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra(EXTRA_VIP_STATE, vipState);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public VipCenterPresenter initPresenter() {
        return new VipCenterPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("会员中心", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvVipStatus = findViewById(R.id.tv_vip_status);
        mTvHint = findViewById(R.id.tv_hint);
        mLlCards = findViewById(R.id.ll_vip_cards);
        ViewPager viewPager = findViewById(R.id.vp_vip);
        viewPager.setAdapter(new VipAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added before setCurrentItem, so the move to tab 1 runs selectTab. Before
        // info arrives, that only clears the cards.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        viewPager.setCurrentItem(tab);
        RecyclerView rvChannel = findViewById(R.id.rv_pay_channel);
        rvChannel.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new PayChannelAdapter();
        channelAdapter.setChannelClickListener(this);
        rvChannel.setAdapter(channelAdapter);
        int vipState = getIntent().getIntExtra(EXTRA_VIP_STATE, 0);
        String gameName = getIntent().getStringExtra(EXTRA_GAME_NAME);
        if (vipState == 2) {
            mTvHint.setText("请先完成实名认证");
        } else if (vipState == 3 || vipState == 4) {
            // With gameName "X" and state 4 the hint reads "X：会员已过期，续费后可运行". Without a name the
            // prefix is dropped.
            mTvHint.setText((TextUtils.isEmpty(gameName) ? "" : gameName + "：") + (vipState == 3 ? "开通会员后可运行" : "会员已过期，续费后可运行"));
        }
    }

    @Override
    public void initDatas() {
        // Info and channels are requested independently and may arrive in either order. selectTab
        // runs again once info lands.
        mPresenter.getVipCenterInfo(MD5Util.getPublicParams());
        Map<String, Object> params = MD5Util.getPublicParams();
        // This is the same appId the order request sends in onChannelClick.
        params.put("appId", "180001");
        params.put("type", "wap");
        mPresenter.getPayChannelList(params);
        if (BmConstant.ACTIVITY_GROUP) {
            mPresenter.getGroupConfig(MD5Util.getPublicParams());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query needs the channel as well as the order, because it sends the channel's
        // identification.
        if (queryOnResume && currentOrder != null && currentChannel != null) {
            // The flag is cleared before querying, so a later resume does not ask again.
            queryOnResume = false;
            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("orderNo", currentOrder.getOrderNo());
            params.put("identification", currentChannel.getIdentification());
            mPresenter.queryOrder(params);
        }
    }

    private void selectTab(int position) {
        tab = position;
        // Every tab switch drops the checked card. The first card of the new tab that matches
        // becomes checked.
        currentCard = null;
        mLlCards.removeAllViews();
        // Before info arrives, or with no cards, the tab stays empty and currentCard stays null. A
        // channel tap then only asks the user to pick a card.
        if (center == null || center.getVipCardInfo() == null || center.getVipCardInfo().getVipCards() == null) {
            return;
        }
        for (VipCenterResponse.VipCardInfoEntity.VipCardsEntity card : center.getVipCardInfo().getVipCards()) {
            // position indexes TAB_VIP_TYPE, so only tabs 0 to 2 are valid. A further page would
            // throw here.
            if (card.getVipType() != TAB_VIP_TYPE[position]) {
                continue;
            }
            TextView item = new TextView(this);
            item.setPadding(24, 24, 24, 24);
            item.setText(card.getName() + "  " + card.getValidDays() + "天  ¥" + card.getDiscountPriceStr());
            item.setTag(card);
            item.setOnClickListener(v -> checkCard((VipCenterResponse.VipCardInfoEntity.VipCardsEntity) v.getTag()));
            mLlCards.addView(item);
            // Only the first matching card is checked automatically.
            if (currentCard == null) {
                checkCard(card);
            }
        }
    }

    private void checkCard(VipCenterResponse.VipCardInfoEntity.VipCardsEntity card) {
        // The previous card's checked flag is cleared before the new card is marked.
        if (currentCard != null) {
            currentCard.setChecked(false);
        }
        currentCard = card;
        card.setChecked(true);
        for (int i = 0; i < mLlCards.getChildCount(); i++) {
            View child = mLlCards.getChildAt(i);
            // The highlight matches each row's tag against card by identity, so rows must carry
            // the very entity objects taken from center.
            child.setBackgroundColor(child.getTag() == card ? Color.parseColor("#FFF3E0") : Color.TRANSPARENT);
        }
    }

    private String stateText(String name, int state, String endTime) {
        // State 1 shows the end date, 2 means expired, and anything else means not opened. For
        // example ("VIP", 2, t) gives "VIP已过期".
        return state == 1 ? name + "有效期至：" + endTime : state == 2 ? name + "已过期" : name + "未开通";
    }

    @Override
    public void getVipCenterInfoOk(DataObject<VipCenterResponse> data) {
        // A failed status or missing content keeps the previous center, so the cards already shown
        // stay.
        if (data.getStatus() != 1 || data.getContent() == null) {
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
            return;
        }
        center = data.getContent();
        BmImageLoader.displayImage(this, center.getAvatar(), mIvAvatar, R.drawable.weidenglu_touxiang);
        mTvNickName.setText(TextUtils.isEmpty(center.getNickname()) ? center.getUsername() : center.getNickname());
        mTvVipStatus.setText(stateText("CIP", center.getCipState(), center.getCipEndTime()) + "\n"
                + stateText("VIP", center.getVipState(), center.getVipEndTime()) + "\n"
                + stateText("SVIP", center.getSvipState(), center.getSvipEndTime()));
        // The activity text goes in only when no launch hint is set, so the real-name or expiry
        // message wins.
        if (!TextUtils.isEmpty(center.getActivityName()) && TextUtils.isEmpty(mTvHint.getText())) {
            mTvHint.setText(center.getActivityName() + "：" + center.getActivityRemark());
        }
        // This rebuilds the cards of the current tab and checks its first card again.
        selectTab(tab);
    }

    @Override
    public void getVipCenterInfoFail(Throwable error) {
        toast(getString(R.string.network_err));
    }

    @Override
    public void getPayChannelListOk(DataObject<List<PayChannelBean>> payChannelList) {
        // On status 1 the content goes to the adapter even when it is null.
        if (payChannelList.getStatus() == 1) {
            channelAdapter.setData(payChannelList.getContent());
        } else {
            toast(TextUtils.isEmpty(payChannelList.getMsg()) ? getString(R.string.network_err) : payChannelList.getMsg());
        }
    }

    @Override
    public void onChannelClick(PayChannelBean channelBean) {
        if (currentCard == null) {
            toast("请选择会员卡");
            return;
        }
        // The channel is remembered before ordering because onResume needs it for the order query.
        currentChannel = channelBean;
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("vipCardId", currentCard.getId());
        params.put("totalAmount", currentCard.getDiscountPrice());
        params.put("channelId", channelBean.getId());
        params.put("identification", channelBean.getIdentification());
        params.put("appId", "180001");
        mPresenter.buyVip(params);
    }

    @Override
    public void buyVipOk(DataObject<BuyResponse> buyResponse) {
        // An order without a pay URL counts as a failure. Nothing is stored and no query follows.
        if (buyResponse.getStatus() != 1 || buyResponse.getContent() == null || TextUtils.isEmpty(buyResponse.getContent().getPayUrl())) {
            toast(TextUtils.isEmpty(buyResponse.getMsg()) ? "订单获取异常，请重试" : buyResponse.getMsg());
            return;
        }
        currentOrder = buyResponse.getContent();
        // The flag is set before the pay page opens, so returning from it triggers the status
        // query.
        queryOnResume = true;
        PayWebViewActivity.startWebView(this, currentOrder.getPayUrl(), "支付");
    }

    @Override
    public void setOrderStatus(DataObject<PayStatus> dataObject) {
        // Payment counts only with status 1, content and payStatus 1. Every other answer that
        // reaches here shows 支付未完成.
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getPayStatus() == 1) {
            toast("支付成功");
            // UpdateInfo is posted sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().post(new ExchangeEvent());
            EventBus.getDefault().postSticky(new UpdateInfo(true));
            // This reloads info, channels and group config so the new membership state and cards
            // show.
            initDatas();
        } else {
            toast("支付未完成");
        }
    }

    @Override
    public void setGroupConfig(DataObject<GroupConfigBean> dataObject) {
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getActivitySwitch() == 1) {
            // The share text overwrites any hint, including the launch hint and the activity text.
            mTvHint.setText(dataObject.getContent().getShareStr());
            mPresenter.getMeGroupInfo(MD5Util.getPublicParams());
        }
    }

    @Override
    public void setGroupInfo(DataObject<GroupInfoBean> dataObject) {
    }

    @Override
    public void setGroupPool(DataObject<GroupPoolBean> dataObject) {
    }
}
