/*
 * Pager adapter over a replaceable fragment list, showing no pages until setFragments is called.
 */
package com.lanberix.assistant.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    public MainTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list itself rather than a copy, and tells the pager to refresh its page
     * count.
     */
    public void setFragments(List<Fragment> mFragments) {
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null only while no list is set; getCount is then 0, so the pager asks for no
        // item.
        return mFragments != null ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }
}
