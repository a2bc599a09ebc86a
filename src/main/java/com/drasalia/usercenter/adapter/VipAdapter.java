/*
 * Supplies three pager tabs whose titles come from a fixed array; the array's length is the page
 * count, and every page is a new fragment showing the include_nodata layout.
 */
package com.drasalia.usercenter.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasalia.usercenter.R;

public class VipAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"CIP会员", "VIP会员", "SVIP会员"};

    public VipAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position is ignored, so all three tabs show the same placeholder.
        return new Fragment(R.layout.include_nodata);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }


}
