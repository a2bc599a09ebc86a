/*
 * Reads and writes the user's chosen region and server as a single line in 选择服务器.txt under
 * Ones.sdFilePath. saveServerMsg writes in whichever of two layouts the existing file already
 * uses: "region server" separated by a space, or "@region#server". readServerMsg accepts either
 * layout and puts the two parts into the static fields daqu and fuwuqi. Callers read those fields
 * after calling readServerMsg.
 */
package com.zaldetec.kaifaban.guagua.user;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选择服务器配置的读写
 */
public class Server {

	/**
	 * These are set only by readServerMsg. They start as null, and they keep their previous values
	 * when the file is missing or has no '@' and '#' marker.
	 */
	public static String daqu, fuwuqi;
	
	/**
	 * 保存配置文件
	 * @param dq 大区
	 * @param fwq 服务器
	 */
	public static void saveServerMsg(String dq, String fwq){
		//如果不存在/工程文件/用户配置文件夹则不保存
		if(!new File(Ones.sdFilePath + "/工程文件/用户配置").exists()){
			Util.toastMsg("保存服务器配置失败!,缺少/工程文件/用户配置-文件夹!");
			return ;
		}
		
		String path = Ones.sdFilePath + "/工程文件/用户配置/选择服务器.txt";
		File file = new File(path);
		// A missing file gets the spaced layout. An existing file with no space anywhere keeps the
		// "@...#..." layout, so a stored "@A#B" is rewritten as "@X#Y".
		boolean spaced = true; //新格式 带空格的
		if(file.isFile()){//文件存在
			int length = (int)file.length();
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				byte[] b = new byte[length];
				fis.read(b, 0, length);
				fis.close();
				String str = new String(b);
				if(!str.contains(" ")){
					spaced = false;
				}
			} catch (FileNotFoundException e) {
				Log.writeError("读取选择服务器配置文件错误1");
			} catch (IOException e) {
				Log.writeError("读取选择服务器配置文件错误2");
			}
		}
		String config = "";
		if(spaced){
			config = dq + " " + fwq;
		}else{
			config = "@" + dq + "#" + fwq;
		}
		try{
			// Opening without append truncates the file, so the old choice is fully replaced.
			FileOutputStream fos = new FileOutputStream(file);
			// getBytes uses the platform default charset, and the reader decodes with the same
			// default.
			fos.write(config.getBytes(), 0, config.getBytes().length);
			fos.close();
		} catch (FileNotFoundException e) {
			Log.writeError("写入选择服务器配置错误1");
		} catch (IOException e) {
			Log.writeError("写入选择服务器配置错误2");
		}
		
	}
	
	/**
	 * 读取配置文件
	 */
	public static void readServerMsg(){
		File file = new File(Ones.sdFilePath + "/工程文件/用户配置/选择服务器.txt");
		if(!file.exists()){
			return ;
		}
		if(file.isFile()){//文件存在
			int length = (int)file.length();
			try {
				FileInputStream fis = new FileInputStream(file);
				byte[] b = new byte[length];
				fis.read(b, 0, length);
				fis.close();
				String str = new String(b);
				// Any space selects this branch. "A B C" gives region A and server B, and the
				// extra tokens are ignored. "A " splits to just ["A"] because split drops trailing
				// empty strings, so it reaches the length-below-2 case.
				if(str.contains(" ")){ //新格式
					String[] spl = str.split(" ");
					if(spl.length < 2){
						daqu = spl[0];
						fuwuqi = "";
						Util.toastMsg("选择服务器.txt保存的格式有误!");
						return ;
					}
					daqu = spl[0];
					fuwuqi = spl[1];
				}else{
					// The region is the text between the first '@' and the first '#', and the
					// server is everything after that '#'. For example, "@East#S1" gives daqu
					// "East" and fuwuqi "S1".
					int ID = str.indexOf("@");
					int SYM = str.indexOf("#");
					if(ID != -1 && SYM != -1)
					{
						daqu = str.substring(ID + 1, SYM);
						fuwuqi = str.substring(SYM + 1);
					}else{
						Util.toastMsg("选择服务器.txt保存的格式有误!");
						return ;
					}
				}
			} catch (FileNotFoundException e) {
				Log.writeError("读取选择服务器配置文件错误1");
			} catch (IOException e) {
				Log.writeError("读取选择服务器配置文件错误2");
			}
		}
	}

}
