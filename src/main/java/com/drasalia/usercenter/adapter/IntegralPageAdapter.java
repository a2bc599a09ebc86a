/*
 * Supplies a three-tab pager of point-detail lists, one fragment per filter. The fragments are
 * built once in the constructor and kept in an array whose index order matches the title array, so
 * tab i shows title[i] and fragments[i].
 */
package com.drasalia.usercenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasalia.usercenter.fragment.IntegralDetailFragment;

public class IntegralPageAdapter extends FragmentPagerAdapter {

    private String[] title = {"全部", "收入", "支出"};
    /**
     * Filled eagerly in the constructor, so getItem returns these same instances rather than
     * building new ones.
     */
    private IntegralDetailFragment[] fragments = new IntegralDetailFragment[3];

    public IntegralPageAdapter(FragmentManager fm) {
        super(fm);

        IntegralDetailFragment fragment1 = new IntegralDetailFragment();
        fragment1.setType("all");

        IntegralDetailFragment fragment2 = new IntegralDetailFragment();
        fragment2.setType("income");

        IntegralDetailFragment fragment3 = new IntegralDetailFragment();
        fragment3.setType("expenditure");

        fragments[0] = fragment1;
        fragments[1] = fragment2;
        fragments[2] = fragment3;
    }

    /**
     * Forwards the integral type to all three fragments at once, so every tab switches together.
     */
    public void setIntegralType(int type) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setIntegralType(type);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 throw an ArrayIndexOutOfBoundsException here and in
        // getPageTitle.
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
