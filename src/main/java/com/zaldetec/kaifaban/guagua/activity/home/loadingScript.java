/*
 * Starts the floating script runner through two flows that share static state. The public
 * scriptLoading overload checks login and stores its arguments in the sl_ fields. It then runs the
 * no-argument scriptLoading, which checks window permissions, parses the script URL, creates the
 * floating windows and copies the sl_ fields onto the big window before loading script info. The
 * four-argument gameLoading checks login, stores the game name and package, then runs
 * gameLoading(boolean). That method builds the small window, loads the game into an existing big
 * window and may open the game app after a delay.
 */
package com.zaldetec.kaifaban.guagua.activity.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.configToast;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.floating.FloatingCreate;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.FloatingView;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.root.RootUtil;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.SPUtils;

public class loadingScript {

	/**
	 * gl_ fields are written by the four-argument gameLoading and read by gameLoading(boolean),
	 * keeping their last values between calls. None of these methods assigns gl_gameId.
	 */
	static long gl_gameId;
	static String gl_gameName;
	static String gl_packagName;		//可能出现null
	/**
	 * sl_ fields carry the script arguments from the public scriptLoading overload to the
	 * no-argument one, which reads them later in the same call.
	 */
	static long sl_gameId;
	static String sl_gameName;
	static String sl_scriptUrl;
	static String sl_sid;
	static String sl_scripTitle;
	static int sl_fee;
	static int sl_price;
	static int sl_peasMax;
	static int sl_peasNum;
	static int sl_testTime;
	static String sl_agent;
	static String sl_adminNick;
	static String sl_endTime;
	static int sl_vipExp;
	static Handler mHandler;
	public static int mInputServer;
	public static int mScreenScerver;
	
	/**
	 * Sleeps two seconds and then ends. startTest runs it on a new thread and returns at once, so
	 * callers are not delayed.
	 */
	private static final class thread_start_check extends Thread
	{
		public void run(){
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void startTest() {
		Thread thread = new Thread(new thread_start_check());
		thread.start();
	}

	/**
	 * Both permission checks apply only when Ones.floatingType is TYPE_PHONE and are skipped for
	 * any other type. Every early return before the windows exist shows a toast or logs an error.
	 * Once the windows exist, a null interface1 ends the method without any message.
	 */
	public static void scriptLoading()
	{
		String APP_NAME = BmConstant.APP_NAME;
		if (Ones.context == null)
		{
			Log.writeError("context=null");
			return;
		}

		//判断这一环
		if (RootUtil.checkFloatingWindow(Ones.context) == false
				&& Ones.floatingType == WindowManager.LayoutParams.TYPE_PHONE) {

			startTest();

			Util.toastMsg(APP_NAME + "没有悬浮窗权限,请设置悬浮窗权限!");
			return;
		}

		//判断这一环
		if (RootUtil.checkShowAppUpper(Ones.context) == false
				&& Ones.floatingType == WindowManager.LayoutParams.TYPE_PHONE) {

			startTest();

			Util.toastMsg(
					APP_NAME + "没有在其它应用上层显示权限,请设置对应权限!", -3000);
			return;
		}

		Ones.createScript = false;		//关闭新建
		Ones.selCreateScript = false;
		// The URL must contain two slashes followed by .zip; for example, x/bob/tool.zip gives
		// script name tool and admin bob. If either comes back empty, the method stops before any
		// window is made.
		Ones.gcName = urlMid.getScriptName(sl_scriptUrl);
		String adminName = urlMid.getAdminName(sl_scriptUrl);
		if (Ones.gcName.equals("") || adminName.equals("")) {
			Util.toastMsg("脚本url格式错误!\n" + sl_scriptUrl);
			return;
		}
		guagua hoop_guagua = new guagua();

		hoop_guagua.setRunRootPath("/sdcard/lewan");
		hoop_guagua.changeSelScriptName(Ones.gcName);
		configToast.readConfig();
		Util.getCustomResolution();
		myUIParam.viewMainPath = Ones.sdFilePath + "/工程文件/" + Ones.gcName + "/界面/1.主窗口.pz";

		FloatingCreate thread = new FloatingCreate(Ones.context);
		if (thread.createFloating() == false) {
			Util.toastMsg("本设备必须开启悬浮窗权限\n请开启悬浮窗权限2!", -30000);
			return;
		}
		FloatingShow.showSmallWindow();
		// The big window is created only when it or its interface1 is missing, so an existing one
		// is reused with its earlier state.
		if (FloatingShow.bigWindow == null || FloatingShow.bigWindow.interface1==null){
			ALog.i("scriptLoading ==== 创建大悬浮窗");
			FloatingShow.createBigWindow(FloatingView.mContext);
		}

		//判断如果是沙盒模式，暂不显示悬浮窗
		if (SPUtils.getRunType().equals("sandbox")) {

			// In sandbox run mode both windows are hidden right after being shown, yet the script
			// fields below are still filled and loaded.
			FloatingShow.hideSmallWindow();
			FloatingShow.hideBigWindow();

			ALog.i("是沙盒模式 先不显示脚本悬浮窗");
		}

		// interface1 can still be null if creation did not produce it, and then no script info is
		// loaded.
		if (FloatingShow.bigWindow.interface1 != null) {
			FloatingShow.bigWindow.interface1.mScriptID = sl_sid;
			FloatingShow.bigWindow.interface1.mGameName = sl_gameName;
			ALog.i(" FloatingShow.bigWindow.interface1.mGameName111 mScriptName= " + sl_gameName);
			FloatingShow.bigWindow.interface1.mGameId = sl_gameId;
			FloatingShow.bigWindow.interface1.mScriptName = Ones.gcName;
			FloatingShow.bigWindow.interface1.mAdminName = adminName;
			FloatingShow.bigWindow.interface1.mScriptUrl = sl_scriptUrl;
			FloatingShow.bigWindow.interface1.mScriptTitle = sl_scripTitle;
			FloatingShow.bigWindow.interface1.mScriptFee = sl_fee;
			FloatingShow.bigWindow.interface1.mPrice = sl_price;
			FloatingShow.bigWindow.interface1.mPeasMax = sl_peasMax;
			FloatingShow.bigWindow.interface1.mPeasNum = sl_peasNum;
			FloatingShow.bigWindow.interface1.mTestTime = sl_testTime;
			FloatingShow.bigWindow.interface1.mEndTime = sl_endTime;
			FloatingShow.bigWindow.interface1.mAgent = sl_agent;
			FloatingShow.bigWindow.interface1.mAdminNick = sl_adminNick;
			FloatingShow.bigWindow.interface1.mVipExp = sl_vipExp;
			FloatingShow.bigWindow.interface1.mHandler = mHandler;
			ALog.i("scriptLoading() testTime =" + sl_testTime);
			FloatingShow.bigWindow.interface1.loadScriptInfo();
		}

	}
	
	/**
	 * Requires a logged-in user; otherwise it toasts and returns false. It returns true whenever
	 * login passes, even if the no-argument scriptLoading then stops on a permission or URL check.
	 */
	public static boolean scriptLoading(Activity ay, String gameName, long gameId,
			String scriptUrl, String scriptID, String scriptTitle, int fee,
			int price, int peasMax, int peasNum, int testTime,
			String agent, String adminNick, String endTime, int vipExp, Handler h)
	{
		Ones.createScript = false;

		//登录状态判断
		if (SPUtils.isLogin() == false){
			Util.toastMsg("请先登录!", -3000);
			return false;
		}

		if (FloatingShow.bigWindow != null && FloatingShow.bigWindow.interface1 != null) {
			FloatingShow.bigWindow.interface1.mAgent = "";
		}
		ALog.i("脚本运行   sl_gameName =" + gameName);
		sl_gameName = gameName;
		sl_gameId = gameId;
		sl_scriptUrl = scriptUrl;
		sl_sid = scriptID;
		sl_scripTitle = scriptTitle;
		sl_fee = fee;
		sl_price = price;
		sl_peasMax = peasMax;
		sl_peasNum = peasNum;
		sl_testTime = testTime;
		sl_agent = agent;
		sl_adminNick = adminNick;
		sl_endTime = endTime;
		sl_vipExp = vipExp;
		mHandler = h;
		scriptLoading();
		return true;
	}
	
	/**
	 * Unlike scriptLoading, this method does not create the big window. The big window must
	 * already exist with its interface1; otherwise the method toasts and returns false after
	 * making the small window. It first replaces Ones.context with the application instance.
	 */
	public static boolean gameLoading(boolean isCreatBigFloat)
	{
		String APP_NAME = BmConstant.APP_NAME;
		ALog.i("yunshouji 4" + Thread.currentThread());
		Ones.context = ArouterApplcation.getInstance();
		ALog.i("tagLewan", "gameLoading: 1");

		//判断这一环
		if (RootUtil.checkFloatingWindow(Ones.context) == false
				&& Ones.floatingType == WindowManager.LayoutParams.TYPE_PHONE) {

			startTest();

			Util.toastMsg(APP_NAME + "没有悬浮窗权限,请设置悬浮窗权限!");
			return false;
		}

		//判断这一环
		if (RootUtil.checkShowAppUpper(Ones.context) == false
				&& Ones.floatingType == WindowManager.LayoutParams.TYPE_PHONE) {

			startTest();

			Util.toastMsg(
					APP_NAME + "没有在其它应用上层显示权限,请设置对应权限!", -3000);
			return false;
		}

		ALog.i("tagLewan", "gameLoading: 2");

		ALog.i("yunshouji 5");
		guagua hoop_guagua = new guagua();
		hoop_guagua.setRunRootPath("/sdcard/lewan");
		ALog.i("yunshouji 6");
		Ones.createScript = false;
		Ones.selCreateScript = false;
		FloatingCreate thread = new FloatingCreate(Ones.context);
		ALog.i("yunshouji 7");
		if (thread.createFloating() == false) {
			Util.toastMsg("运行脚本必须开启悬浮窗权限\n请开启悬浮窗权限!",-30000);
			return false;
		}


		ALog.i("tagLewan", "gameLoading: 5");

		ALog.i("yunshouji 8");
		FloatingShow.createSmallWindow(Ones.context);

		ALog.i("yunshouji 9");
		if (FloatingShow.bigWindow != null && FloatingShow.bigWindow.interface1 != null) {

			if (null != gl_gameName) {
				FloatingShow.bigWindow.interface1.mGameName = gl_gameName;
				ALog.i(" FloatingShow.bigWindow.interface1.mGameName mScriptName= " + gl_gameName);
			}
			ALog.i("脚本运行   gl_gameName =" + gl_gameName);
			FloatingShow.bigWindow.interface1.mGameId = gl_gameId;

			ALog.i("yunshouji 10");
			FloatingShow.bigWindow.interface1.loadGame();
			ALog.i("yunshouji 11");
			//无包名则直接返回
			if (null == gl_packagName || gl_packagName.equals("")) {
				return true;
			}
			// With isCreatBigFloat false, both windows are hidden. With true, the game app is
			// opened 400 ms later on the main thread.
			if (isCreatBigFloat) {
				ALog.i("yunshouji 12 :" + gl_packagName);
				Handler handler = new Handler(Looper.getMainLooper());
				// The delayed task reads gl_packagName when it runs, so a gameLoading call made
				// within those 400 ms changes which app is opened.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//FILTER_PACKAGE 中的包名不启动
						boolean needStart = false;
						// No app is opened when Ones.scriptOneStartUp is set or when the package
						// exactly equals an entry in FILTER_PACKAGE.
						if (!Ones.scriptOneStartUp) {
							needStart = true;
							for (int i = 0; i < BmConstant.FILTER_PACKAGE.length; i++) {
								if (BmConstant.FILTER_PACKAGE[i].equals(gl_packagName)) {
									needStart = false;
									break;
								}
							}
						}
						if (needStart) {
							//延时打开要使用的app
							AppUtils.openApp(Ones.context, gl_packagName);
						}
						ALog.i("yunshouji 13");
					}
				}, 400);
			}else {
				FloatingShow.hideBigWindow();
				ALog.i("yunshouji 12-1");
				FloatingShow.hideSmallWindow();
				ALog.i("yunshouji 12-2");
			}
		}else {
			Util.toastMsg("悬浮窗初始化失败，请重试");
			return false;
		}
		return true;
	}
	
	/**
	 * Checks login first. It then stores the game name and package in gl_ fields and the package
	 * and app name in Ones before delegating; a null or empty package makes gameLoading(boolean)
	 * return true without opening any app.
	 */
	public static boolean gameLoading(boolean isCreatBigFloat, String appName, String gameName, String packageName)
	{
		ALog.i("tagLewan", "gameName = " + appName + ";;packagName = "+ packageName);

		Ones.createScript = false;

		//登录状态判断
		if (SPUtils.isLogin() == false){
			Util.toastMsg("请先登录!", -3000);
			return false;
		}

		ALog.i("yunshouji 3");

		if (FloatingShow.bigWindow != null && FloatingShow.bigWindow.interface1 != null) {
			FloatingShow.bigWindow.interface1.mAgent = "";

		}


		gl_gameName = gameName;
		gl_packagName = packageName;
		Ones.packageName = packageName;		//可能出现null
		Ones.appName = appName;
		return gameLoading(isCreatBigFloat);
	}
}
