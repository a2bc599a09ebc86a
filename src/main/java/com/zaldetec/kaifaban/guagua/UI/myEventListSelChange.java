/*
 * Handles taps on a myAdapter list. The tapped row gets the selected colours and every other
 * attached row the normal ones. When the tapped position differs from the one stored for that list
 * in myUI, the form is updated and the list's selection change event is run. selItemChange sets a
 * selection from code and recolours backgrounds only.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.listview.myAdapter;

public class myEventListSelChange implements AdapterView.OnItemClickListener
{
	private myUI mMyUI;
	
	public myEventListSelChange(myUI myui)
	{
		mMyUI=myui;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView,View v,int postion,long id)
	{
		ListView mGroup=(ListView) adapterView;
		myAdapter mAdapter=(myAdapter) mGroup.getAdapter();
		if(mAdapter==null)
			return;
		// The adapter's selection is stored before the loop, whatever the change check returns.
		mAdapter.SetSelItem(postion);
		int l=mGroup.getCount();
		// The loop runs to getCount, but getChildAt returns null past the attached children, so
		// only on-screen rows are recoloured; the tapped row is matched by identity with v.
		for(int i=0;i<l;i++)
		{
			View vv=mGroup.getChildAt(i);
			if(vv==null)
				continue;
			if(vv==v)
			{
				//选择项改变事件
				if(mMyUI!=null)
					if(isSelChange(adapterView,postion)==true)
					{
						// Reached only when a myUI is present and the position differs from the
						// stored sel.
						mMyUI.changeListSel(adapterView,postion);
						String clickEvent=getSelChangeEvent(adapterView.getId());
						//执行选择改变事件
						if(clickEvent.length()>0)
							myEventRun.run(clickEvent,adapterView.getId());
					}
				
				vv.setBackgroundColor(mAdapter.GetItemSelColor());
				if(mAdapter.GetSelItemTextColor()!=mAdapter.GetItemTextColor())
				{
					if(vv instanceof TextView)
						((TextView)vv).setTextColor(mAdapter.GetSelItemTextColor());
				}	
			}
			else
			{
				vv.setBackgroundColor(mAdapter.GetItemBackColor());
				if(mAdapter.GetSelItemTextColor()!=mAdapter.GetItemTextColor())
				{
					if(vv instanceof TextView)
						((TextView)vv).setTextColor(mAdapter.GetItemTextColor());
				}	
			}
		}
	}

	//设置选择项
	public void selItemChange(ListView g,int sel)
	{
		// sel is an adapter position; visible children are offset by the first visible position. The
		// event runs without a change check.
		myAdapter mAdapter=(myAdapter) g.getAdapter();
		//选择项改变事件
		String clickEvent=getSelChangeEvent(g.getId());
		//执行选择改变事件
		if(clickEvent.length()>0)
			myEventRun.run(clickEvent,g.getId());
		// With first 5 and sel 7, child 2 is coloured as selected.
		int first=g.getFirstVisiblePosition();
		int l=g.getCount();
		for(int i=0;i<l;i++)
		{
			View vv=g.getChildAt(i);
			if(vv==null)
				continue;
			if(first+i==sel)
			{
				
				vv.setBackgroundColor(mAdapter.GetItemSelColor());
			}
			else
			{
				vv.setBackgroundColor(mAdapter.GetItemBackColor());
			}
		}
	}
	
	//当前选择项是否改变
	public boolean isSelChange(View v,int sel)
	{
		// mMyUI must be non-null here; unlike the combo listener, there is no adapter fallback.
		int k=mMyUI.viewType.length;
		for(int i=0;i<k;i++)
		{
			if(mMyUI.viewType[i]!=myUI.i_list)
				continue;
			if(mMyUI.views[i]!=v)
				continue;
			
			if(((myList)mMyUI.viewPro[i]).sel!=sel)
				return true;
			else
				return false;
		}
		return false;
	}
	
	//获取选择改变事件
	private String getSelChangeEvent(int id)
	{
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mView=(myView) mMyUI.viewPro[i];
			if(mView==null)
				continue;
			if(mView.id!=id)
				continue;
			if(mMyUI.viewType[i]==myUI.i_list) //列表
			{
				myList mList=(myList) mMyUI.viewPro[i];
				return mList.selChangeEvent;
			}
		}
		return "";
	}
	
}
