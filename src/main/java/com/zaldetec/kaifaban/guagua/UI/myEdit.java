package com.zaldetec.kaifaban.guagua.UI;

import android.widget.EditText;

/**
 * Edit box of the UI; its fields are read from the same params string as the base view.
 */
public class myEdit extends myView
{
	public String initText;			//初始文字(提示)
	public String rectColor;		//边框色
	public String bottomColor;		//底部线条色
	public String textChangeEvent;	//文本改变事件
	public String getFocus;			//获得焦点事件
	public String loseFocus;		//失去焦点事件
	
	@Override
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		initText=readParam(params,myUI.proex_edit_init_text);
		rectColor=readParam(params,myUI.proex_combo_rect_color);
		bottomColor=readParam(params,myUI.proex_edit_bottom_color);
		textChangeEvent=readParam(params,myUI.event_text_change);
		getFocus=readParam(params,myUI.event_get_focus);
		loseFocus=readParam(params,myUI.event_lose_focus);
	}
	
	/**
	 * Keeps title in step with the text shown, so title reads back whatever was set here.
	 */
	public void setWindowText(EditText edit,String text)
	{
		edit.setText(text);
		title=text;
	}
}
