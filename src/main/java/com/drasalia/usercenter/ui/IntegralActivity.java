/*
 * Shows a points-detail screen: a header with the total and its split into bound and withdrawable
 * points, and a tabbed pager whose pages the adapter filters by a points type. The header data is
 * requested once through the presenter while views are built, and the reply comes back through
 * setIntegral. A drop-down popup under the header lets the user pick all, bound or withdrawable
 * points. Each choice recolors the three options, relabels the trigger text, passes 0, 1 or 2 to
 * the adapter and closes the popup.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.IntegralPageAdapter;
import com.drasalia.usercenter.mvp.contract.IntegralContract;
import com.drasalia.usercenter.mvp.presenter.IntegralPresenter;

/**
 * Router path under which this screen is registered; jumpIntegral opens it directly without the
 * router.
 */
@Route(path = "/user/IntegralDetailActivity")
public class IntegralActivity extends SyvimexMvpActivity<IntegralPresenter> implements IntegralContract.View {

    private TextView mTvIntegralTotal;
    private TextView mTvIntegral;
    private TextView mTvType;
    private PopupWindow popupWindow;
    private TextView mTaAll;
    private LinearLayout mLlHead;
    private TextView mTvBind;
    private TextView mTvWithdraw;
    /**
     * Kept as a field so popup choices can change the type filter on pages the pager already
     * holds.
     */
    private IntegralPageAdapter adapter;

    public static void jumpIntegral(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionbar = findViewById(R.id.action_bar);
        actionbar.setActionBarBackgroundColor("#ffffff");
        actionbar.setBackBtnResource(R.drawable.back_black);
        actionbar.setMiddleTitle("积分明细", "#000000");
        actionbar.getBackBtn().setOnClickListener(v -> finish());
        mTvIntegralTotal = findViewById(R.id.tv_integral_total);
        mTvIntegral = findViewById(R.id.tv_integral);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager vpIntegral = findViewById(R.id.vp_integral);
        // Keeps up to three pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        vpIntegral.setOffscreenPageLimit(3);
        adapter = new IntegralPageAdapter(getSupportFragmentManager());
        vpIntegral.setAdapter(adapter);
        // Tabs take their count and titles from the adapter now attached to the pager.
        tabLayout.setupWithViewPager(vpIntegral);
        // The reply arrives in setIntegral, which only touches the two header text views found
        // above, so finding tv_type and ll_head afterwards does not affect it.
        mPresenter.getIntegral(MD5Util.getPublicParams());
        mTvType = findViewById(R.id.tv_type);
        mTvType.setOnClickListener(this);
        mLlHead = findViewById(R.id.ll_head);
    }

    @Override
    public void onClick(View v) {
        // The three option branches can only fire after the popup has been built once, because
        // their listeners are set inside that build.
        int i = v.getId();
        if (i == R.id.tv_type) {
            // The popup is built on the first tap and reused; later taps only show it again, so
            // the option colors chosen earlier stay as they were.
            if (popupWindow == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.pop_state, null);
                mTaAll = view.findViewById(R.id.tv_all);
                mTaAll.setOnClickListener(this);
                mTvBind = view.findViewById(R.id.tv_bind);
                mTvBind.setOnClickListener(this);
                mTvWithdraw = view.findViewById(R.id.tv_withdraw);
                mTvWithdraw.setOnClickListener(this);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable and outside-touchable, together with a background drawable, let a tap
                // outside the popup close it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
            }
            // Anchored to the header row, so the list drops down just below it.
            popupWindow.showAsDropDown(mLlHead);
        } else if (i == R.id.tv_withdraw) {
            mTaAll.setTextColor(getResources().getColor(R.color.color_505050));
            mTvWithdraw.setTextColor(getResources().getColor(R.color.color_FF9800));
            mTvBind.setTextColor(getResources().getColor(R.color.color_505050));
            mTvType.setText("可提现积分");
            // The adapter receives 2 for withdrawable, 1 for bound and 0 for all, matching the
            // labels set in each branch.
            adapter.setIntegralType(2);
            popupWindow.dismiss();
        } else if (i == R.id.tv_bind) {
            mTaAll.setTextColor(getResources().getColor(R.color.color_505050));
            mTvWithdraw.setTextColor(getResources().getColor(R.color.color_505050));
            mTvBind.setTextColor(getResources().getColor(R.color.color_FF9800));
            mTvType.setText("绑定积分");
            adapter.setIntegralType(1);
            popupWindow.dismiss();
        } else if (i == R.id.tv_all) {
            mTaAll.setTextColor(getResources().getColor(R.color.color_FF9800));
            mTvWithdraw.setTextColor(getResources().getColor(R.color.color_505050));
            mTvBind.setTextColor(getResources().getColor(R.color.color_505050));
            adapter.setIntegralType(0);
            mTvType.setText("全部积分类型");
            popupWindow.dismiss();
        }
    }

    @Override
    public IntegralPresenter initPresenter() {
        return new IntegralPresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void setIntegral(DataObject<IntegralBean> response) {
        // A status of 1 means success; any other status shows the server message, or the network
        // error string when that message is empty.
        if (1 == response.getStatus()) {
            mTvIntegralTotal.setText(String.valueOf(response.getContent().getTotalAmountStr()));
            // For example, amounts "10" and "5" give "绑定积分：10 可提现积分：5".
            mTvIntegral.setText("绑定积分：" + response.getContent().getAmountStr() + " 可提现积分：" + response.getContent().getWithdrawalAmountStr());
        } else {
            ToastTools.showToast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.network_err) : response.getMsg());
        }
    }
}
