/*
 * Shows the user's redeem codes as tabs: a ViewPager filled by MyExchangePageAdapter through the
 * support fragment manager, with a TabLayout bound to it so that each adapter page gets a tab.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.MyExchangePageAdapter;

/***
 * 我的兑换码  activity
 */
public class MyExchangeActivity extends BaseActivity {

    @Override
    public void initViews() {

        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("我的兑换码", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        TabLayout mTabLayout = findViewById(R.id.tab_layout);
        ViewPager mVpExchange = findViewById(R.id.vp_exchange);

        mVpExchange.setAdapter(new MyExchangePageAdapter(getSupportFragmentManager()));
        // The TabLayout builds its tabs from the adapter's pages and page titles and keeps them in
        // step with swipes.
        mTabLayout.setupWithViewPager(mVpExchange);


    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_exchange;
    }

    /**
     * Entry point for other screens; it needs only a Context and passes no extras.
     */
    public static void startMyExchange(Context context){
        Intent intent = new Intent(context, MyExchangeActivity.class);
        context.startActivity(intent);
    }
}
