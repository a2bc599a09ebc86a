package com.zaldetec.kaifaban.guagua.ccalljava;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.http.doTool.initGuaGuaDown;
import com.zaldetec.kaifaban.guagua.shotscreen.screenShot;
import com.zaldetec.kaifaban.guagua.shotscreen.screencap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Calls the script engine makes into Java (commands of the local capture socket), and the root
 * shell of the engine. The root shell (exec) is a device facility this build has no access to: it
 * only logs the command it is handed and answers "".
 */
public class CCallJava {

	/** Runs a command line in the engine's root shell. */
	public static String exec(String command) {
		ALog.i("CCallJava-exec:" + command);
		return "";
	}

	/**
	 * Captures the screen, w by h, into path; flipHorizontal/flipVertical 1 mirror the picture.
	 * pathModel 2 marks the developer's test capture.
	 */
	public static void ScreenCap(String path, int flipHorizontal, int flipVertical, int w, int h, int pathModel) {
		ALog.i("CCallJava-ScreenCap:" + path + "," + w + "x" + h + ",model=" + pathModel);
		if (Ones.screencap == 0) {
			screenShot.shot(path, 0, 0, w, h, 0);
		} else {
			screencap.capScreen(null);
			MyFileHoop.copyFile(Ones.sdFilePath + "/3.bmp", path);
		}
		if (flipHorizontal == 1 || flipVertical == 1) {
			Bitmap src = BitmapFactory.decodeFile(path);
			if (src != null) {
				Matrix m = new Matrix();
				m.postScale(flipHorizontal == 1 ? -1 : 1, flipVertical == 1 ? -1 : 1);
				Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
				try (FileOutputStream out = new FileOutputStream(path + ".png")) {
					dst.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (IOException e) {
					ALog.i("ScreenCap-flip:" + e.getMessage());
				}
				Util.Png2Bytes(path + ".png");
				MyFileHoop.copyFile(Ones.sdFilePath + "/3.bmp", path);
				MyFileHoop.delFile(path + ".png");
			}
		}
	}

	public static void StartPack(String packageName) {
		Intent intent = Ones.context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			Util.toastMsg("没有安装:" + packageName);
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Ones.context.startActivity(intent);
	}

	public static void ClosePack(String packageName) {
		ActivityManager am = (ActivityManager) Ones.context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
	}

	public static void InstallApk(String path) {
		initGuaGuaDown.install(path);
	}

	public static void UninstallApk(String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Ones.context.startActivity(intent);
	}

	/** 1 when the package is installed, 0 otherwise. */
	public static int CheckPackage(String packageName) {
		return Util.checkPackage(packageName) ? 1 : 0;
	}
}
