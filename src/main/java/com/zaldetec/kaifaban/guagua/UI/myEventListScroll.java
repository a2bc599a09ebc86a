/*
 * Recolours the visible rows of a myAdapter list on every scroll callback, so reused row views
 * show the selected or normal colours for the position they now hold.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.listview.myAdapter;
import com.zaldetec.kaifaban.guagua.listview.myScrollView;

public class myEventListScroll implements AbsListView.OnScrollListener
{
	private myUI mMyUI=null;
	
	public myEventListScroll()
	{
	}
	
	public myEventListScroll(myUI myui)
	{
		mMyUI=myui;
	}

	@Override
	public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
	{
		// The shared scroll counter is bumped before the null adapter check, so it counts every
		// callback.
		myScrollView.scroll++;
		ListView listV=(ListView) view;
		myAdapter adp=(myAdapter) listV.getAdapter();
		
		if(adp==null) return;
		
		int sel;
		
		if(mMyUI!=null)
			sel=mMyUI.getListSel(view);
		else
			sel=((myAdapter) view.getAdapter()).GetSelItem();
		
		
		// Child i shows adapter position firstVisibleItem+i. With firstVisibleItem 10 and sel 12,
		// child 2 gets the selected colours.
		for(int i=0;i<visibleItemCount;i++)
		{
			View v=listV.getChildAt(i);
			if(v==null)	continue;
			
			int k=i+firstVisibleItem;
			if(k==sel) //设置选择颜色
			{
				v.setBackgroundColor(adp.GetItemSelColor());
				if(adp.GetSelItemTextColor()!=adp.GetItemTextColor())
				{
					if(v instanceof TextView)
						((TextView)v).setTextColor(adp.GetSelItemTextColor());
				}
			}
			else
			{
				v.setBackgroundColor(adp.GetItemBackColor());
				if(adp.GetSelItemTextColor()!=adp.GetItemTextColor())
				{
					if(v instanceof TextView)
						((TextView)v).setTextColor(adp.GetItemTextColor());
				}	
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0,int arg1)
	{
		
	}
	
}
