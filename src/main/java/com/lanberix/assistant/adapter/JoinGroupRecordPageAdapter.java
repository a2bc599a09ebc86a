/*
 * Serves a two-page pager. Both pages are JoinGroupRecordFragment instances built once in the
 * constructor, one with record type 0 and one with record type 1. Each page is titled by the entry
 * at the same index of the title array.
 */
package com.lanberix.assistant.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanberix.assistant.ui.fragment.JoinGroupRecordFragment;

public class JoinGroupRecordPageAdapter extends FragmentPagerAdapter {
    /**
     * Titles are read by the same index as fragments, so entry 0 names the type-0 page and entry 1
     * names the type-1 page.
     */
    private final String[] title = {"我发起的", "我参与的"};

    private final JoinGroupRecordFragment[] fragments;

    public JoinGroupRecordPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments = new JoinGroupRecordFragment[2];
        // The record type is set before the fragment is stored, and getItem later returns these
        // same instances.
        JoinGroupRecordFragment joinGroupRecordFragment = new JoinGroupRecordFragment();
        joinGroupRecordFragment.setRecordType(0);
        fragments[0] = joinGroupRecordFragment;
        JoinGroupRecordFragment oFragment = new JoinGroupRecordFragment();
        oFragment.setRecordType(1);
        fragments[1] = oFragment;
    }

    @NonNull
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
        return title[position];
    }
}
