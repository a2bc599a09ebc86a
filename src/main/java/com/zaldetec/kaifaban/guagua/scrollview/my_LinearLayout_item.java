package com.zaldetec.kaifaban.guagua.scrollview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

//一个可以当做listview用的view,这个只适合布局不多的情况下.
public class my_LinearLayout_item
{
	private LinearLayout 				mView = null;
	private android.content.Context 	mCotext = null;
	private ArrayList<LinearLayout> 	mList = null;
	private int 						mSel=0;
	
	public my_LinearLayout_item(android.content.Context context)
	{
		mCotext = context;
		mList = new ArrayList<LinearLayout>();
		mView = new LinearLayout(mCotext);		
		mView.setOrientation(LinearLayout.VERTICAL);//从上到下
	}
	public void addItem(LinearLayout item)
	{
		mList.add(item);
		mView.addView(item);
	}
	/**
	 * Out-of-range indexes are ignored. The view is removed before the list entry because the list
	 * supplies the view to remove.
	 */
	public void delItem(ScrollView SView,int nIndex)
	{
		System.out.println("-----:index="+nIndex+","+mList.size());
		if (nIndex >= 0 && nIndex < mList.size())
		{
			mView.removeView(mList.get(nIndex));
			mList.remove(nIndex);		
			SView.invalidate();
		}
	}
	//如果这条记录不存在则返回最后一条
	public LinearLayout getItem(int nIndex)
	{
		// An index past the end falls back to the last item. An empty list returns null.
		if (nIndex >= mList.size())
		{
			nIndex = mList.size() - 1;
		}
		if (mList.size() == 0)
		{
			return null;
		}
		return mList.get(nIndex);
	}
	
	/**
	 * The offset is the sum of the heights of the items above nIndex. With heights 100 and 120 and
	 * nIndex 2, it scrolls to 220. Before layout, heights read 0.
	 */
	public void SetSelItem(ScrollView SView,int nIndex)
	{
		mSel = nIndex;
		int nPos = 0;
		for(int i=0;i<mList.size();i++)
		{
			if (i==nIndex)break;
			nPos += mList.get(i).getHeight();
		}
		SView.scrollTo(0, nPos);
	}
	public int GetSelItem()
	{
		return mSel;
	}
	public int getCount()
	{
		return mList.size();
	}
	public LinearLayout getView()
	{
		return mView;
	}
}
