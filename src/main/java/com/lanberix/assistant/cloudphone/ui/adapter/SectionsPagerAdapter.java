/*
 * Feeds a ViewPager from a caller-supplied list of fragments. Pages stay alive because they are
 * hidden and shown through the same FragmentManager instead of being destroyed by the state
 * adapter. setFragmentList replaces the list and notifies the pager; until it is called, the count
 * is 0.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter{
    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public SectionsPagerAdapter(FragmentManager fm){
        super(fm);
        this.fm = fm;
    }
    public void setFragmentList(List<Fragment> list){
        this.fragmentList = list;
        this.notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        // A position beyond the list gives null rather than throwing.
        if(null != fragmentList && position < fragmentList.size()) {
            return fragmentList.get(position);
        }
        return null;
    }
    @Override
    public int getCount() {
        return fragmentList == null? 0: fragmentList.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hide instead of destroying so the fragment keeps its state
        try {
            FragmentTransaction trans = fm.beginTransaction();
            trans.hide(fragmentList.get( position ));
            trans.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragmentList.get(position);
        // Only a fragment not yet added goes through the superclass, which adds it. One already
        // added is simply shown again below, so it is never added twice.
        if (!fragment.isAdded()) {
            super.instantiateItem(container, position);
        }
        try {
            FragmentTransaction trans = fm.beginTransaction();
            trans.show(fragment);
            trans.commitAllowingStateLoss();
        }catch (Exception e){

        }
        return fragment;
    }
}
