package com.zaldetec.kaifaban.guagua.UI;

import android.view.Gravity;
import android.widget.CheckBox;

/**
 * Check box whose checked state lives in the CheckBox at the same index in myui.views, with sel
 * kept as a mirror of it.
 */
public class myCheck extends myView
{
	public String clickEvent,downEvent,moveEvent,upEvent;
	public boolean sel;
	
	@Override
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		// Like the radio, a check box is left aligned unless the config says otherwise.
		if(readParam(params,myUI.proex_text_align).equals(""))
			textAlign=Gravity.LEFT|Gravity.CENTER_VERTICAL;
		// Anything but "0" counts as checked, so an empty value leaves the box checked.
		sel=!readParam(params,myUI.key_sel).equals("0");
		clickEvent=readParam(params,myUI.event_click);
		downEvent=readParam(params,myUI.event_down);
		moveEvent=readParam(params,myUI.event_move);
		upEvent=readParam(params,myUI.event_up);
	}
	
	public void setWindowText(CheckBox check,String text)
	{
		check.setText(text);
		title=text;
	}
	
	//获取本复选框是否被选中，0:未被选中  1:被选中
	public int GetCheck(myUI myui)
	{
		// The first check box with this id answers; with none, 0.
		for(int n=0;n<myui.views.length;n++)
		{
			if(myui.viewType[n]==myUI.i_check&&((myView)myui.viewPro[n]).id==id)
				return ((CheckBox)myui.views[n]).isChecked()?1:0;
		}
		return 0;
	}
	
	/**
	 * @param set 0:不选中   1：选中
	 */
	public void SetCheck(myUI myui,int checkID,int set)
	{
		// Every check box with checkID is set, not just the first; any set other than 1 unchecks.
		for(int n=0;n<myui.views.length;n++)
		{
			if(myui.viewType[n]!=myUI.i_check)
				continue;
			myCheck c=(myCheck)myui.viewPro[n];
			if(c.id==checkID)
			{
				((CheckBox)myui.views[n]).setChecked(set==1);
				c.sel=(set==1);
			}
		}
	}
}
