/*
 * Pager for script lists with a recently-run page. A second page of type 1 is added only when
 * AppUtils.isShowBuyAloneScript() is true at construction.
 */
package com.lanberix.assistant.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanberix.assistant.ui.fragment.MyScriptFragment;
import com.drasalia.basecommonlib.utils.AppUtils;

public class MyScriptAdapter extends FragmentPagerAdapter {
    /**
     * Both titles exist even when only one page is built; getCount limits lookups to the first
     * title.
     */
    private final String[] titles = {"最近运行", "已购买"};

    private final Fragment[] fragments;

    public MyScriptAdapter(@NonNull FragmentManager fm) {
        super(fm);
        boolean showBuyAloneScript = AppUtils.isShowBuyAloneScript();
        // The page count is fixed here: 2 if the flag is on, otherwise 1, and the flag is not
        // rechecked later.
        fragments = new Fragment[showBuyAloneScript ? 2 : 1];
        // The first page keeps the fragment's default type.
        fragments[0] = new MyScriptFragment();
        if (showBuyAloneScript) {
            MyScriptFragment fragment = new MyScriptFragment();
            fragment.setType(1);
            fragments[1] = fragment;
        }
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
        return titles[position];
    }
}
