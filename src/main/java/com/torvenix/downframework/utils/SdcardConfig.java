/*
 * Writes crash reports as timestamped log files in a folder on external storage. It also builds
 * the report text from app version, OS version, device maker and model, the exception message and
 * the stack trace. One lazily created shared instance holds the Context, which initSdcard must set
 * before getCrashReport or getPackageInfo is called.
 */
package com.torvenix.downframework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SdcardConfig {
    private static SdcardConfig sSdcardConfig;
    /**
     * Read once when the class loads, so it reflects the storage directory at that moment.
     */
    public static final String SDCARD_FOLDER = Environment.getExternalStorageDirectory().toString();
    public static final String ROOT_FOLDER = SDCARD_FOLDER + "/bmExceptionCollection/";

    public static final String LOG_FOLDER = ROOT_FOLDER + "log/";
    @SuppressLint("SimpleDateFormat")
    private DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private Context mContext;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SdcardConfig getInstance() {
        if (sSdcardConfig == null) {
            sSdcardConfig = new SdcardConfig();
        }
        return sSdcardConfig;
    }

    /**
     * Stores the context even when no card is mounted, so that getPackageInfo works later; the log
     * folder is created only when storage is mounted.
     */
    public void initSdcard(Context context) {
        mContext = context;
        if (!hasSDCard()) return;

        File log = new File(LOG_FOLDER);
        if (!log.exists()) {
            log.mkdirs();
        }
    }

    public boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns "" whenever this app's PackageInfo cannot be read, even when e is non-null. A null e
     * still yields a one-line report.
     */
    public String getCrashReport(Throwable e) {
        StringBuilder sb = new StringBuilder();

        PackageInfo pi = getPackageInfo();
        if (pi == null) {
            return "";
        }
        if (e != null) {
            sb.append("App Version：").append(pi.versionName).append("_").append(pi.versionCode).append("\n");
            sb.append("OS Version：").append(Build.VERSION.RELEASE).append("_").append(Build.VERSION.SDK_INT).append("\n");
            sb.append("Vendor: ").append(Build.MANUFACTURER).append("\n");
            sb.append("Model: ").append(Build.MODEL).append("\n");

            // Falls back from the localized message to getMessage, then to toString, so the
            // Exception line is never left empty.
            String msg = e.getLocalizedMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = e.getMessage();
            }
            if (TextUtils.isEmpty(msg)) {
                msg = e.toString();
            }
            sb.append("Exception: ").append(msg).append("\n");
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                sb.append(element.toString()).append("\n");
            }
        } else {
            sb.append("no exception. Throwable is null\n");
        }

        return sb.toString();
    }

    /**
     * The report is written only when external storage is mounted; otherwise it is dropped
     * silently. Any write error is logged and swallowed.
     */
    public void saveExceptionToSdcard(String crashInfo) {
        try {
            Log.e("bamenshenqi", "AppUncaughtExceptionHandler执行了一次");
            // The pattern gives second resolution. Two reports in the same second get the same
            // name, and FileOutputStream replaces the earlier file.
            String name = "Crash-" + mFormatter.format(new Date()) + ".log";
            if (getInstance().hasSDCard()) {
                File dir = new File(LOG_FOLDER);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(LOG_FOLDER + name);
                fos.write(crashInfo.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e("bamenshenqi", "an error occured while writing file..." + e.getMessage());
        }
    }

    /**
     * Dereferences mContext, so initSdcard must have been called first. Returns null when the
     * package name is not found.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
}
