package com.zaldetec.kaifaban.guagua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.URI;

import com.example.arouter.ArouterApplcation;
import com.drasalia.basecommonlib.constant.HostSetting;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.floating.PopupImage.popupImage;

/**
 * Process-wide state of the floating game tool: paths, device size, the script being run and the
 * FTP account. Everything is static and shared by the overlay, the script bridge and the tools.
 */
@SuppressLint({"SdCardPath", "HandlerLeak"})
public class Ones {
	// Taken at class load; when the application instance is not yet available this is null and the
	// static block uses system metrics.
	public static Context context = ArouterApplcation.getInstance();
	public static Activity activity;

	//路径
	public static String sdFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	/** Root of downloaded scripts; the engine runs them from /sdcard/lewan. */
	public static String scriptRootPath = sdFilePath + "/lewan";
	public static String helpPath = sdFilePath + "/工程文件/帮助";

	//屏幕
	public static int devWidth;
	public static int devHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static int screenPPI;
	public static int curScreenPPI;
	/** Bytes per pixel of captured screens. */
	public static int screenPixel = 4;
	/** Virtual screen of the script; 0 means none. Margins are in device pixels. */
	public static int screenZoomWidth = 0;
	public static int screenZoomHeight = 0;
	public static int screenZoom_top = 0;
	public static int screenZoom_bottom = 0;
	public static int screenZoom_left = 0;
	public static int screenZoom_right = 0;
	/** 0: MediaProjection service, 1: bundled myScreencap, 2: system screencap. */
	public static int screencap = 0;
	public static boolean emulator = false;
	public static boolean dev_root = false;

	//悬浮窗
	public static int floatingType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
			? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
	public static int floatingAlert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
			? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	/** 0: big window beside the small one, 1: full screen with the outside frame. */
	public static int MainfloatingShowType = 0;
	public static int mVip = 0;

	//脚本
	public static String gcName = "";
	public static String debugGCName = "";
	public static String scriptTitle = "";
	public static String appName = "";
	public static String packageName = "";
	public static boolean createScript = false;
	public static boolean selCreateScript = false;
	public static String createScriptName = "";
	public static boolean reloadScript = false;
	public static boolean scriptRunStart = false;
	public static boolean scriptLoad = false;
	public static boolean scriptOneStartUp = false;
	public static boolean oneStart = false;
	/** 0: root, 1: sandbox. */
	public static int mRunType = 0;

	//发布
	public static String mDevePass = "";
	public static int mPassBmp = 0;
	public static boolean bmp_rename = false;
	public static String md5Key = "";

	//双开助手最新版本
	public static int lbe_version = 0;
	public static int va_version = 0;

	//FTP: the script file server (port 21), moved by the hosts setting like every other host
	public static boolean myFtp = false;
	// Keeps only the host of the rewritten URL; a string URI.create cannot parse throws here and
	// fails class loading.
	public static String ftp_addr = URI.create(HostSetting.rewrite("ftp://ftp.lanberix.example/")).getHost();
	public static String ftp_name = "anonymous";
	public static String ftp_pass = "";

	static {
		// System metrics are the fallback; getRealMetrics includes the system bars, giving the
		// whole display size.
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		if (context != null) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				dm = new DisplayMetrics();
				wm.getDefaultDisplay().getRealMetrics(dm);
			}
		}
		// Device and screen sizes, and both densities, start from the same metrics.
		devWidth = dm.widthPixels;
		devHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenPPI = dm.densityDpi;
		curScreenPPI = dm.densityDpi;
	}

	/**
	 * Requests from script threads that must run on the UI thread; arg1 names the request.
	 */
	public static final Handler msgHandler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper whichever thread sent the message.
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries a string resource id used only as a request code; other codes are
			// ignored.
			if (msg.arg1 == R.string.guagua_popup_image) {
				popupImage.create();
			}
		}
	};
}
