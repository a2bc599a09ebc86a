package com.zaldetec.kaifaban.guagua;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.bmpFile;
import com.zaldetec.kaifaban.guagua.file.srcCopyToData;
import com.zaldetec.kaifaban.guagua.floating.MyDefaultToastMsg;
import com.drasalia.basecommonlib.utils.SPUtils;

import org.jdeferred.DoneCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "HardwareIds"})
public class Util {
	/** True while updateLibsSo is copying the engine libraries; the splash waits for it. */
	public static boolean isUpdateSo = false;
	public static boolean isUpdateDown = false;

	// Bound to the main looper so toastMsg can be called from any thread and still build the toast
	// view on the UI thread.
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static MyDefaultToastMsg mToast;

	public static void toastMsg(String msg) {
		toastMsg(msg, 1);
	}

	/**
	 * Shows msg in the overlay toast; time follows MyDefaultToastMsg.toastMsg. Without overlay
	 * permission it falls back to a system toast. Safe from any thread.
	 */
	public static void toastMsg(final String msg, final int time) {
		if (msg == null || msg.length() == 0 || Ones.context == null) {
			return;
		}
		ALog.i("toastMsg:" + msg);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Created lazily inside the posted runnable, so mToast is only ever touched on
					// the main thread.
					if (mToast == null) {
						mToast = new MyDefaultToastMsg();
					}
					mToast.toastMsg(msg, time);
				} catch (Throwable e) {
					// Any failure of the overlay toast falls back to a system toast; a time above
					// 3000 in either sign gives LENGTH_LONG, so the default time 1 gives
					// LENGTH_SHORT.
					Toast.makeText(Ones.context, msg, Math.abs(time) > 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** True for a non-empty string of ASCII digits only. */
	public static boolean isAllNum(String s) {
		if (s == null || s.length() == 0) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Parses "RGB(r,g,b)" (any case) or "#rrggbb"; anything else gives 0, which callers read as
	 * unset.
	 */
	public static int getColor(String color) {
		if (color == null) {
			return 0;
		}
		String c = color.trim();
		try {
			if (c.toUpperCase().startsWith("RGB(") && c.endsWith(")")) {
				// Strips "RGB(" and ")": "rgb(255, 0, 10)" splits into "255", " 0" and " 10", each
				// trimmed before parsing.
				String[] p = c.substring(4, c.length() - 1).split(",");
				if (p.length == 3) {
					return Color.rgb(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
				}
			} else if (c.startsWith("#")) {
				return Color.parseColor(c);
			}
		} catch (IllegalArgumentException e) {
			ALog.i("颜色格式错误:" + color);
		}
		return 0;
	}

	public static int dp2px(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static String getLoginUserID() {
		return "" + SPUtils.getUserID();
	}

	/** Release number as major*10+minor, e.g. "5.1" gives 51 and "9" gives 90. */
	public static int getAndroidVersion() {
		String[] v = Build.VERSION.RELEASE.split("\\.");
		// When the first part is not digits, the API level stands in for the major number, giving
		// SDK_INT*10.
		int major = isAllNum(v[0]) ? Integer.parseInt(v[0]) : Build.VERSION.SDK_INT;
		// Only the last digit of the minor part is kept, so "4.4.2" gives 44.
		int minor = v.length > 1 && isAllNum(v[1]) ? Integer.parseInt(v[1]) % 10 : 0;
		return major * 10 + minor;
	}

	public static long getMsecTime() {
		return System.currentTimeMillis();
	}

	public static String GetCurDate() {
		// A new formatter on each call, as SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String getMD5(String s) {
		try {
			// Result is 32 lowercase hex characters, or "" when MD5 or UTF-8 is unavailable.
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// The & 0xff makes each byte 0 to 255, so every byte gives exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return "";
		}
	}

	public static String stringToUrl(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public static String urlToString(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// Malformed escapes such as "%zz" throw IllegalArgumentException; the input comes back
			// unchanged.
			return s;
		}
	}

	/**
	 * The script's author account, kept in 开发者.txt of the project; null when the project has
	 * none.
	 */
	public static String getScriptAdmin(String gcName) {
		// A script being created lives under sdFilePath, a released one under scriptRootPath.
		String root = Ones.createScript ? Ones.sdFilePath : Ones.scriptRootPath;
		String path = root + "/工程文件/" + gcName + "/开发者.txt";
		if (!MyFileHoop.isFile(path)) {
			return null;
		}
		return MyFileHoop.readFile(path).trim();
	}

	/**
	 * Reads the project's 强制分辨率.txt ("width x height") into the virtual screen; without it the
	 * virtual screen is switched off.
	 */
	public static void getCustomResolution() {
		String root = Ones.createScript ? Ones.sdFilePath : Ones.scriptRootPath;
		// Lower-casing lets "1280X720" pass; "720x1280" and "1280x720" both give width 1280 and
		// height 720, the larger side always being the width.
		String s = MyFileHoop.readFile(root + "/工程文件/" + Ones.gcName + "/强制分辨率.txt").trim().toLowerCase();
		String[] wh = s.split("x");
		if (wh.length == 2 && isAllNum(wh[0].trim()) && isAllNum(wh[1].trim())) {
			int w = Integer.parseInt(wh[0].trim());
			int h = Integer.parseInt(wh[1].trim());
			Ones.screenZoomWidth = Math.max(w, h);
			Ones.screenZoomHeight = Math.min(w, h);
		} else {
			// Zero in both is the switched-off state.
			Ones.screenZoomWidth = 0;
			Ones.screenZoomHeight = 0;
		}
	}

	public static boolean checkPackage(String packageName) {
		try {
			Ones.context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The first signing certificate of an installed package as hex text, "" when not installed. */
	@SuppressWarnings("deprecation")
	public static String getSign(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// A package with no signatures gives "", the same as one that is not installed.
			if (info.signatures == null || info.signatures.length == 0) {
				return "";
			}
			return info.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static int getDoAppVersion(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getMac() {
		try {
			// Only the interface named wlan0 is used; without it, or when it has no hardware
			// address, the result is "".
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// Each byte gives "XX:", and the trailing colon is removed after the loop, so
					// the result has the form "AA:BB:CC:DD:EE:FF".
					sb.append(String.format("%02X:", b));
				}
				if (sb.length() > 0) {
					sb.deleteCharAt(sb.length() - 1);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			ALog.i("getMac:" + e.getMessage());
		}
		return "";
	}

	public static boolean isTablet() {
		// Both LARGE and XLARGE screens count as tablets.
		return (Ones.context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("vbox")
				|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
				|| Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
				|| Build.PRODUCT.contains("sdk");
	}

	/** Total memory in kB from /proc/meminfo. */
	public static long getTotalMemory() {
		try (BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"), 2048)) {
			// The first line of /proc/meminfo is MemTotal; removing the non-digits from "MemTotal:
			// 3844004 kB" gives 3844004.
			String line = br.readLine();
			if (line != null) {
				return Long.parseLong(line.replaceAll("\\D+", ""));
			}
		} catch (IOException | NumberFormatException e) {
			ALog.i("getTotalMemory:" + e.getMessage());
		}
		return 0;
	}

	/** Available memory in kB. */
	public static long getAvailMemory() {
		ActivityManager am = (ActivityManager) Ones.context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes; dividing by 1024 gives kB, matching getTotalMemory.
		return mi.availMem / 1024;
	}

	/** Refreshes the screen size after the game was put into a window. */
	public static void windowed() {
		WindowManager wm = (WindowManager) Ones.context.getSystemService(Context.WINDOW_SERVICE);
		Ones.screenWidth = wm.getDefaultDisplay().getWidth();
		Ones.screenHeight = wm.getDefaultDisplay().getHeight();
	}

	/** Rotates the image file in place by degrees. */
	public static void rotateBitmap(String path, int degrees) {
		Bitmap src = BitmapFactory.decodeFile(path);
		if (src == null) {
			return;
		}
		Matrix m = new Matrix();
		// Positive degrees turn clockwise; the new bitmap swaps width and height for 90 and 270.
		m.postRotate(degrees);
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
		// Only a .bmp path keeps the BMP format; any other path is overwritten with PNG data under
		// the same name.
		if (path.toLowerCase().endsWith(".bmp")) {
			saveBmp(path, dst);
		} else {
			try (FileOutputStream out = new FileOutputStream(path)) {
				dst.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				ALog.i("rotateBitmap:" + e.getMessage());
			}
		}
	}

	/** Converts a screencap PNG to the engine's capture file 3.bmp. */
	public static void Png2Bytes(String path) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp != null) {
			saveBmp(Ones.sdFilePath + "/3.bmp", bmp);
		}
	}

	/** Same as Png2Bytes(String) for the region x, y, w, h, clipped to the image. */
	public static void Png2Bytes(String path, int x, int y, int w, int h) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp == null) {
			return;
		}
		// Origin is clamped into the image and the size cut at its edge: on a 100x50 image, x=90
		// and w=30 become w=10, and x=-5 becomes 0.
		x = Math.max(0, Math.min(x, bmp.getWidth() - 1));
		y = Math.max(0, Math.min(y, bmp.getHeight() - 1));
		w = Math.min(w, bmp.getWidth() - x);
		h = Math.min(h, bmp.getHeight() - y);
		if (w > 0 && h > 0) {
			saveBmp(Ones.sdFilePath + "/3.bmp", Bitmap.createBitmap(bmp, x, y, w, h));
		}
	}

	private static void saveBmp(String path, Bitmap bmp) {
		// Converted to ARGB_8888 so the buffer holds exactly 4 bytes per pixel (width*height*4),
		// matching the 4 passed to bmpFile.
		Bitmap argb = bmp.copy(Bitmap.Config.ARGB_8888, false);
		ByteBuffer buf = ByteBuffer.allocate(argb.getByteCount());
		argb.copyPixelsToBuffer(buf);
		new bmpFile().saveBmp(path, buf.array(), argb.getWidth(), argb.getHeight(), 4);
	}

	/**
	 * Lists the installed apps whose label is gameName (all apps when it is empty) and hands them
	 * to callback on the calling thread.
	 */
	public static void hasInstalledLocal(Context context, String gameName, DoneCallback<List<AppInfo>> callback) {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> list = new ArrayList<>();
		for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
			// Apps without a launcher entry are skipped.
			if (pm.getLaunchIntentForPackage(ai.packageName) == null) {
				continue;
			}
			String label = String.valueOf(ai.loadLabel(pm));
			if (gameName == null || gameName.length() == 0 || label.equals(gameName)) {
				list.add(new AppInfo(label, ai.packageName, ai.sourceDir, ai.loadIcon(pm)));
			}
		}
		// Called synchronously; labels and icons are all loaded on the caller's thread first.
		callback.onDone(list);
	}

	/**
	 * Copies the engine's bundled helper binaries (assets/libs) into the private libs dir. The
	 * native engine itself is not part of this build.
	 */
	public static void updateLibsSo(Context context) {
		// The flag stays true during the copy, and the finally resets it even when the copy
		// throws.
		isUpdateSo = true;
		try {
			String dir = srcCopyToData.getAppPrivateLibs(context);
			// Nothing is copied unless the private libs dir already exists as a directory.
			if (dir.length() > 0 && new File(dir).isDirectory()) {
				srcCopyToData.copyFilesFassets(context, "libs", dir);
			}
		} catch (Throwable e) {
			ALog.i("updateLibsSo:" + e.getMessage());
		} finally {
			isUpdateSo = false;
		}
	}
}
