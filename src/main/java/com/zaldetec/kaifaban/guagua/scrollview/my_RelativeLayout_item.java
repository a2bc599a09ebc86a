package com.zaldetec.kaifaban.guagua.scrollview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Same as my_LinearLayout_item, but rows are RelativeLayout and there is no delete.
 */
public class my_RelativeLayout_item
{
	private LinearLayout 				mView = null;
	private android.content.Context 	mCotext = null;
	private ArrayList<RelativeLayout> 	mList = null;
	private int 						mSel=0;
	
	public my_RelativeLayout_item(android.content.Context context)
	{
		mCotext = context;
		mList = new ArrayList<RelativeLayout>();
		mView = new LinearLayout(mCotext);		
		mView.setOrientation(LinearLayout.VERTICAL);//从上到下
	}
	public void addItem(RelativeLayout item)
	{
		mList.add(item);
		mView.addView(item);
	}
	/**
	 * There is no range check, so a bad index throws from the list.
	 */
	public RelativeLayout getItem(int nIndex)
	{
		return mList.get(nIndex);
	}
	
	/**
	 * Scrolls to the summed heights of rows before nIndex. An index past the end scrolls to the
	 * total height.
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
