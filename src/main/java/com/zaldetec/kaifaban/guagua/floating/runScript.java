package com.zaldetec.kaifaban.guagua.floating;

import android.os.Handler;
import android.os.Looper;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myEventClick;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.Interface.saveViewSetting;
import com.zaldetec.kaifaban.guagua.guagua;

/**
 * Runs the loaded script: its settings are saved, the entry plugin of the project is handed to the
 * engine on a worker thread, and the windows switch to the running state until it returns or is
 * stopped.
 */
public class runScript
{
	public static boolean mRunOnline = false;
	private static Thread mThread = null;
	private static final Handler mMainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * @param debug true runs the project in the developer's own folder (debugGCName)
	 */
	public static void run(boolean debug)
	{
		if (mRunOnline)
			return;
		final String gc = debug && Ones.debugGCName.length() > 0 ? Ones.debugGCName : Ones.gcName;
		if (gc == null || gc.length() == 0)
		{
			Util.toastMsg("请先加载脚本!");
			return;
		}
		String root = Ones.createScript ? Ones.sdFilePath : Ones.scriptRootPath;
		String entry = entryPlugin(root, gc);
		if (entry.length() == 0)
		{
			Util.toastMsg("脚本没有设置入口插件,无法运行!");
			return;
		}
		final String path = root + "/工程文件/" + gc + "/插件/" + entry + ".cj";
		saveViewSetting.save(gc);
		mRunOnline = true;
		myEventClick.setRunState();
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String admin = Util.getScriptAdmin(gc);
				String ret = new guagua().runEvent(path, admin == null ? "" : admin, gc);
				ALog.i("runScript-end:" + ret);
				if (ret.startsWith("错误"))
					Util.toastMsg(ret, -5000);
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mRunOnline)
							stop();
					}
				});
			}
		});
		mThread.start();
	}
	
	public static void stop()
	{
		mRunOnline = false;
		if (mThread != null)
		{
			mThread.interrupt();
			mThread = null;
		}
		myEventClick.setRunStop();
	}
	
	/** Entry plugin named in the project's .gc file, without its .cj ending; "" when none. */
	private static String entryPlugin(String root, String gc)
	{
		String gcPath = root + "/工程文件/" + gc + "/" + gc + ".gc";
		if (!MyFileHoop.isExists(gcPath))
			return "";
		String[] lines = MyFileHoop.readFile(gcPath).split("\r\n");
		String p = com.zaldetec.kaifaban.guagua.confing.configPlugin.readParam(lines[0], "_路径");
		return p.replace("/", "").replace(".cj", "");
	}
}
