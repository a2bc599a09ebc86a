/*
 * Image control with four touch event strings. SetBackImage fills an ImageView with a color when
 * given an rgb( spec, or with a bitmap decoded from a path resolved by upDatePath. It returns true
 * only when a color or bitmap was applied, recording that source in title.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;

public class myImage extends myView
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
	public boolean SetBackImage(ImageView iv,String filePath)
	{
			// Only the exact prefixes "RGB(" and "rgb(" count as colors; other casings go to the
			// file branch.
			if(filePath.startsWith("RGB(")||filePath.startsWith("rgb("))
			{
				title=filePath;
				int color=Util.getColor(filePath);
				// A parse result of 0 is treated as failure, so a spec that really evaluates to 0
				// also becomes gray.
				if(color==0)//无法解析颜色时使用灰色
					color=Color.rgb(200, 200, 200);
		    	iv.setBackgroundColor(color);
		    	return true;
			}
			else
			{
				// Records whether backColor is itself usable, either as a color spec or an
				// existing file; it only decides whether the built-in fallback runs.
				boolean good=false;
				if(backColor.startsWith("RGB(")||backColor.startsWith("rgb("))
					good=true;
				else
				{
					String xxfile=upDatePath(backColor);
					File file=new File(xxfile);
					if(file.isFile())
						good=true;
				}
				String str = upDatePath(filePath);
				File file=new File(str);
		        if(file.isFile())
		        {
					title=filePath;
			        Bitmap bm=BitmapFactory.decodeFile(str);
			        // An existing file that fails to decode returns false with no fallback image
			        // and no warning.
			        if(bm==null)return false;
			        BitmapDrawable bd= new BitmapDrawable(iv.getResources(), bm);  
			        iv.setBackgroundDrawable(bd);
			        return true;
		        }
		        else
		        {
		        	//背景也不可用时 内置按钮使用默认图片
		        	if(!good)
		        	{
		        		// Ids 3000 to 3004 get built-in images; any other id shows nothing new,
		        		// but the warning is still logged.
		        		if(id==3000)
		        			iv.setImageResource(R.drawable.guagua_min0);
		        		else if(id==3001)
		        			iv.setImageResource(R.drawable.guagua_run0);
		        		else if(id==3002)
		        			iv.setImageResource(R.drawable.guagua_pause0);
		        		else if(id==3003)
		        			iv.setImageResource(R.drawable.guagua_stop0);
		        		else if(id==3004)
		        		{
		        			iv.setImageResource(R.drawable.guagua_close0);
		        			title="res/close0";
		        		}
		        		Log.writeWarning("工程名:"+Ones.gcName+"图片路径不存在:"+str);
		        	}
		        }
		}
		return false;
	}
}
