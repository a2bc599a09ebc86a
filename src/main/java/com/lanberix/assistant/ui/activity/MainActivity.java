package com.lanberix.assistant.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.usercenter.fragment.MyFragment;
import com.example.arouter.ARouterConstant;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.fragment.HomeFragment;
import com.drasalia.basecommonlib.dialog.GiveAwayIntegralDialog;
import com.lanberix.assistant.ui.fragment.MainFragment;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragment;

/**
 * 主页: hosts the home, cloud phone, sandbox and mine tabs.
 */
@Route(path = ARouterConstant.MainActivity)
public class MainActivity extends BaseActivity {
    /**
     * Order matters: position i here is the fragment index used by createTab, fragments,
     * onActivityResult and setSignDetail.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_cloud_phone, R.id.rb_main_shahe, R.id.rb_main_mine};
    /**
     * Tabs are created on first show and then kept, hidden or shown, so each keeps its state.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup rgTabs;
    private int currentTab = -1;

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        rgTabs = findViewById(R.id.rg_main_tabs);
        // Checking a button, including the check calls below, routes through here to showTab.
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        // INDEX_TAB must be 0 to 3; other values index outside TAB_IDS.
        rgTabs.check(TAB_IDS[getIntent().getIntExtra(ARouterConstant.Parameter.INDEX_TAB, 0)]);
        if (getIntent().getBooleanExtra(ARouterConstant.Parameter.GIVE_AWAY_INTEGRAL, false)) {
            new GiveAwayIntegralDialog().show(getSupportFragmentManager(), "giveAwayIntegral");
        }
        // the splash ad the user tapped
        String banner = getIntent().getStringExtra("openBanner");
        if (!TextUtils.isEmpty(banner)) {
            // openBanner holds a BannerBean as JSON. It is handled only on first creation, not in
            // onNewIntent.
            AppUtils.jumpPage(this, BmGsonUtils.fromJson(banner, BannerBean.class), null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without INDEX_TAB, the current tab is kept.
        rgTabs.check(TAB_IDS[intent.getIntExtra(ARouterConstant.Parameter.INDEX_TAB, currentTab)]);
        if (intent.getBooleanExtra(ARouterConstant.Parameter.GIVE_AWAY_INTEGRAL, false)) {
            new GiveAwayIntegralDialog().show(getSupportFragmentManager(), "giveAwayIntegral");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is forwarded only if the sandbox tab was ever created.
        if (fragments[2] instanceof ShaheHomeFragment) {
            ((ShaheHomeFragment) fragments[2]).activityResult();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new HomeFragment();
            case 2:
                return new ShaheHomeFragment();
            case 3:
                return MyFragment.newInstance();
            default:
                return new MainFragment();
        }
    }

    private void showTab(int index) {
        // Re-selecting the current tab does nothing, so a fragment is never added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // The previous tab is hidden, not removed.
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
            // Only the sandbox tab reloads when shown again. A freshly added one loads on its own.
            if (fragments[index] instanceof ShaheHomeFragment) {
                ((ShaheHomeFragment) fragments[index]).reLoadData();
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * 切换到"我的"
     */
    public void gotoMine() {
        // This triggers the change listener, which shows tab 3.
        rgTabs.check(R.id.rb_main_mine);
    }

    /**
     * 首页签到状态同步到"我的"
     */
    public void setSignDetail(SignInRewardDetailBean bean) {
        // If the mine tab has not been created yet, the state is dropped.
        if (fragments[3] instanceof MyFragment) {
            ((MyFragment) fragments[3]).setSignInState(bean.getSignIsOrNot() == 1);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
