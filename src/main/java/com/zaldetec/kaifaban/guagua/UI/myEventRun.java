/*
 * Runs a named event plugin for a view on a background thread. run stores the id and plugin name
 * in static fields under the class lock and creates an eventRunThread that copies them, so later
 * calls cannot change a thread already made. Every thread shares one guagua instance to run the
 * plugin.
 */
package com.zaldetec.kaifaban.guagua.UI;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.guagua;

public class myEventRun
{
	public static int mid;
	private static String mcjName;
	private static guagua gg=new guagua();
	
	private static final class eventRunThread extends Thread
	{
		private final int mid;
		private final String mcjName;
		
		eventRunThread()
		{
			this.mid=myEventRun.mid;
			this.mcjName=myEventRun.mcjName;
		}
		
		@Override
		public void run()
		{
			//判断事件是否被禁用了
			if(mid<10000)
			{
				// Ids below 10000 are checked against the big window's views. A missing window or
				// form skips the event, and a matching disabled view stops it. Larger ids run
				// without this check.
				if(FloatingShow.bigWindow==null||FloatingShow.bigWindow.myui==null||FloatingShow.bigWindow.myui.viewPro==null)
					return;
				for(int i=0;i<FloatingShow.bigWindow.myui.viewPro.length;i++)
				{
					myView view=(myView)FloatingShow.bigWindow.myui.viewPro[i];
					if(view!=null&&view.id==mid&&view.disabled) //此事件已被禁用
					{
						ALog.i("ID:"+mid+"事件已被禁用:"+mcjName);
						return;
					}
				}
			}
			
			MyFileHoop.writeFile(Ones.sdFilePath+"/工程文件/runEnd.txt","",false);
			
			//运行事件
			String gcName;
			// A non-empty debugGCName takes precedence over gcName when picking the project
			// folder.
			if(Ones.debugGCName.length()>0)
				gcName=Ones.debugGCName;
			else
				gcName=Ones.gcName;
				
			String xx=Ones.scriptRootPath+"/工程文件/"+gcName+"/插件/"+mcjName;
			String mSign=Util.getScriptAdmin(gcName);
			if(mSign==null)
				mSign="";
			String s=gg.runEvent(xx,mSign,gcName);
			// Any result containing 错误 raises the timeout warning toast.
			if(s.indexOf("错误")!=-1)
			{
				Util.toastMsg("事件插件:"+mcjName+"执行时间超时\r\n执行时间过长,会造成界面无法正常操作\r\n请检查并修改插件内容!",10000);
			}
		}
	}

	public static void run(String CjName,int id1)
	{
		// The thread copies the static mid and mcjName when it is created.
		synchronized(myEventRun.class)
		{
			mid=id1;
			mcjName=CjName;
			Thread workthread=new eventRunThread();
			// The eventRunThread serves only as the Runnable of a new Thread, so its run method
			// executes on that new thread.
			new Thread(workthread).start();
		}
	}
	
}
