/*
 * Holds one four-field row: four TextViews plus, for each, a background string and a text color
 * string. createItem builds the TextViews and must run before any setter, because the setters pass
 * those views to setBackground and setTextColor. The strings are stored as well as applied, so an
 * adapter can replay them onto another view. A background is either empty (transparent), an
 * RGB(...) color, or an image path that upDatePath maps to a file location before decoding.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.srcCopyToData;

import java.io.File;

public class my_text4_item {
	TextView textView1 = null;
	TextView textView2 = null;
	TextView textView3 = null;
	TextView textView4 = null;
	
	/**
	 * Background spec per field: empty, an RGB( or rgb( color string, or an image path.
	 */
	String	text1Back = "";
	String	text2Back = "";
	String	text3Back = "";
	String	text4Back = "";
	
	/**
	 * Text color spec per field; an empty string means the default UI text color.
	 */
	String text1Color = "";
	String text2Color = "";
	String text3Color = "";
	String text4Color = "";
	
	Context mContext;
	
	public my_text4_item(Context context) {
		mContext = context;
	}
	
	public void createItem(String text1, String text2, String text3, String text4) {
		textView1 = new TextView(mContext);
		textView1.setText(text1);
		// Fixed ids 1 to 4 tell the four views of one item apart.
		textView1.setId(1);
		
		textView2 = new TextView(mContext);
		textView2.setText(text2);
		textView2.setId(2);
		
		textView3 = new TextView(mContext);
		textView3.setText(text3);
		textView3.setId(3);
		
		textView4 = new TextView(mContext);
		textView4.setText(text4);
		textView4.setId(4);
	}
	
	public void setText1Back(String fileName) {
		text1Back = fileName;
		setBackground(textView1, fileName);
	}
	
	public void setText2Back(String fileName) {
		text2Back = fileName;
		setBackground(textView2, fileName);
	}
	
	public void setText3Back(String fileName) {
		text3Back = fileName;
		setBackground(textView3, fileName);
	}
	
	public void setText4Back(String fileName) {
		text4Back = fileName;
		setBackground(textView4, fileName);
	}
	
	public void setText1Color(String color) {
		text1Color = color;
		setTextColor(textView1, color);
	}
	
	public void setText2Color(String color) {
		text2Color = color;
		setTextColor(textView2, color);
	}
	
	public void setText3Color(String color) {
		text3Color = color;
		setTextColor(textView3, color);
	}
	
	public void setText4Color(String color) {
		text4Color = color;
		setTextColor(textView4, color);
	}
	
	public void setTextColor(TextView textView, String color) {
		
		if (color.equals("")) {
			textView.setTextColor(myUIParam.textColor);
			return;
		}
		
		// Any non-empty string without an RGB( or rgb( prefix is ignored, and the view keeps its
		// current color.
		if ((!color.startsWith("RGB(")) && (!color.startsWith("rgb("))) {
			return;
		}
		
		int cColor = Util.getColor(color);
		// A parsed value of 0 falls back to the default text color.
		if (cColor == 0) {
			cColor = myUIParam.textColor;
		}
		
		textView.setTextColor(cColor);
	}
	
	public void setBackground(View view, String back) {
		
		if (back.equals("")) {
			view.setBackgroundColor(Color.TRANSPARENT);
			return;
		}
		
		if ((back.startsWith("RGB(")) || (back.startsWith("rgb("))) {
			int cColor = Util.getColor(back);
			if (cColor == 0) {
				// A parsed value of 0 falls back to the default list background color.
				cColor = myUIParam.listBackColor;
			}
			view.setBackgroundColor(cColor);
			
			return;
		}
			
		// Anything else is taken as an image path; if no file exists there, only a warning is
		// logged and the background is left as it was.
		String imgPath = upDatePath(back);
		File f = new File(imgPath);
		if (f.isFile() == true) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			
			
			BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
			view.setBackgroundDrawable(bd);
			
		} else {
			Log.writeWarning("图片路径不存在:" + imgPath);
		}
	}
	
	@SuppressLint("SdCardPath")
	private String upDatePath(String strCurRunPath) {
		String newPath = strCurRunPath;
		
		if (newPath.startsWith("RGB(") || newPath.startsWith("rgb(")) {
			return newPath;
		}
		
		// Backslashes become slashes so Windows-style paths match the prefixes below.
		newPath = newPath.replace("\\", "/");
		
		
		if (newPath.startsWith("/sd/") == true) {
			// substring(3) keeps the slash, so /sd/a.png becomes sdFilePath + /a.png.
			newPath = Ones.sdFilePath + newPath.substring(3, newPath.length());
		
		} else if (newPath.startsWith("/sys/") == true){
			// The /sys prefix is stripped to leave an absolute path, e.g. /sys/data/a.png becomes
			// /data/a.png.
			newPath = newPath.substring(4, newPath.length());
		} else if (newPath.startsWith("/工程文件/") == true) {
			newPath = Ones.sdFilePath + newPath;
		} else if ((newPath.startsWith(Ones.sdFilePath) == true) || (newPath.startsWith("/sdcard/") == true) 
				|| (newPath.startsWith("/mnt/sdcard/") == true)){
			// 已是完整的sd卡路径,保持不变
		} else if (newPath.startsWith("res/") == true) {
			// res/ paths are tried in the first project image folder, then in the second, and last
			// under the app's private interface/image directory, which is used without an
			// existence check.
			String imagePath = Ones.sdFilePath + "/工程文件/好玩助手主界面/界面/图片/" + newPath.substring(4, newPath.length());
			boolean isExists = MyFileHoop.isExists(imagePath);
			
			if (isExists == true) {
				newPath = imagePath;
			} else {
				imagePath = Ones.sdFilePath + "/工程文件/好玩助手悬浮窗/界面/图片/" + newPath.substring(4, newPath.length());
				isExists = MyFileHoop.isExists(imagePath);
				
				if (isExists == true) {
					newPath = imagePath;
				} else {
					newPath = srcCopyToData.getAppPrivateDir(Ones.context) + "/interface/image/" + newPath.substring(4, newPath.length());
				}
			}
			
		} else {
			//	如果是脚本的本地路径,填入脚本名
			if (Ones.debugGCName.equals("")) {
				// The relative path is appended straight after the project name, so it needs its
				// own leading slash, e.g. /img/a.png gives scriptRootPath/工程文件/<name>/img/a.png. A
				// non-empty debugGCName takes precedence over gcName.
				newPath = Ones.scriptRootPath + "/工程文件/" + Ones.gcName + newPath;
			} else {
				newPath = Ones.scriptRootPath + "/工程文件/" + Ones.debugGCName + newPath;
			}
		}
			
		return newPath;
	}

}
