/*
 * Supplies the income pager with one or two tabs, a number decided once in the constructor by
 * AppUtils.isShowBuyAloneScript. Tab 0 is always the fragment typed "incomeDetail". The
 * "incomeAlone" fragment becomes tab 1 only when that check passes. The title array always holds
 * two entries, but getCount keeps requested positions within the fragments that exist.
 */
package com.drasalia.usercenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.usercenter.fragment.PromoteIncomeFragment;

public class PromoteIncomePageAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"推广有奖", "单卖收益"};
    private Fragment[] fragments;

    public PromoteIncomePageAdapter(FragmentManager fm) {
        super(fm);
        PromoteIncomeFragment fragment = new PromoteIncomeFragment();
        fragment.setType("incomeDetail");
        PromoteIncomeFragment fragment2 = new PromoteIncomeFragment();
        fragment2.setType("incomeAlone");
        // The check runs only here, so if its result changes after construction, no tab is added
        // or removed.
        if (AppUtils.isShowBuyAloneScript()) {
            fragments = new Fragment[2];
            fragments[1] = fragment2;
        } else {
            fragments = new Fragment[1];
        }
        // Assigned after both branches so that index 0 is filled for either array size.
        fragments[0] = fragment;
    }

    /**
     * Always targets index 0, the "incomeDetail" fragment, which exists in both layouts; the alone
     * tab never receives a mode.
     */
    public void setSelectMode(int mode) {
        PromoteIncomeFragment incomeFragment = (PromoteIncomeFragment) fragments[0];
        incomeFragment.setMode(mode);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
