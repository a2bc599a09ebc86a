/*
 * Runs the text change event of an edit box after each change to its text. The id is fixed at
 * construction rather than read from the view, and only an i_edit entry with that id supplies the
 * event name.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.text.Editable;
import android.text.TextWatcher;

public class myEventTextChange implements TextWatcher
{
	private myUI mMyUI;
	private int mId;
	
	public myEventTextChange(myUI myui,int id)
	{
		mMyUI=myui;
		mId=id;
	}
	
	//在改变之后
	public void afterTextChanged(Editable s)
	{
		// An empty name means no event is bound, so nothing runs.
		String clickEvent=getTextChangeEvent(mId);
		//执行文本改变事件
		if(clickEvent.length()>0)
		{
			myEventRun.run(clickEvent,mId);
		}
	}

	//获取文本改变事件
	private String getTextChangeEvent(int id)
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
				return mEdit.textChangeEvent;
			}
		}
		return "";
	}
	
	//在改变之前
	public void beforeTextChanged(CharSequence s,int start,int count,int after)
	{
		
	}

	//在改变中
	public void onTextChanged(CharSequence s,int start,int before,int count)
	{
			
	}
}
