/*
 * Loads the shared myUIParam settings and then opens the small floating window. init first calls
 * setViewZoom, which inflates the layout to learn the small window's half size and derive the zoom
 * factor. It then parses a key=value config file, converting positions with getPoint, sizes with
 * getSize and colours with getColor. getPoint needs the half sizes, so setViewZoom must run first.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;

@SuppressLint("UseValueOf")
public class FloatingCreate extends LinearLayout
{
	/**
	 * Half the small window's layout width and height, set by setViewZoom and zero before it runs.
	 */
	private int 			minFloatingWidth = 0;
	private int 			minFloatingHeight = 0;
	private Context 		mContext;
	public FloatingCreate(Context context)
	{
		super(context);
		mContext  = context;
	}
	
	/**
	 * Numbers are parsed directly, and keywords use the screen size minus the half size, with b
	 * choosing width for "中". With screen width 1080 and half width 40, "右" gives 1040 and "中"
	 * with b true gives 520; unknown text gives -1.
	 */
	public int getPoint(String s,boolean b)
	{
		WindowManager w =(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth  = w.getDefaultDisplay().getWidth();
		int screenHeight = w.getDefaultDisplay().getHeight();
		
		if(Util.isAllNum(s)) return  new Integer(s);
		if(s.equals("上")||s.equals("左")) return 0;
		if(s.equals("下")) return (screenHeight-minFloatingHeight);
		if(s.equals("右")) return (screenWidth-minFloatingWidth);
		if(s.equals("中"))
			{
			if(b) return (screenWidth-minFloatingWidth)/2;
			  else return (screenHeight-minFloatingHeight)/2;
			}
		return -1;
	}
	
	/**
	 * Non-numeric text gives -1, which init treats as keeping the default.
	 */
	public int getSize(String s)
	{
		if(Util.isAllNum(s)) return  new Integer(s);
		return -1;
	}
	public int getColor(String s)
	{
		return Util.getColor(s);
	}
	
	private void setViewZoom()
	{
		LayoutInflater.from(mContext).inflate(R.layout.guagua_floating_view, this);
		//取得小悬浮窗的大小的一半
		View miniFloating = findViewById(R.id.small_window_layout);
		// The zoom computed below works out to 5 × half width / 128, so a half width of 64 gives
		// 2.5.
		minFloatingWidth  = miniFloating.getLayoutParams().width /2;
		minFloatingHeight = miniFloating.getLayoutParams().height/2;
		
		//根据小悬浮窗尺寸计算界面缩放比例
		myUIParam.pcToPhoneZoom = 5.0F / (4.0F / (minFloatingWidth / 32.0F));
		
		ALog.i("pcToPhone比例:"+myUIParam.pcToPhoneZoom);
	}
	
	/**
	 * Uses the project's main-window file if present, else scriptRootPath plus the configured
	 * value. If neither is a file, the path set at the start of init stays.
	 */
	private void setViewMainPath(String s)
	{
		String filename = Ones.scriptRootPath+"/工程文件/"+Ones.gcName+"/界面/1.主窗口.pz";
		Log.writePrompt("界面文件夹-工程文件夹路径:"+filename);
		if (new File(filename).isFile())
		{
			Log.writePrompt("工程文件夹路径有文件!");
			myUIParam.viewMainPath = filename;
		}
		else
		{
			Log.writePrompt("界面文件夹-使用了通用的配置!");
			filename = Ones.scriptRootPath+s;
			if (new File(filename).isFile()) myUIParam.viewMainPath = filename;
		}
	}
	
	public void init()
	{
		setViewZoom();
		String filename = Ones.scriptRootPath+"/工程文件/"+Ones.gcName+"/界面/1.主窗口.pz";
		myUIParam.viewMainPath = filename;
		Log.writePrompt("界面文件夹-工程文件夹路径:"+myUIParam.viewMainPath);
		// A line is used only if it splits into exactly two parts on "=". Text from the first "{"
		// on is dropped, so "120{x}" reads as "120".
		String []s  = MyFileHoop.readFile(Ones.scriptRootPath+"/工程文件/界面/配置/悬浮窗配置.txt").split("\r\n");
        String []tmp;
		int i = 0;
		String			k;
		String			v;
		
		while (i<s.length)
		{
			tmp = s[i].split("=");
			if(tmp.length==2)
			{
				k = tmp[0];v = tmp[1];
				if(v.indexOf("{")!=-1) v = v.substring(0,v.indexOf("{"));
				
				if(k.equals("小悬浮窗初始位置X"))
				{
					myUIParam.minFloatingInitX = getPoint(v,true);
				}
				else 
				if(k.equals("小悬浮窗初始位置Y")) 
				{
					myUIParam.minFloatingInitY = getPoint(v,false);
				}
				else
				if(k.equals("组合框高度")) 
				{
					// Sizes apply only when positive, and colours only when getColor is non-zero,
					// so invalid text keeps the current value.
					if(getSize(v)>0) 	myUIParam.comboHeight = getSize(v);
				}
				else
				if(k.equals("tab控件标题栏的高度"))
				{
					if(getSize(v)>0) 	myUIParam.tabTitleHeight = getSize(v);
				}
				else
				if(k.equals("编辑框中文字大小"))
				{
					if(getSize(v)>0) 	myUIParam.editTextHeight = getSize(v);
				}
				else
				if(k.equals("单选框和复选框字体大小"))
				{
					if(getSize(v)>0) 	myUIParam.radioFontSize = getSize(v);
				}
				else
				if(k.equals("tab控件标题栏选中背景色"))
				{
					if(getColor(v)!=0) 	myUIParam.tabTitleSelColor = getColor(v);
				}
				else
				if(k.equals("tab控件标题栏未选中背景色"))
				{
					if(getColor(v)!=0)	myUIParam.tabTitleNoSelColor = getColor(v);
				}
				else
				if(k.equals("列表框中选择行颜色"))
				{
					if(getColor(v)!=0)	myUIParam.listSelItemColor = getColor(v);
				}
				else
				if(k.equals("列表框背景颜色"))
				{
					if(getColor(v)!=0)	myUIParam.listBackColor = getColor(v);
				}
				
				else 
				if(k.equals("组框边线颜色")) 
				{
					if(getColor(v)!=0)	myUIParam.groupColor = getColor(v);
				}
				else 
				if(k.equals("字体颜色"))
				{
					if(getColor(v)!=0) 	myUIParam.textColor = getColor(v);
				}
				else 
				if(k.equals("大悬浮窗主界面文件路径"))
				{
					setViewMainPath(v);
				}
				
			}
			i++;
		}
	}
	
	public boolean createFloating()
	{
		try
		{
			// An existing small window returns at once, so the config is read once per window.
			if(FloatingShow.smallWindow!=null) return true;
			init();
			FloatingShow.createSmallWindow(mContext);
			return true;
		} catch (Throwable e)
		{
			// Any Throwable shows this toast and blocks the calling thread for three seconds
			// before returning false.
			Util.toastMsg("本设备必须开启悬浮窗权限\n请开启悬浮窗权限!",-3000);
			try
			{
				Thread.sleep(3000);
			} catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
		}
	    return false;
	}
}
