package com.zaldetec.kaifaban.guagua.floating.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages are the given views themselves, added to and removed from the pager as it scrolls.
 */
public class MyViewPagerAdapter extends PagerAdapter
{
	private ArrayList<View> mViews = new ArrayList<View>();
	
	public void setViews(ArrayList<View> views)
	{
		mViews = views;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return mViews.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View v = mViews.get(position);
		container.addView(v);
		return v;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
