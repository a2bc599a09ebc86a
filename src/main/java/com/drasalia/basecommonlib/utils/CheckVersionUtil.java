/*
 * Reads the app's own version name and code, its process name and manifest meta-data values
 * through PackageManager and ActivityManager. Channel lookups go through getChannel, which reads
 * the UMENG_CHANNEL meta-data key from the given Context, or from the ArouterApplcation instance
 * when the Context is null. getStatistical and isDxCps both pass that channel string through a
 * switch: one maps it to a numeric ID string, the other tests whether it is in a fixed set. Most
 * methods return a default value ("", 0, null, "1" or "720") instead of throwing when the lookup
 * fails.
 */
package com.drasalia.basecommonlib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;

import java.io.File;

public class CheckVersionUtil {


    /**
     * @return 当前应用的版本名称
     */
    @SuppressWarnings("unused")
    public static String getAppVersionName(Context mContext) {
        // Starts as "" so that a failed getPackageInfo call, which throws before the assignment,
        // still returns an empty string rather than null.
        String verName = "";
        try {
            verName = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
            // A null or empty versionName is turned into "", so callers only have to check for the
            // empty string.
            if (verName == null || verName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            BmLogUtils.e("VersionInfo", "Exception" + e);
        }
        return verName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        // Stays 0 when the package lookup fails or a null Context causes a NullPointerException,
        // so 0 means the code could not be read.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取渠道号（UMENG_CHANNEL），context为空时使用全局Application
     */
    public static String getChannel(Context context) {
        String channel = null;
        try {
            // With a null Context the global Application is used instead; if that is also null,
            // channel stays null and null is returned.
            if (context == null) {
                Application application = ArouterApplcation.getInstance();
                if (application != null) {
                    ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                    channel = info.metaData.getString("UMENG_CHANNEL");
                }
            } else {
                // Only NameNotFoundException is caught here, so any other runtime exception from
                // this chain reaches the caller.
                channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Logs every result, including null, before returning it.
        ALog.i("lewan_test", "getChannel: " + channel);
        return channel;
    }

    /**
     * 获取TD key
     */
    public static String getTDkey(Context context) {
        // A null Context returns the fixed value "joke" without reading the manifest; a failed
        // lookup below returns null instead.
        if (context == null) return "joke";
        String TDKey = null;
        try {
            // Reads TD_APP_ID as a String; the empty catch leaves TDKey null when the package is
            // not found.
            TDKey = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return TDKey;
    }

    public static void install(Context context, String apkPath) {
        // Wraps the path in a File and hands it to AppUtils.installApk; the path is not checked
        // here.
        AppUtils.installApk(context, new File(apkPath));
    }


    public static String getTestStatistical(Context mContext) {
        getChannel(mContext);
        int sid = 1;
        // The switch is on a fixed literal rather than on a channel, so it always takes the "eoe"
        // case, and the method always returns "56".
        switch ("eoe") {
            case "3GAndroid":
                sid = 1;
                break;
            case "baidu":
                sid = 2;
                break;
            case "gfan":
                sid = 5;
                break;
            case "nduo":
                sid = 4;
                break;
            case "joke":
                sid = 21;
                break;
            case "lenovo":
                sid = 6;
                break;
            case "myapp":
                sid = 7;
                break;
            case "appChina": //安卓市场
                sid = 3;
                break;
            case "meizu": //魅族
                sid = 11;
                break;
            case "qihu360": //360
                sid = 13;
                break;
            case "oppo": //OPPO
                sid = 14;
                break;
            case "kuan":
                sid = 36;
                break;
            case "zol":
                sid = 16;
                break;
            case "tpy":
                sid = 17;
                break;
            case "uc":
                sid = 18;
                break;
            case "bmsq":
                sid = 19;
                break;
            case "goapk":
                sid = 20;
                break;
            case "yunpc":
                sid = 22;
                break;
            case "leidian":
                sid = 33;
                break;
            case "huawei":
                sid = 10;
                break;
            case "chuizi":
                sid = 15;
                break;
            case "vivo":
                sid = 12;
                break;
            case "common":
                sid = 9;
                break;
            case "xiaomi":
                sid = 8;
                break;
            case "eoe":
                sid = 56;
                break;
        }
        return String.valueOf(sid);
    }

    /**
     * 获取cps接入渠道
     */
    public static String getStatistical(Context mContext) {
        String channel = getChannel(mContext);
        // A missing channel returns "1", the same value an unlisted channel gets through the
        // default below.
        if (channel == null) return "1";
        // Channels with no case keep this default. For example, "xiaomi" returns "8", "dx85"
        // returns "520", and an unknown name such as "foo" returns "1".
        int sid = 1;
        // String switch uses equals, so matching is case-sensitive: "Xiaomi" falls through to the
        // default "1".
        switch (channel) {
            case "uc": //UC
                sid = 18;
                break;
            case "baidu": //百度市场
                sid = 2;
                break;
            case "xiaomi": //小米
                sid = 8;
                break;
            case "meizu": //魅族
                sid = 11;
                break;
            case "huawei": //华为
                sid = 10;
                break;
            case "qihu360": //360
                sid = 13;
                break;
            case "bmsq":
                sid = 19;
                break;
            case "joke":
                sid = 21;
                break;
            case "kuan":
                sid = 36;
                break;
            case "dx9":
                sid = 198;
                break;
            case "tsxiaomi":
                sid = 373;
                break;
            case "sougou": //搜狗
                sid = 105;
                break;
            case "bamenshenqi1": //八门神器
                sid = 49;
                break;
            case "myapp": //应用宝
                sid = 7;
                break;
            case "myapptg":
                sid = 143;
                break;
            case "bmf360":
                sid = 116;
                break;
            case "mgdx4":
                sid = 188;
                break;
            case "dx1":
                sid = 181; // dx1
                break;
            case "dx2":
                sid = 182; // dx2
                break;
            case "dx58":
                sid = 356;
                break;
            case "dx68":
                sid = 384;
                break;
            case "dx69":
                sid = 385;
                break;
            case "dx70":
                sid = 386;
                break;
            case "dx71":
                sid = 446;
                break;
            case "dx72":
                sid = 447;
                break;
            case "dx73":
                sid = 508;
                break;
            case "dx74":
                sid = 509;
                break;
            case "dx75":
                sid = 510;
                break;
            case "dx76":
                sid = 511;
                break;
            case "dx77":
                sid = 512;
                break;
            case "dx78":
                sid = 513;
                break;
            case "dx79":
                sid = 514;
                break;
            case "dx80":
                sid = 515;
                break;
            case "dx81":
                sid = 516;
                break;
            case "dx82":
                sid = 517;
                break;
            case "dx83":
                sid = 518;
                break;
            case "dx84":
                sid = 519;
                break;
            case "dx85":
                sid = 520;
                break;
            case "common": //CHANNEL
                sid = 9;
                break;
        }
        return String.valueOf(sid);
    }

    /***
     * 获取统计渠道ID（CHANNEL_STATISTICS）
     */
    public static String getTjId() {
        try {
            ApplicationInfo info = ArouterApplcation.getInstance().getPackageManager()
                    .getApplicationInfo(ArouterApplcation.getInstance().getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getInt returns 0 when the key is absent, so a missing CHANNEL_STATISTICS
            // entry yields "0", not the "720" fallback.
            return String.valueOf(info.metaData.getInt("CHANNEL_STATISTICS"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown above, for example when there is no global
        // Application instance or when the package or its meta-data cannot be read.
        return "720"; //默认720
    }


    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用运行信息
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            // Compares each running process's pid with this process's own pid and returns the
            // first match's name.
            if (processInfo.pid == pid) return processInfo.processName;
        }
        // Returned when no running process entry has this pid.
        return "";
    }

    /**
     * 是否特殊渠道
     */
    public static boolean isDxCps(Context mContext) {
        String channel = getChannel(mContext);
        if (channel == null) return false;
        // Each name that returns true here also has its own case in getStatistical. A null channel
        // and any name not listed, such as "tsxiaomi", give false.
        switch (channel) {
            case "mgdx4":
            case "dx1":
            case "dx2":
            case "dx58":
            case "dx9":
            case "dx68":
            case "dx69":
            case "dx70":
            case "dx71":
            case "dx72":
            case "dx73":
            case "dx74":
            case "dx75":
            case "dx76":
            case "dx77":
            case "dx78":
            case "dx79":
            case "dx80":
            case "dx81":
            case "dx82":
            case "dx83":
            case "dx84":
            case "dx85":
            case "bamenshenqi1":
            case "myapptg":
                return true;
        }
        return false;
    }
}
