/*
 * Supplies a two-tab pager of exchange lists backed by two fragments that are created once in the
 * constructor.
 */
package com.drasalia.usercenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasalia.usercenter.fragment.ExchangeFragment;

public class MyExchangePageAdapter extends FragmentPagerAdapter {

    private String[] title = {"可兑换", "已兑换"};
    private Fragment[] fragments = new Fragment[2];

    public MyExchangePageAdapter(FragmentManager fm) {
        super(fm);

        ExchangeFragment fragment1 = new ExchangeFragment();
        fragment1.setType("Redeemed");

        ExchangeFragment fragment2 = new ExchangeFragment();
        fragment2.setType("Convertible");

        // The fragments are stored in the reverse of their creation order. Index 0 holds the
        // fragment typed "Convertible" and index 1 holds the one typed "Redeemed", paired with the
        // title array by index.
        fragments[0] = fragment2;
        fragments[1] = fragment1;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; positions other than 0 and 1 throw an array index
        // exception.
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
