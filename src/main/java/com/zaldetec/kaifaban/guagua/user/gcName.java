/*
 * Stores and loads the project name as the whole contents of 工程名.txt in the user config folder.
 * The reader strips a leading UTF-8 BOM so that text saved by other editors reads back without
 * extra characters.
 */
package com.zaldetec.kaifaban.guagua.user;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class gcName {

	/**
	 * The folder's existence is not checked here. If it is missing, opening the file throws
	 * FileNotFoundException, which is logged, and nothing is saved.
	 */
	public static void saveGcName(String str){
		String path = Ones.sdFilePath + "/工程文件/用户配置/工程名.txt";
		File file = new File(path);
		try{
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(str.getBytes(), 0, str.getBytes().length);
			fos.close();
		} catch (FileNotFoundException e) {
			Log.writeError("保存工程名出现异常1");
		} catch (IOException e) {
			Log.writeError("保存工程名出现异常2");
		}
		
	}
	
	public static String readGcName(){
		String path = Ones.sdFilePath + "/工程文件/用户配置/工程名.txt";
		File file = new File(path);
		// Returns null when the path is absent or is not a regular file. The catch blocks below
		// also return null on read errors.
		if(!file.isFile()) return null;
		try{
			FileInputStream fis = new FileInputStream(file);
			byte[] by = new byte[(int)file.length()];
			fis.read(by, 0, (int)file.length());
			// 去掉utf-8编码文件开头的BOM(EF BB BF)三个字节
			String str;
			// Java bytes are signed, so the BOM bytes 0xEF, 0xBB and 0xBF compare as -17, -69 and
			// -65.
			if (by.length >= 3 && by[0] == -17 && by[1] == -69 && by[2] == -65) {
				str = new String(by, 3, (int) file.length() - 3);
			} else {
				str = new String(by);
			}
			fis.close();
			return str;
		} catch (FileNotFoundException e) {
			Log.writeError("读取工程名出现异常1");
		} catch (IOException e) {
			Log.writeError("读取工程名出现异常2");
		}
		return null;
	}
}
