/*
 * Shows the group-buy records screen: a white action bar whose back button finishes, and a sliding
 * tab strip bound to a ViewPager whose pages come from JoinGroupRecordPageAdapter.
 */
package com.lanberix.assistant.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanberix.assistant.adapter.JoinGroupRecordPageAdapter;
import com.torvenix.shahe.R;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.widget.BaseActionBar;

public class JoinGroupRecordActivity extends BaseActivity {

    /**
     * Opens the screen with a plain Intent; initViews reads no extras.
     */
    static public void jumpJoinGroupRecord(Context context){
        context.startActivity(new Intent(context,JoinGroupRecordActivity.class));
    }

    @Override
    public void initViews() {
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.lanberix.assistant.R.drawable.back_black);
        actionBar.setMiddleTitle("拼团记录","#000000");
        actionBar.getBackBtn().setOnClickListener(v->finish());
        SlidingTabLayout tabLayout =  findViewById(cn.huidukeji.gamewelfare.R.id.tablayout);
        ViewPager vpRecord = findViewById(com.lanberix.assistant.R.id.vp_record);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        vpRecord.setOffscreenPageLimit(3);
        vpRecord.setAdapter(new JoinGroupRecordPageAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(vpRecord);
    }

    @Override
    public int layoutId() {
        return com.lanberix.assistant.R.layout.activity_join_group_record;
    }
}
