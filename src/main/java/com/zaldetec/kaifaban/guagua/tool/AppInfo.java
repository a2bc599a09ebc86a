/*
 * Holds one installed app's name, package name, icon and gid, and writes scaled-down PNG icons to
 * external storage. zoomImage first reads an image's size, decodes it at a reduced sample size
 * chosen by calculateInSampleSize, and passes the bitmap to saveMyBitmap. saveMyBitmap writes it
 * as <name>.png in the icon folder below Ones.sdFilePath.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class AppInfo {
	public String appName="";
	public String packageName="";
	public Drawable appIcon=null;	
	public String gid="";	//游戏gid
	
	//保存小图标
	public void saveMyBitmap(String fileName, Bitmap bitmap) {//创建文件
		String path= Ones.sdFilePath+"/工程文件/icon";
		File dir=new File(path);
		// mkdirs also creates missing parent folders, and its result is not checked. A failure
		// only shows up later, when the output stream is opened.
		if(!dir.exists())
			dir.mkdirs();
		File f = new File(path+"/"+fileName+".png");
		try {
			// A failure here is only logged and the method goes on. Only a FileNotFoundException
			// when the stream is opened ends it early.
			f.createNewFile();
		} catch (IOException e) {
			ALog.i("在保存图片时出错："+e.toString());
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    //压缩图片
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size stays 1 (full size) when the image already fits. Example: a 2000x1500
        // image for 100x100 gives a width ratio of 20 and a height ratio of 15, so 20 is used and
        // the decoded bitmap is about 100x75.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最大的比率作为inSampleSize的值
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    public void zoomImage(final String filePath,String name,int reqWidth, int reqHeight) {
    	BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and returns no bitmap, so the sample
        // size is chosen before any pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap=BitmapFactory.decodeFile(filePath, options);
        // decodeFile returns null for a missing or unreadable file, and nothing is saved then.
        if (bitmap == null)
            return;
        saveMyBitmap(name,bitmap);
   }
}
