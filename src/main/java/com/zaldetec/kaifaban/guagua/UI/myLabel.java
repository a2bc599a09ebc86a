/*
 * Text label control holding four touch event strings; setWindowText updates both the displayed
 * TextView and the stored title.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.widget.TextView;

public class myLabel extends myView
{
	public String clickEvent,downEvent,moveEvent,upEvent;//事件支持与windows相同
	
	@Override
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		clickEvent=readParam(params,"_左键单击事件");
		downEvent=readParam(params,"_左键按下事件");
		moveEvent=readParam(params,"_鼠标移动事件");
		upEvent=readParam(params,"_左键弹起事件");
	}
	public void setWindowText(TextView tv,String text)
	{
		tv.setText(text);
		title=text;
	}
}
