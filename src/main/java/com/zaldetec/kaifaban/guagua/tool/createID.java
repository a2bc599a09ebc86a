/*
 * Provides a per-install ID: the millisecond time of the first call, stored as text in the app's
 * private file installTime.it and read back on later calls. readId and writeId use Ones.context,
 * so it must be set before getID is called.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.content.Context;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class createID {
	final static String fileName="installTime.it";
	public static String getID(){
		String str=readId();
		// readId returns null both when the file does not exist and on a read error. In either
		// case a fresh ID is created and overwrites the file.
		if(str==null){
			return createId();
		}
		else{
			return str;
		}
	}
	private static String createId(){
		String newT=new Date().getTime()+"";
		writeId(newT);
		return newT;
	}
	
	private static String readId(){
		try {
			FileInputStream inputStream=Ones.context.openFileInput(fileName);
			byte[] bytes=new byte[1024];
			ByteArrayOutputStream arrayOutputStream=new ByteArrayOutputStream();
			int len;
			while ((len = inputStream.read(bytes))!=-1) {
				arrayOutputStream.write(bytes, 0, len);
			}
			bytes=arrayOutputStream.toByteArray();
			String oldTime=new String(bytes);
			inputStream.close();
			return oldTime;
		} catch (FileNotFoundException e) {
			Log.writePrompt("这是第一次启动程序!");
			return null;
		}catch (IOException e) {
			Log.writeError("读取id时发生错误!");
			return null;
		}
	}
	
	private static void writeId(String oldTime){
		try {
			FileOutputStream outputStream=Ones.context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// getBytes uses the platform default charset. The ID contains only digits, so new
			// String(bytes) in readId gets the same text back.
			outputStream.write(oldTime.getBytes());
			outputStream.close();
		}catch (FileNotFoundException e) {
			Log.writeError("写入Id时发生错误!");
		}catch (IOException e) {
			Log.writeError("写入Id时发生错误!");
		}
	}
}
