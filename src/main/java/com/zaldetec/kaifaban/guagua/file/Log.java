/*
 * Appends timestamped lines to log files under Ones.sdFilePath and mirrors each message to ALog.
 * Warnings go to leWanLog.log, while errors and prompts share log.log. Each writer first checks
 * the file size and, once it passes logFileLength, rewrites the file without its first 100 lines
 * before appending, which keeps the file near that size. The writers are static synchronized on
 * the class, so calls from different threads run one at a time.
 */
package com.zaldetec.kaifaban.guagua.file;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {

	public static synchronized void writeWarning(String msg) {
		byte[] bits = null;
		int length=0;
		int k=0;
		File file = new File(Ones.sdFilePath,"leWanLog.log");
		ALog.i("warning:"+msg);
		try {
			if(file.length()>logFileLength){
				length=(int)file.length();
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				for(int i=0;i<100;i++){
					String line = reader.readLine();
					if(line == null){
						break;
					}
					k=k+line.length()+2;
				}
				reader.close();
				FileInputStream fis1=new FileInputStream(file);
				bits = new byte[length];
				fis1.read(bits, 0, length);
				fis1.close();
				// Opening without append truncates the file, so the whole old content must already
				// sit in bits before this write.
				FileOutputStream fos1=new FileOutputStream(file);
				ALog.i(k+"  "+length);
				fos1.write(bits,k,length-k);
				fos1.close();
			}
			FileOutputStream fos = new FileOutputStream(file,true);
			fos.write(("(" + getCurDate() + ")warning:" + msg + "\r\n").getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trim threshold in bytes: 200 KiB, that is 204,800.
	 */
	static final int logFileLength=200*1024;

	/**
	 * Same trim-then-append steps as writeWarning, but on log.log with an error: tag.
	 */
	public static synchronized void writeError(String msg) {
		byte[] bits = null;
		int length=0;
		int k=0;
		File file = new File(Ones.sdFilePath, "log.log");
		ALog.i("error:"+msg);
		try {
			if(file.length()>logFileLength){
				length=(int)file.length();
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				for(int i=0;i<100;i++){
					String line = reader.readLine();
					if(line == null){
						break;
					}
					k=k+line.length()+2;
				}
				reader.close();
				FileInputStream fis1=new FileInputStream(file);
				bits = new byte[length];
				fis1.read(bits, 0, length);
				fis1.close();
				FileOutputStream fos1=new FileOutputStream(file);
				ALog.i(k+"  "+length);
				fos1.write(bits,k,length-k);
				fos1.close();
			}
			FileOutputStream fos = new FileOutputStream(file,true);
			fos.write(("(" + getCurDate() + ")error:" + msg + "\r\n").getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as writeError with a prompt: tag; because both share log.log, a trim from either one
	 * drops lines written by the other.
	 */
	public static synchronized void writePrompt(String msg) {
		byte[] bits = null;
		int length=0;
		int k=0;
		File file = new File(Ones.sdFilePath, "log.log");
		ALog.i("prompt:"+msg);
		try {
			if(file.length()>logFileLength){
				length=(int)file.length();
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				for(int i=0;i<100;i++){
					String line = reader.readLine();
					if(line == null){
						break;
					}
					k=k+line.length()+2;
				}
				reader.close();
				FileInputStream fis1=new FileInputStream(file);
				bits = new byte[length];
				fis1.read(bits, 0, length);
				fis1.close();
				FileOutputStream fos1=new FileOutputStream(file);
				ALog.i(k+"  "+length);
				fos1.write(bits,k,length-k);
				fos1.close();
			}
			FileOutputStream fos = new FileOutputStream(file,true);
			fos.write(("(" + getCurDate() + ")prompt:" + msg + "\r\n").getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurDate() {
		Date now = new Date();
		// Month, day and time with no year; a new formatter is built on each call.
		SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm:ss");
		return time.format(now);
	}
}
