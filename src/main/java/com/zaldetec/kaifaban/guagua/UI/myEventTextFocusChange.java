/*
 * Runs the focus events of edit boxes in a myUI form, looking them up by the view's id. Gaining
 * focus runs the entry's getFocus event and losing it runs loseFocus, both through myEventRun.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.View;

public class myEventTextFocusChange implements View.OnFocusChangeListener
{
	private myUI mMyUI;
	
	public myEventTextFocusChange(myUI myui)
	{
		mMyUI=myui;
	}
	
	public void onFocusChange(View v,boolean hasFocus)
	{
		int id=v.getId();
		
		String clickEvent;
		// Both lookups match the id against i_edit entries only and return an empty string
		// otherwise, which skips the run.
		if(hasFocus==true) //得到焦点
		{
			clickEvent=getFocusEvent(id);
		}
		else //失去焦点
		{
			clickEvent=loseFocusEvent(id);
		}
		//执行焦点事件
		if(clickEvent.length()>0)
		{
			myEventRun.run(clickEvent,id);
		}
	}

	//获取得到焦点事件
	private String getFocusEvent(int id)
	{
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mView=(myView) mMyUI.viewPro[i];
			if(mView==null)
				continue;
			if(mView.id!=id)
				continue;
			//只对编辑框进行操作
			if(mMyUI.viewType[i]==myUI.i_edit) //编辑
			{
				myEdit mEdit=(myEdit) mMyUI.viewPro[i];
				return mEdit.getFocus;
			}
		}
		return "";
	}
	
	//获取失去焦点事件
	private String loseFocusEvent(int id)
	{
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mView=(myView) mMyUI.viewPro[i];
			if(mView==null)
				continue;
			if(mView.id!=id)
				continue;
			//只对编辑框进行操作
			if(mMyUI.viewType[i]==myUI.i_edit) //编辑
			{
				myEdit mEdit=(myEdit) mMyUI.viewPro[i];
				return mEdit.loseFocus;
			}
			
		}
		return "";
	}
	
}
