/*
 * Checks script and template version numbers against files on a remote server and, for scripts,
 * downloads and unpacks a newer archive under Ones.scriptRootPath + "/工程文件/". Each check fetches a
 * version text file into that folder and reads the matching local value. It treats non-numeric
 * text as 0 and compares integers. Downloads run in a thread_down worker that the caller starts
 * and joins at once, so each method blocks until the transfer ends and then reads the worker's
 * m_downReturn flag. updateScript backs up the 用户配置, 微型开发 and 界面 subfolders as ScriptName_sub
 * siblings before replacing the script folder, then restores them; getScriptUI does the same for
 * the single main-window file.
 */
package com.zaldetec.kaifaban.guagua.update;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.delFile;
import com.zaldetec.kaifaban.guagua.file.zip.upFileZip;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.ftp.myOss;
import com.zaldetec.kaifaban.guagua.guagua;

import java.io.File;

// 用于各种更新
@SuppressLint("UseValueOf")
public class update {

	// 只对比版本号[最小版本]
	public static boolean checkUpdateScript(String ScriptClass, String ScriptName) {
		// 对比更新说明:

		// 本地固化的版本号:
		// 工程文件/脚本名/版本号.txt

		String lodir = Ones.scriptRootPath + "/工程文件/";
		// Creates 工程文件/ScriptName, with any missing parents such as lodir itself, so the later
		// read of ScriptName/版本号.txt has a folder.
		File fullfile = new File(lodir + "" + ScriptName);
		if (fullfile.exists()) {
		} else {
			fullfile.mkdirs();
		}

		// 0-下载脚本的最新版本号[/脚本名-服务器版本号.txt]
		// account/script/武器研发版本号.txt
		thread_down clsThreadDown = new thread_down();
		String ftpdir = "/" + ScriptClass + "/";
		// With progress=false, thread_down takes its FTP branch. The server file
		// ScriptName-版本号.txt is saved as ScriptName-服务器版本号.txt beside the script folder, not
		// inside it.
		clsThreadDown.setParam(ftpdir, ScriptName + "-版本号.txt", lodir, ScriptName + "-服务器版本号.txt", false);
		ALog.i("11111111:" + ftpdir + ScriptName + "-版本号.txt");
		// Starting a new Thread and joining it at once makes the call blocking. join also makes
		// the m_downReturn value written by the worker visible here.
		Thread thread = new Thread(clsThreadDown);
		thread.start();
		try {
			// 等待下载
			thread.join();
		} catch (InterruptedException e) {
			Log.writeError("等待线程结束时候异常!");
		}

		ALog.i("11111111111:" + "checkupdate," + ScriptClass + "," + ScriptName);

		// 存在性验证
		if (!clsThreadDown.m_downReturn)
			return false;

		// 1-比较版本号
		String sb;
		String bb;
		int sbbh = 0;
		int lbbh = 0;

		sb = MyFileHoop.readFile(lodir + ScriptName + "-服务器版本号.txt");
		bb = MyFileHoop.readFile(lodir + "" + ScriptName + "/版本号.txt");
		ALog.i("11111111111:" + "sbbh=" + sb + ",lbbh=" + bb);
		// 非数字的版本号按0处理
		if (Util.isAllNum(sb))
			sbbh = new Integer(sb);
		if (Util.isAllNum(bb))
			lbbh = new Integer(bb);

		ALog.i("服务器版本号:" + sbbh + "本地版本号:" + lbbh);
		// True when the two numbers differ and the server value is positive. Server 7 with local 5
		// gives true, and server 5 with local 7 also gives true, so a lower server number rolls
		// back. Equal numbers, or a server value of 0 (including non-numeric text), give false.
		if ((sbbh > lbbh) || ((lbbh > sbbh) && (sbbh > 0)))
			return true;
		else
			return false;
	}
	
	// 只对比版本号[最小版本]
	public static boolean checkUpdateScriptHttp(String ScriptClass, String ScriptName) {
		// 对比更新说明:

		// 本地固化的版本号:
		// 工程文件/脚本名/版本号.txt

		String lodir = Ones.scriptRootPath + "/工程文件/";
		File fullfile = new File(lodir + "" + ScriptName);
		if (fullfile.exists()) {
		} else {
			fullfile.mkdirs();
		}

		// 0-下载脚本的最新版本号[/脚本名-服务器版本号.txt]
		// account/script/武器研发版本号.txt
		String ftpdir = "/" + ScriptClass + "/";
		guagua gg;
		gg = new guagua();
		// The download below uses guagua.ftpSocketDown instead of thread_down; a return value of 0
		// counts as failure and ends the check with false.
		ALog.i("11111111111:" + "checkupdate," + ScriptClass + "," + ScriptName);
		//失败返回
		if (gg.ftpSocketDown(ftpdir+ScriptName+"-版本号.txt", lodir+ScriptName + "-服务器版本号.txt","")==0) return false;

		// 1-比较版本号
		String sb;
		String bb;
		int sbbh = 0;
		int lbbh = 0;

		sb = MyFileHoop.readFile(lodir + ScriptName + "-服务器版本号.txt");
		bb = MyFileHoop.readFile(lodir + "" + ScriptName + "/版本号.txt");
		ALog.i("11111111111:" + "sbbh=" + sb + ",lbbh=" + bb);
		// 非数字的版本号按0处理
		if (Util.isAllNum(sb))
			sbbh = new Integer(sb);
		if (Util.isAllNum(bb))
			lbbh = new Integer(bb);

		ALog.i("服务器版本号:" + sbbh + "本地版本号:" + lbbh);
		// Same rule as checkUpdateScript: any difference counts as an update unless the server
		// value is 0.
		if ((sbbh > lbbh) || ((lbbh > sbbh) && (sbbh > 0)))
			return true;
		else
			return false;
	}

	// 只对比版本号[最大版本可选]
	public static boolean checkUpdateMaxVersion(String ScriptClass, String ScriptName) {
		// 对比更新说明:

		// 本地固化的最大版本号:
		// 工程文件/脚本名/最大版本号.txt

		String lodir = Ones.scriptRootPath + "/工程文件/";
		File fullfile = new File(lodir + "" + ScriptName);
		if (fullfile.exists()) {
		} else {
			fullfile.mkdirs();
		}

		// 0-下载脚本的最大版本号[/脚本名-服务器最大版本号.txt]
		String ftpdir = "/" + ScriptClass + "/";
		guagua gg;
		gg = new guagua();
		// Fetches ScriptName-最大版本号.txt through ftpSocketDown; a 0 result returns false before
		// anything is compared.
		ALog.i("11111111111:" + "checkupdate," + ScriptClass + "," + ScriptName);
		//失败返回
		if (gg.ftpSocketDown(ftpdir+ScriptName+"-最大版本号.txt", lodir+ScriptName + "-服务器最大版本号.txt","")==0) return false;

		// 1-比较版本号
		String sb;
		String bb;
		int sbbh = 0;
		int lbbh = 0;

		sb = MyFileHoop.readFile(lodir + ScriptName + "-服务器最大版本号.txt");
		// The local counterpart is ScriptName/最大版本号.txt, which updateScript writes after a
		// successful install.
		bb = MyFileHoop.readFile(lodir + "" + ScriptName + "/最大版本号.txt");
		ALog.i("11111111111:" + "sbbh=" + sb + ",lbbh=" + bb);
		// 非数字的版本号按0处理
		if (Util.isAllNum(sb))
			sbbh = new Integer(sb);
		if (Util.isAllNum(bb))
			lbbh = new Integer(bb);

		ALog.i("服务器版本号:" + sbbh + "本地版本号:" + lbbh);
		if ((sbbh > lbbh) || ((lbbh > sbbh) && (sbbh > 0)))
			return true;
		else
			return false;
	}
	// 只对比模板版本号
	public static boolean checkUpdateAPK(String ftpdir2, String handle, String apkName) {
		// 对比更新说明:
		// 本地模版版本号取自应用资源 guagua_bbh

		String lodir = Ones.scriptRootPath + "/工程文件/";
		// Only creates the handle folder; handle is not used anywhere else in this method.
		File fullfile = new File(lodir + handle);
		if (fullfile.exists()) {
		} else {
			fullfile.mkdirs();
		}

		// 0-下载模板的最新版本号[/模板名-模版版本.txt]
		thread_down clsThreadDown = new thread_down();
		String ftpdir = "/" + ftpdir2 + "/";
		// The server file apkName-模版版本.txt is stored locally under the different name
		// apkName-模版版本号.txt.
		clsThreadDown.setParam(ftpdir, apkName + "-模版版本.txt", lodir, apkName + "-模版版本号.txt", false);
		ALog.i("11111111:" + ftpdir + apkName + "-模版版本.txt");
		Thread thread = new Thread(clsThreadDown);
		thread.start();
		try {
			// 等待下载
			thread.join();
		} catch (InterruptedException e) {
			Log.writeError("等待线程结束时候异常!");
		}

		// 存在性验证
		if (!clsThreadDown.m_downReturn)
			return false;

		// 1-比较版本号
		String sb;
		String bb;
		int sbbh = 0;
		int lbbh = 0;

		sb = MyFileHoop.readFile(lodir + apkName + "-模版版本号.txt");
		// The local template version comes from the string resource guagua_bbh through
		// Ones.context, not from a file.
		bb = Ones.context.getString(R.string.guagua_bbh);
		// 非数字的版本号按0处理
		if (Util.isAllNum(sb))
			sbbh = new Integer(sb);
		if (Util.isAllNum(bb))
			lbbh = new Integer(bb);

		ALog.i("服务器模版版本号:" + sbbh + "本地模版版本号:" + lbbh);
		// Unlike the script checks, only a strictly higher server number counts: server 12 against
		// local 12, or 11 against 12, both give false.
		if (sbbh > lbbh)
			return true;
		else
			return false;
	}
	
	
	// 进行脚本版本判断下载
	public static boolean updateScript(String ftpdir2, String ScriptName, boolean progress) {
		// 对比更新说明:
		// 0-下载脚本的最新版本号[/脚本名-服务器版本号.txt]
		// account/script/武器研发版本号.txt
		// 1-比较版本号
		// 过程重在版本获取刷新

		// 配置版本号放在:
		// 工程文件/脚本名-服务器版本号.txt

		String lodir = Ones.scriptRootPath + "/工程文件/";
		File fullfile = new File(lodir + "" + ScriptName);
		if (fullfile.exists()) {
		} else {
			fullfile.mkdirs();
		}

		// This first fetch always uses FTP (progress false), whatever the caller's progress flag
		// is; on failure it shows a toast, logs and returns false.
		thread_down clsThreadDown = new thread_down();
		String ftpdir = "/" + ftpdir2 + "/";
		// 0-下载脚本的最新版本号[/脚本名-服务器版本号.txt]
		Log.writeWarning("updateScript  1");
		clsThreadDown.setParam(ftpdir, ScriptName + "-版本号.txt", lodir, ScriptName + "-服务器版本号.txt", false);
		Thread thread = new Thread(clsThreadDown);
		thread.start();
		Log.writeWarning("updateScript  2");
		try {
			// 等待下载
			thread.join();
		} catch (InterruptedException e) {
			Log.writeError("等待线程结束时候异常!");
		}

		// 存在性验证
		if (!clsThreadDown.m_downReturn) {
			Util.toastMsg("下载脚本版本号失败,请确认网络可连接2!", -5000);
			Log.writeError("/guagua/update/update.java下载脚本版本号-失败:" + ftpdir2 + "," + ScriptName);
			return false;
		}
		// 下载脚本的最新大版本号[/脚本名-服务器最大版本号.txt]
		Log.writeWarning("updateScript  3");
		// The max-version file is fetched on the calling thread with ftpUpDown directly. Success
		// is judged by mDownExist, not by the value downFile returns.
		ftpUpDown cls = new ftpUpDown();
		cls.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpdir, ScriptName + "-最大版本号.txt", lodir,
				ScriptName + "-服务器最大版本号.txt");
		if (cls.mDownExist == -1) {
			Util.toastMsg("下载脚本版本号失败,请确认网络可连接3!", -5000);
			return false;
		}
		// 读取服务器版本号[/脚本名-服务器版本号.txt]
		Log.writeWarning("updateScript  4");
		// The server strings sb and sb2 are kept as read, and after a successful install they are
		// written unchanged as the new local versions.
		String sb = MyFileHoop.readFile(lodir + ScriptName + "-服务器版本号.txt");
		String sb2 = MyFileHoop.readFile(lodir + ScriptName + "-服务器最大版本号.txt");

		// 当前脚本版本号[工程文件/脚本名/版本号.txt]
		String bb = MyFileHoop.readFile(lodir + ScriptName + "/版本号.txt");
		// 当前脚本最大版本号[工程文件/脚本名/最大版本号.txt]
		String bb2 = MyFileHoop.readFile(lodir + ScriptName + "/最大版本号.txt");

		int sbbh = 0;
		int lbbh = 0;
		int sbbh2 = 0;
		int lbbh2 = 0;

		// 版本号正确
		if (Util.isAllNum(sb))
			sbbh = new Integer(sb); // 服务器版本号
		if (Util.isAllNum(bb))
			lbbh = new Integer(bb); // 本地版本号
		// 最大版本号正确
		if (Util.isAllNum(sb2))
			sbbh2 = new Integer(sb2); // 服务器最大版本号
		if (Util.isAllNum(bb2))
			lbbh2 = new Integer(bb2); // 本地最大版本号
		Log.writeWarning("updateScript  5");
		ALog.i("服务器版本号:" + sbbh + "本地版本号:" + lbbh + "可选更新版本号:" + sbbh2 + "本地可选更新版本号:" + lbbh2);
		// An update runs when the main versions differ and the server value is positive, or when
		// only the server max version rose. For example, sb=3, bb=3, sb2=2, bb2=1 triggers an
		// update, while sb2=1, bb2=2 does not.
		if ((sbbh > lbbh) || ((lbbh > sbbh) && (sbbh > 0)) || ((sbbh2 > lbbh2) && (sbbh2 > 0))) {
			ALog.i("有更新信息,开始更新...");
			// 更新文件夹
			String lodir2 = Ones.scriptRootPath + "/工程文件/";

			// 更新文件[工程文件/脚本名.zip]
			delFile m_delFile = new delFile();
			// The old archive is removed first so the size check below only sees the fresh
			// download.
			m_delFile.deleteFile(lodir2+ ScriptName + ".zip");

			thread_down clsThreadDown2 = new thread_down();
			// Here the caller's progress flag picks the transport: true downloads through myOss,
			// false through FTP.
			clsThreadDown2.setParam(ftpdir, ScriptName + ".zip", lodir2, ScriptName + ".zip", progress);

			Thread thread2 = new Thread(clsThreadDown2);
			thread2.start();
			try {
				// 等待下载
				thread2.join();
			} catch (InterruptedException e) {
				Log.writeError("等待线程结束时候异常!");
			}
			if (!clsThreadDown2.m_downReturn) {
				Util.toastMsg("下载脚本:" + ScriptName + "失败!", -5000);
				ALog.i("----------下载脚本:" + ScriptName + "失败!");
				return false;
			}
			long leng = MyFileHoop.getFileSize(lodir2+ ScriptName + ".zip");
			ALog.i("----------leng:" + leng);
			// A file under 3 bytes counts as a failed download. This returns false before any
			// backup or deletion, and the downloaded server version file stays in place.
			if (leng < 3) {
				return false;
			} else {
				Util.toastMsg("下载成功,开始解压!", -5000);
				// 备份用户配置
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "用户配置")) {
					// Each backup sits beside the script folder as ScriptName_<sub>, so it
					// survives the DeleteFolder of the script folder below.
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "用户配置");
					MyFileHoop.copyFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "用户配置",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "用户配置");
				}
				// 备份开发配置
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "微型开发")) {
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "微型开发");
					MyFileHoop.copyFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "微型开发",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "微型开发");
				}
				// 备份界面配置
				ALog.i("----------备份原脚本界面1...");
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "界面")) {
					ALog.i("----------备份原脚本界面2...");
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面");
					MyFileHoop.copyFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "界面",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面");

				}

				// 解压前删除原来的文件夹
				{
					// Removing the whole script folder leaves the archive alone to define the new
					// contents, apart from what is later restored from the backups.
					m_delFile.DeleteFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Unpacks into 工程文件 itself, not into the script folder, so the archive's top-level
				// entries decide where files land.
				boolean bbreturn = upFileZip.upZipFile(lodir2+ ScriptName + ".zip", Ones.scriptRootPath + "/工程文件", false);

				if (bbreturn == false) {
					// On failure the script folder is recreated and each backed-up subfolder is
					// put back through restoreBackup, which also deletes the backup. Anything else
					// from the old folder is already gone.
					MyFileHoop.createFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/");
					restoreBackup(ScriptName, "用户配置");
					restoreBackup(ScriptName, "微型开发");
					restoreBackup(ScriptName, "界面");
					Util.toastMsg("解压失败,未能成功更新!", -3000);
					return false;
				}

				// 删除配置版本[工程文件/脚本名-服务器版本号.txt]
				MyFileHoop.delFile(lodir + ScriptName + "-服务器版本号.txt");
				// 删除下载的压缩包[工程文件/脚本名.zip]
				MyFileHoop.delFile(lodir2 + ScriptName + ".zip");
				// Only the main server version file and the archive have been removed here;
				// ScriptName-服务器最大版本号.txt stays in 工程文件.
				ALog.i("服务器版本号写入到本地:" + sb);
				// 将最新版本号保留在指定位置
				MyFileHoop.writeFile(lodir + ScriptName + "/" + "版本号.txt", sb,false);
				// 将最新最大版本号保留在指定位置
				MyFileHoop.writeFile(lodir + ScriptName + "/" + "最大版本号.txt", sb2,false);

				// 恢复用户配置
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "用户配置")) {
					// The restored 用户配置 replaces whatever the archive supplied for that folder,
					// and the backup is deleted afterwards.
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "用户配置");
					MyFileHoop.copyFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "用户配置",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "用户配置");
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "用户配置");
				}
				// 删除开发者配置目录
				MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "微型开发");
				// 恢复开发配置
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "微型开发")) {
					// The archive's own 微型开发 folder was already deleted, so afterwards that folder
					// exists only if a backup existed.
					MyFileHoop.copyFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "微型开发",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "微型开发");
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "微型开发");
				}

				// 恢复用户界面
				if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面")) {
					ALog.i("----------还原原脚本界面1..." + MyFileHoop
							.getFileSize(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面" + "/1.主窗口.pz"));
					// Only 1.主窗口.pz from the backup is passed to resetUIConfig.reset along with
					// the newly unpacked file. The rest of the backed-up 界面 folder is then deleted
					// with the backup.
					resetUIConfig.reset(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面" + "/1.主窗口.pz",
							Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "界面" + "/1.主窗口.pz");
					MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "界面");

				}

				Util.toastMsg("脚本[" + ScriptName + "]下载成功!", -3000);

			}

		} else {
			// With no update, the downloaded server version file is removed but the server
			// max-version file is left, and the method still returns true.
			MyFileHoop.delFile(lodir + ScriptName + "-服务器版本号.txt");

			ALog.i("测试检查更新：================================");
			Util.toastMsg("当前脚本已经是最新版本!", -3000);
		}

		// true covers both a finished install and a script that is already current; every failure
		// path returns false earlier.
		return true;
	}

	// 将备份的配置目录还原到脚本目录
	private static void restoreBackup(String ScriptName, String sub) {
		// Used only when unpacking fails; a missing backup leaves that subfolder untouched.
		String bak = Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + sub;
		if (MyFileHoop.isExists(bak)) {
			MyFileHoop.delFolder(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + sub);
			MyFileHoop.copyFolder(bak, Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + sub);
			MyFileHoop.delFolder(bak);
		}
	}

	// 用于多线程下载
	private final static class thread_down extends Thread {
		private String m_ftpDir;
		private String m_ftpFileName;
		private String m_localDir;
		private String m_localFileName;
		/**
		 * This flag selects the transport in run: true for myOss, false for FTP.
		 */
		private boolean m_downProgress;
		public boolean m_downReturn; // 下载文件返回值

		public void setParam(String ftpDir, String ftpFileName, String localDir, String localFileName, boolean progress) {
			this.m_ftpDir = ftpDir;
			this.m_ftpFileName = ftpFileName;
			this.m_localDir = localDir;
			this.m_localFileName = localFileName;
			this.m_downProgress = progress;
		}

		public void run() {
			
			Log.writeWarning("thread_down  0");
			ftpUpDown cls = new ftpUpDown();
			Log.writeWarning("thread_down  1");
			// The FTP branch connects to Ones.ftp_addr on port 21 with Ones.ftp_name and
			// Ones.ftp_pass, and takes the boolean from downFile as the result.
			if (m_downProgress) {
				//通过oss下载
				myOss clsMyOss = new myOss();
				Log.writeWarning("thread_down  2");
				// myOss.fileDown returns a string; a result starting with 错误 counts as failure and
				// anything else as success.
				String iret=clsMyOss.fileDown(this.m_ftpDir + this.m_ftpFileName, this.m_localDir + this.m_localFileName,  null,-1);	
				Log.writeWarning("thread_down  3"+iret);
				if (iret.startsWith("错误")) m_downReturn=false;
				else m_downReturn=true;
				
			} else {
				//通过ftp下载
				m_downReturn = cls.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, this.m_ftpDir, this.m_ftpFileName, this.m_localDir,
						this.m_localFileName);
				Log.writeWarning("thread_down 4"+m_downReturn);
			}
			
		}
	}

	// 获取脚本UI
	public static boolean getScriptUI(String ftpdir2, String ScriptName) {
		// 界面位置:
		// Ones.scriptRootPath+"/工程文件/"+ScriptName+"/界面/1.主窗口.pz"
		String ftpdir = "";
		// 下载前先备份原界面
		String lodir2 = Ones.scriptRootPath + "/工程文件/" + ScriptName + "/界面/";

		// The current main-window file is copied to ScriptName_1.主窗口.pz beside the script folder
		// before the download overwrites it.
		if (MyFileHoop.isFile(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/界面/" + "1.主窗口.pz")) {
			ALog.i("-----------getScriptUI:");
			MyFileHoop.copyFile(Ones.scriptRootPath + "/工程文件/" + ScriptName + "/界面/" + "1.主窗口.pz",
					Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "1.主窗口.pz");
		}

		// The 界面 folder is created so the download has a target even for a script that has not
		// been installed yet.
		MyFileHoop.createFolder(lodir2);

		// 执行下载
		thread_down clsThreadDown = new thread_down();
		// A null or empty ftpdir2 means the server root, giving "/"; otherwise the path becomes
		// "/ftpdir2/".
		if (ftpdir2 != null && !ftpdir2.equals(""))
			ftpdir = "/" + ftpdir2 + "/";
		else
			ftpdir = "/";

		ALog.i("---------下载界面:" + ftpdir + ScriptName + "-主窗口.txt" + "-----" + lodir2 + "1.主窗口.pz");
		// 下载到指定目录
		clsThreadDown.setParam(ftpdir, ScriptName + "-主窗口.txt", lodir2, "1.主窗口.pz", false);
		Thread thread = new Thread(clsThreadDown);
		thread.start();
		try {
			// 等待下载
			thread.join();
		} catch (InterruptedException e) {
			Log.writeError("等待线程结束时候异常!");
		}
		// 存在性验证
		if (!clsThreadDown.m_downReturn) // 界面下载失败不支持预览
		{
			// This returns without restoring anything, so the ScriptName_1.主窗口.pz copy stays in
			// 工程文件.
			Util.toastMsg("预览脚本界面失败!", 5000);
			return false;
		}
		// 恢复原界面配置
		if (MyFileHoop.isExists(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "1.主窗口.pz")) {
			// Passes the old file to reset along with the fresh download, then deletes the copy.
			// This uses the resetUIConfig class from the floating.Interface package by its full
			// name.
			com.zaldetec.kaifaban.guagua.floating.Interface.resetUIConfig.reset(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "1.主窗口.pz",
					Ones.scriptRootPath + "/工程文件/" + ScriptName + "/" + "界面/" + "1.主窗口.pz");
			MyFileHoop.delFile(Ones.scriptRootPath + "/工程文件/" + ScriptName + "_" + "1.主窗口.pz");
		}
		return true;
	}
}
