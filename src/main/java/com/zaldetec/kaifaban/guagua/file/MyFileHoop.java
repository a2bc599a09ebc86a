/*
 * Static helpers that work on string paths: path slicing, whole-file reads and writes, a small
 * key=value store, and splitting a file into numbered parts and merging them back. writeFile and
 * writeBin create missing parent folders through filePathToFolderPath before opening the stream.
 * Failures are logged through Log.writeError or returned as message strings, not thrown. The
 * key=value store keeps one pair per "\r\n"-separated line and rewrites the whole file on each
 * save. fileSplit keeps a msg.txt record in that store beside the parts, so a later call on an
 * unchanged file can return the existing parts instead of splitting again.
 */
package com.zaldetec.kaifaban.guagua.file;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.guagua;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyFileHoop {

	/**
	 * Returns everything before the last '/', e.g. "/a/b.txt" gives "/a"; a path with no '/' or
	 * only a leading one ("/b.txt") gives "".
	 */
	public static String filePathToFolderPath(String msg) {
		int n=msg.lastIndexOf("/");
		if((n!=-1)&&(n!=0))
			msg=msg.substring(0,n);
		else
			msg="";
		return msg;
	}

	/**
	 * "/a/b.txt" gives "b.txt"; a path without '/' comes back unchanged.
	 */
	public static String filePathToFileName(String msg) {
		String ret=msg;
		int n=ret.lastIndexOf("/");
		if(n==-1)
			return msg;
		ret=msg.substring(n+1);
		return ret;
	}

	/**
	 * Drops the folder and only the last extension: "/a/b.tar.gz" gives "b.tar".
	 */
	public static String filePathToName(String msg) {
		String ret=msg;
		int n=ret.lastIndexOf("/");
		if(n!=-1)
			ret=ret.substring(n+1);
		if(ret.indexOf(".")!=-1)
		{
			ret=ret.substring(0,ret.lastIndexOf("."));
		}
		return ret;
	}

	/**
	 * A missing or empty file yields ""; otherwise the file is read with a single read call and
	 * decoded with the platform default charset. If reading throws, the error is logged and the
	 * zero-filled buffer is still turned into a string.
	 */
	public static String readFile(String path) {
		java.io.File file = null;
		byte[] bytes = null;
		int length = 0;
		file = new File(path);
		ALog.e("文件：" + path + "===是否存在：" + file.exists());
		if (((file.exists()) && file.length() >= 1)) {
			length = (int) file.length();
			bytes = new byte[length];
			try {
				FileInputStream in = new FileInputStream(file);
				@SuppressWarnings("unused")
				int i = in.read(bytes, 0, length);
				in.close();
			} catch (IOException e) {
				Log.writeError("com.my.file_readFile_Err");
			}
			return new String(bytes);
		}
		return "";
	}

	/**
	 * True only when the file has at least 10 bytes and its last 10 bytes equal the fixed marker
	 * compared below; readPassFile uses this to choose between guagua's reader and a plain read.
	 */
	public static boolean isPass(String path) {
		java.io.File file = null;
		byte[] bytes = null;
		int length = 0;
		file = new File(path);
		if(!(((file.exists()) && file.length() >= 10))){
			return false;
		}
		length = (int) file.length();
		bytes = new byte[10];
		try {
			FileInputStream in = new FileInputStream(file);
			in.skip(length-10);
			in.read(bytes, 0, 10);
			in.close();
		} catch (IOException e) {
			Log.writeError("com.my.file_readFile_Err");
		}
		if(new String(bytes).equals("@#F*%B&!P*")){
			return true;
		}else{
			return false;
		}
	}

	public static String readPassFile(String path) {
		if(isPass(path)){
			byte[] ret = new guagua().readPassFile(path);
			return new String(ret);
		}else{
			return readFile(path);
		}
	}

	//加密
	public static void writePassFile(String msg, String content,boolean append) {
		// Append requests are written as plain text and a toast is shown; only overwrites go
		// through guagua.writePassFile.
		if(append){
			writeFile(msg,content,append);
			Util.toastMsg("加密文件写入不能使用续写方式!",-3000);
		}else{
			new guagua().writePassFile(msg, content);
		}
	}

	/**
	 * Null content is ignored. On an IOException the write is retried up to five times through
	 * writeFileA, sleeping 10, 20, 30, 40 then 50 ms before each try, and an interrupt stops the
	 * retries. The error line is logged when the loop ends, whether or not a retry succeeded.
	 */
	public static void writeFile(String msg, String content,boolean append) {
		if (content == null) {
			return;
		}
		int i = 0;
		File file = new File(msg);
		FileOutputStream fos = null;
		if (!file.isFile()) {
			java.io.File dir = new java.io.File(filePathToFolderPath(msg));
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		try {
			fos = new FileOutputStream(file,append);
			fos.write(content.getBytes(), 0, content.getBytes().length);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			ALog.i("写入文件出现异常,等待10毫秒,再次尝试写入.");
			for (i = 0; i < 5; i++) {
				try {
					Thread.sleep(i*10+10);
					if (writeFileA(msg, content,append)){
						break;
					}
				}catch (InterruptedException e1) {
					e1.printStackTrace();
					break;
				}
			}
			Log.writeError("com.my.file_writeFile_Err");
		}
	}

	/**
	 * Single write attempt for writeFile's retry loop; returns true on success.
	 */
	private static boolean writeFileA(String msg, String content,boolean append) {
		File file = new File(msg);
		FileOutputStream fos = null;
		if (!file.isFile()) {
			java.io.File dir = new java.io.File(filePathToFolderPath(msg));
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		try {
			fos = new FileOutputStream(file,append);
			fos.write(content.getBytes(), 0, content.getBytes().length);
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			ALog.i("写入文件出现异常,等待10毫秒,再次尝试写入.");
			Log.writeError("com.my.file_writeFile_Err");
		}
		return false;
	}

	/**
	 * Writes value as four little-endian bytes and replaces the file: 0x12345678 becomes 78 56 34
	 * 12.
	 */
	public static void writeBin(String msg, int value) {
		byte newBuf[]={
				(byte)(value&0xff),
				(byte)((value&0xff00)>>8),
				(byte)((value&0xff0000)>>16),
				(byte)((value&0xff000000)>>24)
		};
		File file = new File(msg);
		FileOutputStream fos = null;
		if (!file.isFile()) {
			java.io.File dir = new java.io.File(filePathToFolderPath(msg));
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		try {
			fos = new FileOutputStream(file);
			fos.write(newBuf, 0, 4);
			fos.close();
		} catch (IOException e) {
			Log.writeError("com.my.file_writeBin_Err");
		}
	}

	/**
	 * Empty text, or text Util.isAllNum rejects, reads as 0.
	 */
	public static long readLong(String msg) {
		String ret = readFile(msg);
		return Long.parseLong(Util.isAllNum(ret)&&(ret.length()>=1)?ret:"0");
	}

	/**
	 * Sets msgName to value: each line that splits on '=' into exactly two parts with a matching
	 * key is replaced, other lines are kept, and a missing key is appended. Example: "a=1\r\nb=2"
	 * with b=3 becomes "a=1\r\nb=3". Since only two-part lines count, a key or value containing
	 * '=', or an empty value, is written but later not found.
	 */
	public static void saveObject(String msg, String msgName, String value) {
		String fileText=readFile(msg);
		boolean st=false;
		String line[] = fileText.split("\r\n");
		fileText="";
		for(int i=0;i<line.length;i++){
			String node[] = line[i].split("=");
			if(node.length==2){
				if(node[0].equals(msgName)){
					st=true;
					line[i]=msgName+"="+value;
				}
			}
			fileText=fileText+line[i]+"\r\n";
		}
		if(!st){
			fileText=fileText+msgName+"="+value;
		}
		if(fileText.endsWith("\r\n")){
			fileText=fileText.substring(0,fileText.length()-2);
		}
		writeFile(msg,fileText,false);
	}

	/**
	 * Returns the value of the first matching two-part line, or null when the key is absent or the
	 * file is missing or empty.
	 */
	public static String readObject(String msg, String msgName) {
		String fileText=readFile(msg);
		String line[] = fileText.split("\r\n");
		for(int i=0;i<line.length;i++){
			String node[] = line[i].split("=");
			if(node.length==2){
				if(node[0].equals(msgName)){
					return node[1];
				}
			}
		}
		return null;
	}

	/**
	 * Counts only lines that split into exactly two parts on '=', the same rule getObjectNames
	 * uses.
	 */
	public static int getObjectNum(String msg) {
		String fileText=readFile(msg);
		int ret=0;
		String line[] = fileText.split("\r\n");
		for(int i=0;i<line.length;i++){
			String node[] = line[i].split("=");
			if(node.length==2){
				ret++;
			}
		}
		return ret;
	}

	public static List<String> getObjectNames(String msg) {
		String fileText=readFile(msg);
		String line[] = fileText.split("\r\n");
		List<String> mList = new ArrayList<String>();
		for(int i=0;i<line.length;i++){
			String node[] = line[i].split("=");
			if(node.length==2){
				mList.add(node[0]);
			}
		}
		return mList;
	}

	public static void delFile(String msg) {
		delFile f = new delFile();
		f.deleteFile(msg);
	}

	public static void delFolder(String msg) {
		delFile f = new delFile();
		f.DeleteFolder(msg);
	}

	public static void copyFile(String msg, String msgC) {
		copyFile f = new copyFile();
		f.CopyFile(msg, msgC);
	}
	
	public static void copyFolder(String msg, String msgC) {
		copyFile f = new copyFile();
		f.copyFolder(msg, msgC);
	}

	/**
	 * Requires a nonzero length, so an existing empty file counts as absent.
	 */
	public static boolean isExists(String msg) {
		File f = new File(msg);
		return (f.exists()&&(f.length()>0));
	}

	public static boolean isFile(String msg) {
		File f = new File(msg);
		return f.isFile();
	}

	public static void fileRename(String oldPath, String newPath) {
		File oldfile = new File(oldPath);
		File newfile = new File(newPath);
		oldfile.renameTo(newfile);
	}

	/**
	 * When mkdirs fails, an a.txt is written into the parent path (writeFile creates that parent's
	 * folders) and mkdirs is tried once more.
	 */
	public static boolean createFolder(String msg) {
		File dir = new File(msg);
		if(dir.exists()){
			return true;
		}
		boolean ret = dir.mkdirs();
		if(!ret){
			writeFile(filePathToFolderPath(msg)+"/a.txt","11",false);
			ret = new File(msg+"/").mkdirs();
		}
		return ret;
	}

	/**
	 * Puts "\r\n" after every line, including the last, and overwrites the file.
	 */
	public static void writeFile(String path, String[] pBuf) {
		String buf="";
		for(int i=0;i<pBuf.length;i++){
			buf=buf+pBuf[i]+"\r\n";
		}
		writeFile(path,buf,false);
	}

	/**
	 * Copies the data after the 54-byte BMP header into ret, at most ret.length bytes, logging a
	 * warning when the file holds more; files under 58 bytes leave ret untouched.
	 */
	public static void readBmpFile(byte[] ret, String path) {
		if(ret==null)
			return;
		java.io.File file = null;
		int length = 0;
		file = new File(path);
		if(!(((file.exists()) && file.length() >= 58))){
			return;
		}
		length = (int) file.length();
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] head = new byte[54];
			@SuppressWarnings("unused")
			int i = in.read(head, 0, 54);
			int size=length-54;
			if(ret.length<size){
				size=ret.length;
				Log.writeWarning("----读取bmp文件时,bmpData空间小于bmp数据空间:"+ret.length);
			}
			i = in.read(ret, 0, size);
			in.close();
		} catch (IOException e) {
			Log.writeError("com.my.file_readFile_Err");
		}
	}

	/**
	 * Returns bare names, not paths, of files directly inside folder; an empty suffix accepts
	 * every file. Order follows listFiles, which does not guarantee one.
	 */
	public static List<String> getFiles(String folder,String suffix) {
		List<String> mList = new ArrayList<String>();
		File dir = new File(folder);
		if (!dir.isDirectory()) {
			return mList;
		}
		File[] subFile = dir.listFiles();
		for (int i = 0; i < subFile.length; i++) {
			if (subFile[i].isFile()) {
				if(suffix.equals("")){
					mList.add(subFile[i].getName());
				}else if (subFile[i].getName().endsWith(suffix)){
					mList.add(subFile[i].getName());
				}
			}
		}
		return mList;
	}
	public static List<String> getFolders(String folder) {
		List<String> mList = new ArrayList<String>();
		File dir = new File(folder);
		if (!dir.isDirectory()) {
			return mList;
		}
		File[] subFile = dir.listFiles();
		for (int i = 0; i < subFile.length; i++) {
			if (subFile[i].isDirectory()) {
				mList.add(subFile[i].getName());
			}
		}
		return mList;
	}
	public static long getFileSize(String msg) {
		java.io.File file = null;
		file = new File(msg);
		if ((file.isFile())) {
			return file.length();
		}
		return 0;
	}

	public static long getFileEndTime(String msg) {
		java.io.File file = null;
		file = new File(msg);
		if ((file.isFile())) {
			return file.lastModified();
		}
		return 0;
	}

	/**
	 * Deletes only files directly inside the folder; subfolders and their contents remain.
	 */
	public static void removeFolderFile(String msg) {
		File file = new File(msg);
		if(!file.exists()){
			return;
		}
		if(!file.isDirectory()){
			return;
		}
		File[] subFile = file.listFiles();
		for (int i = 0; i < subFile.length; i++) {
			if (subFile[i].isFile()) {
				File dFile = new File(subFile[i].getAbsolutePath());
				dFile.delete();
			}
		}
	}

	/**
	 * Splits fileName into fileNum parts named 01.split, 02.split and so on inside
	 * largeFolderName, and returns their paths joined by '|' with a trailing '|'. fileName itself
	 * is returned when fileNum is below 2 or the file has fewer bytes than fileNum; results
	 * starting with 错误 mean failure.
	 */
	public static String fileSplit(String fileName,int fileNum,String largeFolderName) {
		java.io.File file = new File(fileName);
		if(!file.isFile()){
			return "错误：路径非文件!";
		}
		if(fileNum<2){
			return fileName;
		}
		int maxDataLen = (int) file.length();
		if(maxDataLen<fileNum){//如果文件太小,或不满足拆分
			return fileName;
		}
		//先检查是否已经拆分过
		long endTime=file.lastModified();
		// Reuse check: msg.txt must hold the source's current lastModified as time and a numeric
		// size. Then, up to 50 times 10 ms apart, the .split sizes are summed, and the list is
		// returned once the total equals size. Any mismatch falls through to deleting the folder's
		// files and splitting again.
		if(MyFileHoop.isExists(largeFolderName)){
			String msg_endTime=MyFileHoop.readObject(largeFolderName+"/msg.txt","time");
			String msg_size=MyFileHoop.readObject(largeFolderName+"/msg.txt","size");
			if(msg_endTime!=null){
				if(msg_endTime.equals(endTime+"")){
					if(msg_size!=null){
						if(Util.isAllNum(msg_size)){
							for(int j=0;j<50;j++){
								List<String> mList=MyFileHoop.getFiles(largeFolderName,".split");
								// Sorts by length, then text, so numbered names come out in
								// numeric order: "99.split" before "100.split".
								Collections.sort(mList, new Comparator<String>() {
									public int compare(String a, String b) {
										return a.length()!=b.length() ? a.length()-b.length() : a.compareTo(b);
									}
								});
								String fileList="";
								int allsize=0;
								for(int i=0;i<mList.size();i++){
									fileList=fileList+largeFolderName+"/"+mList.get(i)+"|";
									File nFile=new File(largeFolderName+"/"+mList.get(i));
									allsize+=nFile.length();
								}
								if(allsize==new Integer(msg_size)){
									ALog.i("-------已经成功拆分过:"+fileName);
									return fileList;//如果已经拆分过,直接返回
								}
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			MyFileHoop.removeFolderFile(largeFolderName);
		}
		MyFileHoop.createFolder(largeFolderName);
		MyFileHoop.saveObject(largeFolderName+"/msg.txt","time",endTime+"");
		MyFileHoop.saveObject(largeFolderName+"/msg.txt","size",maxDataLen+"");
		MyFileHoop.saveObject(largeFolderName+"/msg.txt","date",Util.GetCurDate());
		// The first part takes the remainder: 103 bytes in 4 parts gives len 25 and lastLen 28, so
		// the parts hold 28, 25, 25 and 25 bytes, and bits is sized for the largest.
		int len = (int) (maxDataLen / fileNum);
		int lastLen = maxDataLen - (len) * (fileNum - 1);
		byte[] bits = new byte[lastLen];
		int k = lastLen;
		try {
			int i = 0;
			FileInputStream fis = new FileInputStream(file);
			String fileList = "";
			
			while (i < fileNum) {
				// Each part must come from one full read; a short read returns an error and leaves
				// the parts already written.
				if (fis.read(bits, 0, k) != k) {
					fis.close();
					return "错误:拆分文件错误2!";
				}
				i++;
				String n = "";
				if(i<10)
					n="0";
				file = new File(largeFolderName + "/" + n + i+ ".split");
				FileOutputStream fos = new FileOutputStream(file,false);
				fos.write(bits, 0, k);
				fos.flush();
				fos.close();
				fileList = fileList + largeFolderName + "/"+ n+ i + ".split|";
				k = len;
			}
			fis.close();
			ALog.i("-------文件拆分成功:"+fileName);
			return fileList;
		} catch (IOException e) {
			return "错误:拆分文件错误1!";
		}
	}

	/**
	 * Concatenates the '|'-separated files into msg in list order, overwriting it, and skips empty
	 * entries such as the one after a trailing '|'. A list without '|' is rejected. A missing part
	 * or a short read returns an error message, and bytes already copied stay in msg.
	 */
	public static String fileMerge(String fList, String msg) {//msg:合并函最后的地址
		File file;
		if(fList.indexOf("|")==-1){
			return "错误:非多个文件,不能合并!";
		}
		String[] fileList = fList.split("\\|");
		try {
			FileOutputStream fos = new FileOutputStream(new File(msg), false);
			for (int i = 0; i < fileList.length; i++) {
				if(fileList[i].equals("")){
					continue;
				}
				file = new File(fileList[i]);
				if (!file.isFile()) {
					fos.close();
					return "错误:无效的文件" + fileList[i];
				}
				int maxDataLen = (int) file.length();
				byte[] bits = new byte[maxDataLen];
				FileInputStream fis = new FileInputStream(file);
				int k = 0;
				if ((k = fis.read(bits, 0, maxDataLen)) != maxDataLen) {
					fis.close();
					fos.close();
					return "错误:合并文件错误2:" + k + "," + maxDataLen;
				}
				fos.write(bits, 0, maxDataLen);
				fis.close();
			}
			fos.flush();
			fos.close();
		} catch (IOException e) {
			return "错误:合并文件错误1!";
		}
		return "合并成功!";
	}
}
