/*
 * Handles a selection in a combo (Spinner) of a myUI form. It recolours the chosen row through its
 * myAdapter. When the position differs from the one stored for that combo, it updates the form and
 * runs the combo's selection change event through myEventRun.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.listview.myAdapter;

public class myEventComboSelChange implements AdapterView.OnItemSelectedListener
{
	private myUI mMyUI;
	
	public myEventComboSelChange(myUI myui)
	{
		mMyUI=myui;
	}
	
	public void onItemSelected(AdapterView<?> adapterView,View v,int postion,long arg3)
	{
		myAdapter mAdapter=(myAdapter) adapterView.getAdapter();
		// A null adapter or row view ends handling before any colour or event work.
		if(mAdapter==null||v==null) return;
		
		mAdapter.SetSelItem(postion);
		if(mAdapter.GetItemSelColor()!=0) //颜色不为0黑时,才设置背景颜色
			v.setBackgroundColor(mAdapter.GetItemSelColor());
		adapterView.setSelection(postion);
		// Text colour is changed only when the selected and normal text colours differ, and only
		// for TextView rows.
		if(mAdapter.GetSelItemTextColor()!=mAdapter.GetItemTextColor()) //设置字体颜色
		{
			if(v instanceof TextView)
				((TextView)v).setTextColor(mAdapter.GetSelItemTextColor());
		}
		
		// The change check and the event run need a myUI; the event name comes from the combo
		// entry whose id equals the Spinner's id.
		if(isSelChange(adapterView,postion)==true)
			if(mMyUI!=null)
			{
				mMyUI.changeComboSel(adapterView,postion);
				String clickEvent=getSelChangeEvent(adapterView.getId());
				//执行选择改变事件
				if(clickEvent.length()>0)
				{
					myEventRun.run(clickEvent,adapterView.getId());
				}
			}
	}

	/**
	 * With a myUI, the combo entry is found by view identity and its stored sel is compared to the
	 * new position; no matching combo gives false. Without one, v must be a Spinner and the
	 * adapter's selection is compared instead.
	 */
	public boolean isSelChange(View v,int sel)
	{
		if(mMyUI==null)
		{
			Spinner mCombo=(Spinner) v;
			myAdapter mAdapter=(myAdapter) mCombo.getAdapter();
			if(mAdapter==null)
				return false;
			if(sel!=mAdapter.GetSelItem())
				return true;
			return false;
		}
		int k=mMyUI.viewType.length;
		for(int i=0;i<k;i++)
		{
			if(mMyUI.viewType[i]!=myUI.i_combo)
				continue;
			if(mMyUI.views[i]!=v)
				continue;
			
			if(((myCombo)mMyUI.viewPro[i]).sel!=sel)
				return true;
			else
				return false;
		}
		return false;
	}
	
	//获取选择改变事件
	private String getSelChangeEvent(int id)
	{
		if(mMyUI==null)
			return "";
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mView=(myView) mMyUI.viewPro[i];
			if(mView==null)
				continue;
			if(mView.id!=id)
				continue;
			//下拉框
			if(mMyUI.viewType[i]==myUI.i_combo) //下拉
			{
				myCombo mCombo=(myCombo) mMyUI.viewPro[i];
				return mCombo.selChangeEvent;
			}
		}
		return "";
	}

	public void onNothingSelected(AdapterView<?> paramAdapterView)
	{
		
	}
}
