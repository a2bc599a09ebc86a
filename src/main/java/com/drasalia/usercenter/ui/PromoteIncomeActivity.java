/*
 * Shows a two-page ViewPager bound to a SlidingTabLayout, reachable by the route path in the
 * annotation or by the two static starters. Each starter puts an initial page index into the
 * intent. initViews reads that index back and passes it to the adapter through setSelectMode. The
 * tab strip and its divider appear only when AppUtils.isShowBuyAloneScript() returns true. In that
 * case a "jumpType" extra equal to TYPE_ALONE moves the strip to the second tab.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.PromoteIncomePageAdapter;

/**
 * 推广收益与推广人数
 */
@Route(path = "/user/PromoteIncomeActivity")
public class PromoteIncomeActivity extends BaseActivity {
    private static final String INTENT_TYPE = "type";
    /**
     * Expected in the "jumpType" extra; when it matches and the tab strip is enabled, the screen
     * opens on tab index 1.
     */
    public static final String TYPE_ALONE = "ALONE";
    /**
     * 标签页下标
     */
    private static final String TAB_INDEX = "Index";

    @Override
    public void initViews() {
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("积分收益", "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> finish());

        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager exchangeVp = findViewById(R.id.vp_exchange);
        PromoteIncomePageAdapter adapter = new PromoteIncomePageAdapter(getSupportFragmentManager());
        exchangeVp.setAdapter(adapter);
        // Binds the tab strip to the pager's pages, so the adapter has to be set on the pager
        // first.
        tabLayout.setViewPager(exchangeVp);
        // Defaults to 0 when the extra is absent, as with a plain route launch.
        int position = getIntent().getIntExtra(TAB_INDEX,0);
        String jumpType = getIntent().getStringExtra("jumpType");
        adapter.setSelectMode(position);
        // Runs after setViewPager, so the tab change also moves the bound pager.
        if (TYPE_ALONE.equals(jumpType) && AppUtils.isShowBuyAloneScript()) {
            tabLayout.setCurrentTab(1);
        }
        findViewById(R.id.v_line).setVisibility(AppUtils.isShowBuyAloneScript()?View.VISIBLE:View.GONE);
        tabLayout.setVisibility(AppUtils.isShowBuyAloneScript()?View.VISIBLE:View.GONE);

    }

    @Override
    public int layoutId() {
        return R.layout.activity_promote_income;
    }

    /**
     * 推广收益
     */
    public static void startPromoteIncome(Context context){
        Intent intent = new Intent(context, PromoteIncomeActivity.class);
        intent.putExtra(TAB_INDEX,0);
        context.startActivity(intent);
    }

    /**
     * 推广人数
     */
    public static void startPromotePeople(Context context) {
        Intent intent = new Intent(context, PromoteIncomeActivity.class);
        intent.putExtra(TAB_INDEX, 1);
        context.startActivity(intent);
    }
}
