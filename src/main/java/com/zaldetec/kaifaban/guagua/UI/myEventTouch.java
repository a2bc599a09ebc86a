/*
 * Routes Android touch events on the program's generated views to script event strings stored on
 * each view's property object, and passes non-empty strings to myEventRun.run with the id of the
 * view that fired them. onTouch records the view id and sorts the action into down, up or move. On
 * up it also fires the click string when the release point equals the press point. getTouchEvent
 * finds the string by scanning mMyUI.viewPro for the id and switching on viewType; failing that,
 * it searches the extension views so that a group's title or border pieces fire the group's own
 * events.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.MotionEvent;
import android.view.View;

//用于监听各控件的触摸事件
public class myEventTouch implements View.OnTouchListener
{
	private myUI mMyUI;
	private final int touch_move=1;//移动
	private final int touch_down=2;//按下
	private final int touch_up=3;//弹起
	private final int touch_click=4;//单击
	/**
	 * Set by onTouch, but getTouchEvent may overwrite it with a parent group's id, so the id
	 * passed to run is read only after the lookup returns.
	 */
	private int mMyEventID=0;//触发事件的控件id
	/**
	 * Raw screen coordinates rather than view-relative ones, so the click test compares absolute
	 * positions; they are only valid after an ACTION_DOWN has been seen.
	 */
	private float xDownInScreen;// 按下时x轴的坐标
	private float yDownInScreen;// 按下时y轴的坐标
	public myEventTouch(myUI mMyUI)
	{
		this.mMyUI=mMyUI;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int id=v.getId();
		mMyEventID=id;
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			xDownInScreen=event.getRawX();//按下时的x坐标
            yDownInScreen=event.getRawY();//按下时的y坐标
			//执行控件的按下事件
            String evdown=getTouchEvent(id, touch_down);
            if(evdown.length()>0)
    	    {
            	myEventRun.run(evdown, mMyEventID);
    	    }
			break;
		case MotionEvent.ACTION_UP:
			
			//执行控件的弹起的事件
			String evup=getTouchEvent(id, touch_up);
			if(evup.length()>0)
    	    {
				myEventRun.run(evup, mMyEventID);
    	    }
			
			//按下和弹起位置相同时执行控件的单击的事件
			if((event.getRawX()==xDownInScreen)
        			&&(event.getRawY()==yDownInScreen))
			{
				// A click needs exact float equality of both raw coordinates, so any drift, even a
				// fraction of a pixel, suppresses it; the up string always runs before the click
				// string.
				String evc=getTouchEvent(id, touch_click);
				if(evc.length()>0)
	    	    {
					myEventRun.run(evc, mMyEventID);
	    	    }
			}
			
			
			break;
		case MotionEvent.ACTION_MOVE:
			//执行控件的移动事件
			String evnmove=getTouchEvent(id, touch_move);
			if(evnmove.length()>0)
    	    {
				myEventRun.run(evnmove, mMyEventID);
    	    }
			break;
		}
		//返回真的时候说明外部的监听器执行完了，返回假说明当前触摸事件需要响应类型的触摸事件
    	//OnTouchListener中在重写的onTouch函数中onTouch返回为true时不响应Click，而onTouch返回为false时则还会响应Click
		return true;
	}
	/*kind 事件类型
	 * 1 移动
	 * 2 按下
	 * 3 弹起
	 * 4 单击
	 * */
	
	private String getTouchEvent(int eventID,int kind)
	{
		// views, viewPro and viewType are parallel arrays indexed alike; a null entry in viewPro
		// is skipped.
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mv=(myView)mMyUI.viewPro[i];
			if(mv!=null)
			if(mv.id==eventID)
			{
				// Edit, list, group and combo entries return nothing here and the scan carries on,
				// so a group's events are reachable only through its extension pieces below.
				if(mMyUI.viewType[i]==myUI.i_window)
				{
					myWindow win=(myWindow)mMyUI.viewPro[i];
					if(kind==touch_down){return win.downEvent;}
					else if(kind==touch_up){return win.upEvent;}
					else if(kind==touch_move){return win.moveEvent;}
					else if(kind==touch_click){return win.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_button)
				{
					myButton button=(myButton)mMyUI.viewPro[i];
					if(kind==touch_down){return button.downEvent;}
					else if(kind==touch_up){return button.upEvent;}
					else if(kind==touch_move){return button.moveEvent;}
					else if(kind==touch_click){return button.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_radio)
				{
					myRadio radio=(myRadio)mMyUI.viewPro[i];
					if(kind==touch_down){return radio.downEvent;}
					else if(kind==touch_up){return radio.upEvent;}
					else if(kind==touch_move){return radio.moveEvent;}
					else if(kind==touch_click){return radio.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_edit)
				{}
				else if(mMyUI.viewType[i]==myUI.i_list)
				{}
				else if(mMyUI.viewType[i]==myUI.i_group)
				{}
				else if(mMyUI.viewType[i]==myUI.i_label)
				{
					myLabel label=(myLabel)mMyUI.viewPro[i];
					if(kind==touch_down){return label.downEvent;}
					else if(kind==touch_up){return label.upEvent;}
					else if(kind==touch_move){return label.moveEvent;}
					else if(kind==touch_click){return label.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_check)
				{
					myCheck check=(myCheck)mMyUI.viewPro[i];
					if(kind==touch_down){return check.downEvent;}
					else if(kind==touch_up){return check.upEvent;}
					else if(kind==touch_move){return check.moveEvent;}
					else if(kind==touch_click){return check.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_image)
				{
					myImage image=(myImage)mMyUI.viewPro[i];
					if(kind==touch_down){return image.downEvent;}
					else if(kind==touch_up){return image.upEvent;}
					else if(kind==touch_move){return image.moveEvent;}
					else if(kind==touch_click){return image.clickEvent;}
				}
				else if(mMyUI.viewType[i]==myUI.i_combo)
				{}
			}
		}
		//相关的子控件也可以触发父类的事件 根据控件的id在扩展控件中查找到控件的父控件的id
		for(int i=0;i<mMyUI.mViewExNum;i++)
		{
			// Extension entries are matched on their own id; viewExPIDs gives the owner id, and
			// only owners of group type yield events.
			if(mMyUI.viewExIDs[i]==eventID)
			{
				for(int j=0;j<mMyUI.views.length;j++)
				{
					myView mv=(myView)mMyUI.viewPro[j];
					if(mv!=null)
					if(mMyUI.viewExPIDs[i]==mv.id)
					{
						if(mMyUI.viewExTypes[i]==myUI.i_group)//6表示这个控件是分组
						{
							myGroup mGroup=(myGroup)mMyUI.viewPro[j];
							// Reports the group's id instead of the touched title or border id, so
							// the script sees the group as the source.
							mMyEventID=mGroup.id;
							if(kind==touch_down){return mGroup.downEvent;}
							else if(kind==touch_up){return mGroup.upEvent;}
							else if(kind==touch_move){return mGroup.moveEvent;}
							else if(kind==touch_click){return mGroup.clickEvent;}
						}
					}
				}
			}
		}
		// Empty means no handler, and every caller checks the length before running it.
		return "";
	}
}
