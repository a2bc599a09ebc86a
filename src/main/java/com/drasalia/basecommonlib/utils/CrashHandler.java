package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.example.arouter.log.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception with the app and device details to a crash file, lets the
 * application clean up, then hands the exception to the default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface ErrorListener {
        void onError();
    }

    /**
     * Created eagerly, so there is one handler per process.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private ErrorListener errorListener;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The context is kept for the life of the process, so the application context is held
        // rather than an activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not store this handler as its own default, or uncaughtException would
        // call itself endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written first, while the process is still intact; the listener and the
        // default handler run after it and may end the process.
        saveCrashInfo2File(ex);
        if (errorListener != null) {
            // A failing listener must not stop the exception from reaching the default handler.
            try {
                errorListener.onError();
            } catch (Throwable e) {
                ALog.e("崩溃清理失败：" + e);
            }
        }
        // With no earlier handler, nothing more is done after the report and the listener.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Saves the report and returns the file, or null when nothing could be written.
     */
    public File saveCrashInfo2File(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append('\n');
        if (context != null) {
            try {
                // Version details are optional; if the lookup fails they are left out and the
                // report is still saved.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("versionName=").append(info.versionName).append('\n');
                sb.append("versionCode=").append(info.versionCode).append('\n');
            } catch (Exception ignored) {
            }
        }
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer);

        // The millisecond part (0 to 999) keeps two crashes within the same second from getting
        // the same file name.
        String fileName = "crash-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date())
                + "-" + System.currentTimeMillis() % 1000 + ".log";
        File dir = getCrashDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Uses the default charset, which is UTF-8 on Android.
            fos.write(sb.toString().getBytes());
            ALog.e("崩溃日志：" + file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            ALog.e("写崩溃日志失败：" + e);
            return null;
        }
    }

    /**
     * bmsq/crash on external storage, or the app's own files when that cannot be written.
     */
    public File getCrashDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bmsq/crash");
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        // Before init there is no context, so there is no internal fallback directory.
        if (context == null) {
            return null;
        }
        dir = new File(context.getFilesDir(), "crash");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
