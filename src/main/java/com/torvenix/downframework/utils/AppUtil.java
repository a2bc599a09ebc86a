/*
 * Static helpers around the package manager and activity manager: opening install and uninstall
 * screens for APK files or packages, launching installed apps, checking whether a package is
 * present, finding the foreground app, and reading package details from an APK on disk. Install
 * requests pass through install, which drops any call arriving within 200 ms of the last accepted
 * one before realInstall builds the view intent. Foreground lookups branch on API level 20, using
 * running tasks up to that level and foreground process records above it. Silent install and the
 * top-activity dump go through ShellUtil.
 */
package com.torvenix.downframework.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.torvenix.bamenshenqi.download.bean.ObjectUtils;
import com.drasalia.basecommonlib.utils.BmLog;
import com.drasalia.downframework.data.entity.AppInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtil {

    private static int ALL_APP_NUM = 0;

    private static List<PackageInfo> systemPackages = new ArrayList<PackageInfo>();
    private static List<PackageInfo> noSystemPackages = new ArrayList<PackageInfo>();

    public static void installApk(Context context, File file) {
        Uri uri;
        // From Android 7.0 on, handing a file URI to another app is rejected for apps targeting
        // that level, so the file is wrapped in a content URI from the FileProvider whose
        // authority is the package name plus ".FileProvider"; that provider must be declared in
        // the manifest, and the read-grant flag lets the installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static void uninstallApp(Context context, String packageName) {
        // Nothing happens for a package that is not installed; ACTION_DELETE expects a package:
        // URI naming the app to remove.
        if (!isInstalled(context, packageName)) {
            return;
        }

        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent();
        uninstallIntent.setAction(Intent.ACTION_DELETE);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        uninstallIntent.setData(packageUri);
        context.startActivity(uninstallIntent);
    }

    /**
     * 是否有安装过此app应用
     * @param context 上下文对象
     * @param packageName  应用包名
     * @return true代表有安装过,反之亦然.
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageInfo pinfo = null;
        if (context != null) {
            try {
                // Flags 0 asks only for basic package info; a missing package throws
                // NameNotFoundException, and both it and any RuntimeException leave pinfo null, as
                // does a null context, so all of these read as not installed.
                pinfo = context.getPackageManager().getPackageInfo(packageName, 0);

            } catch (NameNotFoundException e) {

            } catch (RuntimeException e) {

            }
        }
        return pinfo != null;
    }

    /**
     * 根据应用包名查询应用信息
     */
    public static PackageInfo queryAppInfoByName(Context context, String packageName) {
        PackageInfo pinfo = null;
        try {
            // A missing package yields null rather than an exception.
            pinfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (NameNotFoundException e) {

        }

        return pinfo;
    }

    public static void launchApp(Context con, String packageName) {
        // Same steps as startApp, but any exception, such as when no launch intent exists for the
        // package, is printed and swallowed.
        try {
            Intent intent = con.getPackageManager().getLaunchIntentForPackage(packageName);
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRunningApp(Context context, String packageName) {
        if (Build.VERSION.SDK_INT > 20) {
            if (isInstalled(context, packageName)) {
                return true;
            } else {
                return false;
            }

        } else {
            // At API 20 and below, the package counts as running when it is the base activity's
            // package of one of the up to ten tasks listRunningTask returns.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = listRunningTask(context);
            Iterator<ActivityManager.RunningTaskInfo> it = runningTaskInfos.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningTaskInfo next = it.next();
                if (packageName.equals(next.baseActivity.getPackageName())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 5.0以下使用 5.0以上无法使用
     */
    public static List<ActivityManager.RunningTaskInfo> listRunningTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most ten tasks, most recent first.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
        activityManager.getRunningAppProcesses();
        return taskList;
    }

    public static void showTopInfo(Context context) {
        String shellCmd = String.format("\n dumpsys activity | grep %s", "'mFocusedActivity'");
        ShellUtil.execCommand(new String[]{shellCmd}, false, true);
    }

    //获取当权活动名字
    public static String getTopActivity(Context context) {
        String topActivityClassName = null;
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        if (activityManager == null) {
            return null;
        }
        // Above API 20 the method reads the hidden processState field of RunningAppProcessInfo by
        // reflection and takes the first foreground process whose state is 2; it returns that
        // process name, not an activity class name. Any reflection failure returns null.
        if (Build.VERSION.SDK_INT > 20) { //android5.0以后使用的获取名字
            Field processStateField;
            try {
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                return null;
            }
            //android L以上版本获取app runningtask方法
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            if (procList == null || procList.isEmpty()) {
                return null;
            }
            ActivityManager.RunningAppProcessInfo topProc = null;
            for (ActivityManager.RunningAppProcessInfo proc : procList) {
                if (proc != null && (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                    Integer val = null;
                    try {
                        val = processStateField.getInt(proc);
                    } catch (Exception e) {
                        return null;
                    }
                    if (val != null && val == 2) {
                        topProc = proc;
                        break;
                    }
                }
            }
            if (topProc != null) {
                topActivityClassName = topProc.processName;
            }
        } else {
            // At API 20 and below the top task's top activity gives the fully qualified class
            // name.
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
            if (taskInfoList == null || taskInfoList.isEmpty()) {
                return null;
            }
            ComponentName componentName = taskInfoList.get(0).topActivity;//该函数在5.0以上版本不可用
            if (componentName != null) {
                topActivityClassName = componentName.getClassName();
            }
        }
        return topActivityClassName;
    }

    public static String getTopActivity2(Context context) {
        String topPackageName = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Above API 20 the result is the first entry of pkgList of the first foreground
            // process; otherwise the package of the top task's top activity. Any exception,
            // including an empty task list, leaves the empty string.
            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
                if (appProcessInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcessInfo :
                            appProcessInfoList) {
                        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return appProcessInfo.pkgList[0];
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
                ActivityManager.RunningTaskInfo runningTaskInfo = tasksInfo.get(0);
                topPackageName = runningTaskInfo.topActivity.getPackageName();
            }
        } catch (Exception e) {
        }

        return topPackageName;
    }

    public static String getCurrentPkgName(Context context) {

        ActivityManager.RunningAppProcessInfo currentInfo = null;
        Field field = null;
        // Same selection as getTopActivity above API 20 but without a version check: the first
        // foreground process whose reflected processState equals START_TASK_TO_FRONT. If the field
        // lookup failed, field stays null, getInt throws inside the try, state stays null for
        // every process, and the method returns null.
        int START_TASK_TO_FRONT = 2;
        try {
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        if (!ObjectUtils.Companion.isEmpty(appList)) {
            for (ActivityManager.RunningAppProcessInfo app : appList) {
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        state = field.getInt(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (state != null && state == START_TASK_TO_FRONT) {
                        currentInfo = app;
                        break;
                    }
                }
            }
        }
        return currentInfo != null ? currentInfo.processName : null;
    }

    /**
     * root检测已停用，始终返回false
     */
    public static boolean isRoot() {
        return false;
    }

    /**
     * 静默安装成功为true,反之为false
     */
    public static boolean installAppSlience(String apkPath) {
        // The -r option lets pm replace an installed package of the same name; the result is true
        // only when the success output begins with "Success".
        String shell = String.format("pm install -r %s", apkPath);
        return ShellUtil.execCommand(new String[]{shell}, true, true).successMsg.startsWith("Success");
    }

    /**
     * Time of the last accepted install request in milliseconds; zero means none yet, so the first
     * request always passes.
     */
    private static long lastInstallTime = 0;

    private static final int MIN_INSTALL_DELAY_TIME = 200;

    public static void install(Context context, String apkPath) {
        long now = System.currentTimeMillis();
        // With calls at 1000 ms and 1150 ms the second is dropped because 150 is not over 200,
        // while one at 1250 ms passes. The time is recorded before realInstall runs, so a request
        // that then fails still starts a new 200 ms window.
        if (now - lastInstallTime> MIN_INSTALL_DELAY_TIME) {
            lastInstallTime = now;
            realInstall(context, apkPath);
        }
    }

    private static void realInstall(Context context, String apkPath) {
        File apkfile = new File(apkPath);
        // A missing file is only logged, with no intent sent.
        if (!apkfile.exists()) {
            BmLog.e("文件不存在 " + apkPath);
            return;
        }
        //判断Android版本大于等于7.0
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".FileProvider", apkfile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }

            // The activity is started only when some installed activity resolves the intent, so on
            // a device without one the call does nothing instead of throwing; other failures are
            // printed.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppInfo parserAppByApkPath(Context context, String path) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses an APK file that need not be installed and returns null
        // when it cannot, in which case the method returns null.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        String appname = null;
        String packageName = null;
        String version = null;
        int versionCode = 0;
        AppInfo tempVo = null;
        if (packageInfo != null) {
            // Pointing both source paths at the archive lets loadLabel read the label from the
            // APK's own resources.
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            appname = packageInfo.applicationInfo.loadLabel(pm).toString();
            packageName = packageInfo.packageName;
            version = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            tempVo = new AppInfo();
            tempVo.setAppname(appname);
            tempVo.setApppackagename(packageName);
            tempVo.setVersion(version);
            tempVo.setVersioncode(versionCode);

        }

        return tempVo;
    }

    private static void parserAppsList(List<PackageInfo> pkgInfoList) {
        if (pkgInfoList.size() != ALL_APP_NUM) {
            ALL_APP_NUM = pkgInfoList.size();
            // Add the application to the list
            for (PackageInfo pkgInfo : pkgInfoList) {
                if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    noSystemPackages.add(pkgInfo);
                } else {
                    systemPackages.add(pkgInfo);
                }
            }
        }
    }

    public static String getApkPackageName(Context context, String path) {
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        // Returns the empty string for a null context or an archive that cannot be parsed.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        String packageName = "";
        if (packageInfo != null) {
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            packageName = packageInfo.packageName;
        }
        return packageName;
    }

}
