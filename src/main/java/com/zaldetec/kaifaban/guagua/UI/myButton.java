package com.zaldetec.kaifaban.guagua.UI;

import android.widget.Button;

public class myButton extends myView
{
	public String clickEvent,downEvent,moveEvent,upEvent;//事件支持与windows相同
	
	@Override
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		clickEvent=readParam(params,myUI.event_click);
		downEvent=readParam(params,myUI.event_down);
		moveEvent=readParam(params,myUI.event_move);
		upEvent=readParam(params,myUI.event_up);
	}
	
	public void setWindowText(Button but,String text)
	{
		// Keeps title in step with the text shown on the button.
		but.setText(text);
		title=text;
	}
}
