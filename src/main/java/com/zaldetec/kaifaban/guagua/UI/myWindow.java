/*
 * Holds the settings of a window read from a code string: its background image or colour, its
 * frame colour and the names of its event handlers. readParams fills these after the base class
 * has read the shared parameters, and uses defaults when the font size or frame colour is empty.
 * SetBackImage applies either an "RGB(...)" colour string or an image file as a view's background,
 * and stores the accepted value in title.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;

public class myWindow extends myView {
	public String frameColor;
	public String backImage;
	public String clickEvent;//单击事件
	public String downEvent;//按下事件
	public String moveEvent;//移动事件	
	public String upEvent;//松开事件
	public String loadEvent;//加载事件
	public String closeEvent;//关闭事件
	public myWindow() {
		super();
	}
	
	@SuppressLint("UseValueOf")
	@Override
	public void readParams(String code, int index) {
		super.readParams(code, index);
		// The same value goes into both backColor and backImage.
		backImage = backColor = readParam(code,"_窗体背景图片");
		frameColor = readParam(code,"_组框边框颜色");
		
		// fontSize becomes 16 only when the parameter is empty; otherwise the value set by the
		// base class stays.
		if (readParam(code,"_字体大小").equals(""))
			fontSize = 16;
		
		if (frameColor.equals(""))
		{
			frameColor = "RGB(231,231,231)";
		}
		clickEvent = readParam(code, "_左键单击事件");
		downEvent = readParam(code, "_左键按下事件");
		moveEvent = readParam(code, "_鼠标移动事件");
		upEvent = readParam(code, "_左键弹起事件");
		loadEvent = readParam(code, "_窗体加载完成");
		closeEvent = readParam(code, "_窗体卸载");
	}
	
	@Override
	public boolean SetBackImage(Context activity,View v,String path)
	{
		// The prefix test is case-sensitive: only "RGB(" or "rgb(" select the colour branch.
		if(path.startsWith("RGB(") || path.startsWith("rgb("))
		{
			title = path;
			int c = Util.getColor(path);
			// If Util.getColor gives 0, the background falls back to light grey (200,200,200).
			if(c == 0)
				c = Color.rgb(200, 200, 200);
			v.setBackgroundColor(c);
			return true;
		}
		else
		{
			String newpath = upDatePath(path);
			File f = new File(newpath);
			
			// When the resolved path is not a file, a warning is logged, the bundled guagua_bk0
			// drawable is used, title is left unchanged and the method returns false.
			if(f.isFile())
			{
				title = path;
				Bitmap bitmap = BitmapFactory.decodeFile(newpath);
				v.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),bitmap));
				
				
			}
			else
			{
				Log.writeWarning("窗体图片路径不存在:" + newpath);
				v.setBackgroundResource(R.drawable.guagua_bk0);
				return false;
			}
		}
		
		return true;
	}
	
}
