/*
 * Pages through a list of fragments supplied by the caller. Each fragment stays attached once
 * created and is switched between shown and hidden as the pager adds or drops its page.
 */
package com.lanberix.assistant.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm=fm;
    }

    public void setFragmentList(List<Fragment> fragmentList){
        this.fragmentList=fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList!=null&&position<fragmentList.size()?fragmentList.get(position):null;
    }

    @Override
    public int getCount() {
        return fragmentList==null?0:fragmentList.size();
    }

    /**
     * Hides the page instead of letting the base class remove it, so the fragment and its views
     * survive paging away; any failure is ignored.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            fm.beginTransaction().hide(fragmentList.get(position)).commitAllowingStateLoss();
        }catch (Exception e){

        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment= fragmentList.get(position);
        // Only the first visit goes through the base class, which adds the fragment returned by
        // getItem; later visits just show it again.
        if(!fragment.isAdded()){
            super.instantiateItem(container, position);
        }
        try {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        }catch (Exception e){

        }
        return fragment;
    }

}
