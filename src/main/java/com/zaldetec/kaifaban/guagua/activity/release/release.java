/*
 * Publishes a project under Ones.sdFilePath/工程文件 in a fixed order: check the main window and entry
 * plugin, reject projects checkGongCheng reports as encrypted, record the uid, create the uid and
 * audit folders over FTP, optionally zip and check the plain package, then upload the encrypted
 * zip, the main window preview and a version file. Each failing step sets errWhy and returns
 * false, ending the chain; progress text goes to the developer_release handler. Each successful
 * upload is followed by ftpBackup of the same remote path.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import android.os.Message;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.activity.developer_release;
import com.zaldetec.kaifaban.guagua.activity.update.upload;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.ftp.myOss;
import com.zaldetec.kaifaban.guagua.guagua;

//发布脚本
public class release {
	/**
	 * Cleared at the start of each scriptRelease and set to the reason of the step that failed;
	 * stays empty after success.
	 */
	public static String errWhy = "";//错误提示信息

	public static boolean scriptRelease(String uid,String name,boolean verifySuccess){
		errWhy = "";//错误提示信息
		String cPath = Ones.sdFilePath + "/工程文件/" + name;
		
		if (!MyFileHoop.isExists(cPath + "/界面/1.主窗口.pz")) {
			errWhy = "没有制作界面,用户无法运行\n请先制作一个界面!";
			return false;
		}
		String ff = scriptMain.getMainPluginName(name);
		// getMainPluginName returns the .gc name when the first step is not a plugin and "" when
		// no usable .gc exists; both count as no entry plugin.
		if (ff.endsWith(".gc") || ff.equals("")) {
			errWhy = "没有设置入口插件,用户无法运行\n请在界面制作中设置入口插件!";
			return false;
		}
		
		guagua guaguaObj = new guagua();
		int jm = guaguaObj.checkGongCheng(cPath);
		if (jm == 1) {
			errWhy = "你的插件包含加密插件\n非源码程序不能再次发布!";
			return false;
		}
		
		MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/" + name + "/开发者.txt", uid, false);
		MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置" + "/开发者.txt", uid, false);
		
		//申请脚本存储空间
		uploadTip("正在申请脚本存储空间...");
		ftpUpDown ftp = new ftpUpDown();
		if (!ftp.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/")) {
			errWhy = "创建uid文件夹错误!\n请检测网络是否正常!";
			return false;
		}
		if (!ftp.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/audit")) {
			errWhy = "创建audit文件夹错误!\n请检测网络是否正常!";
			return false;
		}

		System.out.println("-----------------release1");
		// When verifySuccess is true, zipping, the size check and passZipFile are skipped and
		// encrypted packaging starts directly.
		if (!verifySuccess) {
			//压缩脚本
			uploadTip("正在压缩脚本...");
			if (!upload.zipScript(uid, name)) {
				errWhy = "脚本压缩失败!\n请关闭文件管理器后,再试!";
				return false;
			}
			System.out.println("-----------------release2");
			long size = MyFileHoop.getFileSize(Ones.sdFilePath + "/工程文件/" + name + ".zip");
			// The limit is 10 MiB, 10485760 bytes; a file of exactly that size still passes.
			if (size > 10 * 1024 * 1024L) {
				errWhy = "脚本文件过大!\n请删除掉脚本文件夹下无用的文件,再试!";
				return false;
			}
			
			String ny = new guagua().passZipFile(Ones.sdFilePath + "/工程文件/" + name + ".zip");
			// passZipFile signals failure by a result containing 错误, shown to the user unchanged.
			if (ny.indexOf("错误") != -1) {
				errWhy = ny;
				return false;
			}

			System.out.println("-----------------release3");
		}

		System.out.println("-----------------release4");

		//上传加密脚本
		uploadTip("正在提交加密脚本...");
		if (!upload.passZipScript(uid, name)) {
			errWhy = "工程加密压缩失败!\n请关闭文件管理器后,再试!";
			return false;
		}
		
		if (!uploadPassScript(uid, name)) {
			errWhy = "上传加密脚本失败!\n请检测网络是否正常!";
			return false;
		}
		System.out.println("-----------------release5");
		guaguaObj.ftpBackup("/" + uid + "/" + name + ".zip");

		//上传脚本界面
		uploadTip("正在提交版本信息...");
		if (!uploadScriptUI(uid, name)) {
			errWhy = "上传脚本界面预览文件失败!";
			return false;
		}
		guaguaObj.ftpBackup("/" + uid + "/" + name + "-主窗口.txt");
		
		//上传脚本版本
		if (!uploadScriptVersion(uid, name)) {
			errWhy = "上传脚本版本文件失败!";
			return false;
		}
		System.out.println("-----------------release6");
		guaguaObj.ftpBackup("/" + uid + "/" + name + "-版本号.txt");
		
		uploadTip("脚本提交成功\n开始提交脚本信息...");
		
		return true;
	}
	
	private static boolean uploadPassScript(String uid, String name) {
		String url = "/" + uid + "/";
		String filename = name + ".zip";
		String filePath = Ones.sdFilePath + "/工程文件/";
		
		myOss ossUp = new myOss();
		boolean ossRe = true;
		String result = "";
		// A result starting with 错误 counts as failure; on success ossDataNas is called on the same
		// remote path before reporting done.
		result = ossUp.fileUpload(url+filename, filePath+filename, developer_release.msgHandler, 14);
		if (result.startsWith("错误"))
			ossRe = false;
		
		if (ossRe){
			uploadTip("正在信息同步...");
			ossUp.ossDataNas(url+filename);
			
			uploadTip("脚本上传成功!.");
			
			return true;
		}else
			return false;
	}
	
	private static boolean uploadScriptUI(String uid, String name) {
		String url = "/" + uid + "/";
		String filename = name + "-主窗口.txt";
		String filePath = Ones.sdFilePath + "/工程文件/" + name + "/界面/";
		
		// When Ones.mPassBmp is 1, the main window file is rewritten with writePassFile into the
		// sdFilePath root and uploaded from there instead of the project's 界面 folder.
		if (Ones.mPassBmp == 1) {
			String xx = MyFileHoop.readFile(filePath + "/1.主窗口.pz");
			MyFileHoop.writePassFile(Ones.sdFilePath + "/1.主窗口.pz", xx, false);

			filePath = Ones.sdFilePath + "";
		}

		boolean re = new ftpUpDown().ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, url, 
				filename, filePath, "1.主窗口.pz");

		if (re)
			return true;
		return false;
	}
	
	private static boolean uploadScriptVersion(String uid, String name) {
		String url = "/" + uid + "/";
		String filename = name + "-版本号.txt";
		String filePath = Ones.sdFilePath + "/工程文件/" + name + "/";

		// The local version file is overwritten with 1 before upload, so every release publishes
		// version 1.
		MyFileHoop.writeFile(filePath + "版本号.txt", "1", false);
		
		boolean re = new ftpUpDown().ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, url, 
				filename, filePath, "版本号.txt");

		if (re)
			return true;
		return false;
	}
	
	private static void uploadTip(String tip) {		
		// arg1 9 marks the message as status text; the tip string travels in obj.
		Message m = developer_release.msgHandler.obtainMessage();
		m.arg1 = 9;
		m.obj = tip;
		developer_release.msgHandler.sendMessage(m);
	}

}
