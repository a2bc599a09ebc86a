/*
 * Routes clicks from a myUI form to script event plugins and tracks the run, pause and stop state
 * shared through static flags. onClick updates tab or radio selection first, then looks up the
 * event name bound to the clicked id and passes it to myEventRun.run. setRunState and setRunStop
 * write or delete the run backup files and drive the floating windows. The out* methods only swap
 * the icons at views[2], views[3] and views[4] and set the flags.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.View;
import android.widget.ImageView;

import com.example.arouter.log.ALog;
import com.github.shadowsocks.Core;
import com.lanberix.assistant.R;
import com.lanberix.assistant.ui.activity.OneStartUpActivity;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.Interface.saveViewSetting;
import com.drasalia.basecommonlib.BmConstant;

public class myEventClick implements View.OnClickListener
{
	private myUI mMyUI;
	
	public myEventClick(myUI myui)
	{
		mMyUI=myui;
	}
	
	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		ALog.i("点击id:"+id);
		// Clicks from id 3000 are dropped before any other handling, even when mMyUI is set.
		if(id==3000)
			return;
		
		if(mMyUI==null)
			return;
		
		// The tab and radio checks are independent, so one id can trigger both, and the event
		// lookup still runs afterwards.
		if(mMyUI.isTabTitle(id)==true) //是标签页标题
			mMyUI.setTabSel(id);
		
		if(mMyUI.isRadio(id)==true ) //是单选按钮
		{
			mMyUI.setRadio(id);
		}
		// An empty string means no event is bound; only a non-empty name starts a run.
		String clickEvent=getClickEvent(id);
		if(clickEvent.length()>0)
		{
			myEventRun.run(clickEvent,id);
		}
	}

	//获取点击事件
	private String getClickEvent(int id)
	{
		// Walks the parallel arrays viewPro and viewType by index. The first entry whose id
		// matches and whose type is one of the six clickable kinds wins, even if its event string
		// is empty. A matching id of any other type is skipped and the scan goes on.
		for(int i=0;i<mMyUI.views.length;i++)
		{
			myView mView=(myView) mMyUI.viewPro[i];
			if(mView==null)
				continue;
			if(mView.id!=id)
				continue;
			if(mMyUI.viewType[i]==myUI.i_window) //窗口
			{
				myWindow mWindow=(myWindow) mMyUI.viewPro[i];
				return mWindow.clickEvent;
			}
			else if(mMyUI.viewType[i]==myUI.i_button) //按钮
			{
				myButton mButton=(myButton) mMyUI.viewPro[i];
				return mButton.clickEvent;
			}
			else if(mMyUI.viewType[i]==myUI.i_radio) //单选
			{
				myRadio mRadio=(myRadio) mMyUI.viewPro[i];
				return mRadio.clickEvent;
			}
			else if(mMyUI.viewType[i]==myUI.i_label) //标签
			{
				myLabel mLabel=(myLabel) mMyUI.viewPro[i];
				return mLabel.clickEvent;
			}
			else if(mMyUI.viewType[i]==myUI.i_check) //复选
			{
				myCheck mCheck=(myCheck) mMyUI.viewPro[i];
				return mCheck.clickEvent;
			}
			else if(mMyUI.viewType[i]==myUI.i_image) //图片
			{
				myImage mImage=(myImage) mMyUI.viewPro[i];
				return mImage.clickEvent;
			}
		}
		
		//扩展按钮
		for(int i=0;i<mMyUI.mViewExNum;i++)
		{
			if(mMyUI.viewExIDs[i]==id)
			{
				for(int j=0;j<mMyUI.views.length;j++)
				{
					myView mView=(myView) mMyUI.viewPro[j];
					if(mView==null)
						continue;
					if(mMyUI.viewExPIDs[i]!=mView.id)
						continue;
					if(mMyUI.viewExTypes[i]==myUI.i_group) //组
					{
						myGroup mGroup=(myGroup) mMyUI.viewPro[j];
						return mGroup.clickEvent;
					}
				}
			}
		}
		return "";
	}
	
	
	//-------------------------------------------------------------------------------------------------
	
	public static boolean mPauseState=true; //暂停状态
	/**
	 * The flags start as paused and stopped but not running; each setter below writes all three
	 * together.
	 */
	public static boolean mRunState=false; 	//运行状态
	public static boolean mStopState=true; //停止状态
	
	//设置运行状态状态
	public static void setRunState()
	{
		//bak上次运行数据
		if(BmConstant.ROOT_AND_SHAHE==false)
		{
			// Unless ROOT_AND_SHAHE is set, the settings are saved as temporary and the run backup
			// file is overwritten with appName=packageName=scriptTitle; setRunStop deletes both.
			saveViewSetting.tempSave(Ones.gcName);
			String ss=Ones.scriptRootPath+"/工程文件/运行备份.pz";
			String nn=Ones.appName+"="+Ones.packageName+"="+Ones.scriptTitle;
			ALog.i("保存数据："+nn);
			MyFileHoop.writeFile(ss,nn,false);
		}
		// The startup activity is notified only while it reports itself running.
		if(OneStartUpActivity.getOneStartRunState())
			OneStartUpActivity.msgHandler.sendEmptyMessage(12);
		mRunState=true;
		mPauseState=false;
		mStopState=false;
		FloatingShow.smallWindow.setRunState();
		// A started script leaves only the small floating window on screen.
		FloatingShow.hideBigWindow();
		FloatingShow.showSmallWindow();
	}
	
	//设置结束状态
	public static void setRunStop()
	{
		//删除网络文件
		String ss=Ones.sdFilePath+"/人鱼网络文件.txt";
		// The network file is removed whatever ROOT_AND_SHAHE is, and only when it exists.
		if(MyFileHoop.isExists(ss)) MyFileHoop.delFile(ss);
		
		if(BmConstant.ROOT_AND_SHAHE==false)
		{
			//清除上次运行数据
			Ones.scriptTitle="";
			saveViewSetting.detTemp(Ones.gcName);
			ss=Ones.scriptRootPath+"/工程文件/运行备份.pz";
			MyFileHoop.delFile(ss);
		}
		// Stops the shadowsocks Core service. Unlike outRunStop, this leaves mPauseState false.
		Core.INSTANCE.stopService(); //结束运行
		mRunState=false;
		mPauseState=false;
		mStopState=true;
		FloatingShow.smallWindow.setRunStop();
	}
	
	/**
	 * Puts the run, pause and stop icons back to their 0 images. views[2] to views[4] must be
	 * ImageViews, or the casts throw ClassCastException.
	 */
	public static void outRunStop(myUI mUI) //运行停止
	{
		((ImageView)mUI.views[2]).setImageResource(R.drawable.guagua_run0); //运行
		mRunState=false;
		((ImageView)mUI.views[3]).setImageResource(R.drawable.guagua_pause0); //暂停
		mPauseState=true;
		((ImageView)mUI.views[4]).setImageResource(R.drawable.guagua_stop0); //停止
		mStopState=true;
		FloatingShow.smallWindow.setRunStop();
		
		Util.toastMsg("脚本全部运行结束!");
	}
	
	//设置暂停状态 outMsg:是否弹出提示
	public static void outRunPause(myUI mUI,boolean outMsg)
	{
		((ImageView)mUI.views[2]).setImageResource(R.drawable.guagua_run0); //运行
		// When paused, the run and pause icons use their 0 images while stop keeps its 3 image, so
		// only mPauseState ends true.
		mRunState=false;
		((ImageView)mUI.views[3]).setImageResource(R.drawable.guagua_pause0); //暂停
		mPauseState=true;
		((ImageView)mUI.views[4]).setImageResource(R.drawable.guagua_stop3); //停止
		mStopState=false;
		
		if(outMsg) 	Util.toastMsg("脚本已暂停!");
	}
	
	/**
	 * A toast is always shown: a true outMsg picks the restarted message and a false one the
	 * continued message.
	 */
	public static void outContinueRun(myUI mUI,boolean outMsg) //继续，重新运行脚本
	{
		((ImageView)mUI.views[2]).setImageResource(R.drawable.guagua_run3); //运行
		mRunState=true;
		((ImageView)mUI.views[3]).setImageResource(R.drawable.guagua_pause3); //暂停
		mPauseState=false;
		((ImageView)mUI.views[4]).setImageResource(R.drawable.guagua_stop3); //停止
		mStopState=false;
		
		if(outMsg) Util.toastMsg("脚本已重新运行!");
		else Util.toastMsg("脚本已继续运行!");
	}
	
	
}
