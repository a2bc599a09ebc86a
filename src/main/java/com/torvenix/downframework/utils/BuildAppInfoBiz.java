package com.torvenix.downframework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drasalia.basecommonlib.bean.AppPackageEntity;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton;
import com.drasalia.basecommonlib.utils.CommonUtils;
import com.drasalia.downframework.data.entity.AppInfo;
import com.torvenix.bamenshenqi.download.utils.SPUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.DownManage;

/**
 * Builds the AppInfo of a game from its package data, and turns a tap on its download button into
 * the request DownManage carries out: download, pause, continue, install or start.
 */
public class BuildAppInfoBiz {

    /**
     * The task already in AppCache for this app, or a new one that is not downloaded (state -1).
     */
    public static AppInfo initAppInfo(AppPackageEntity appPackage, String appName, String icon, int startMode) {
        // A null package builds a task from an empty entity instead of failing.
        if (appPackage == null) {
            appPackage = new AppPackageEntity();
        }
        long appId = appPackage.getAppId();
        // A cached task is returned as it is: neither the new package data nor startMode is
        // applied to it.
        if (AppCache.isContainId(appId)) {
            return AppCache.getAppInfoById(appId);
        }
        AppInfo appInfo = newAppInfo(appPackage.getSize(), appPackage.getDownloadUrl(), appName, icon, appId,
                appPackage.getPackageName(), appPackage.getVersionCode(), appPackage.getSignature(), "0",
                appPackage.getVersion(), appPackage.getDownloadUrlMd5());
        // modName is set only on a newly built task.
        if (startMode == BmConstants.FLAG_APP_MOD) {
            appInfo.setModName("mod");
        }
        return appInfo;
    }

    /**
     * The cached task when it is of the same version (sign), otherwise a new one.
     */
    public static AppInfo initAppInfo(long appSize, String downLoadPath, String appName, String icon, long appId,
                                      String packageName, String versionCode, String signVersion, String uiStatus,
                                      String versionName, String md5) {
        AppInfo cached = AppCache.getAppInfoById(appId);
        // uiStatus is compared with sign. A cached task with another sign is passed over for a new
        // AppInfo that is not in AppCache.
        if (cached != null && TextUtils.equals(cached.getSign(), uiStatus)) {
            return cached;
        }
        return newAppInfo(appSize, downLoadPath, appName, icon, appId, packageName, versionCode, signVersion,
                uiStatus, versionName, md5);
    }

    /**
     * Always a new task; callers merge it with the cached one themselves.
     */
    public static AppInfo initJBAppInfo(long appSize, String downLoadPath, String appName, String icon, long appId,
                                        String packageName, String versionCode, String signVersion, String uiStatus,
                                        String versionName, String md5) {
        return newAppInfo(appSize, downLoadPath, appName, icon, appId, packageName, versionCode, signVersion,
                uiStatus, versionName, md5);
    }

    private static AppInfo newAppInfo(long appSize, String downLoadPath, String appName, String icon, long appId,
                                      String packageName, String versionCode, String signVersion, String uiStatus,
                                      String versionName, String md5) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppid(appId);
        // id and appid hold the same value.
        appInfo.setId(appId);
        appInfo.setAppname(appName);
        appInfo.setIcon(icon);
        appInfo.setApppackagename(packageName);
        appInfo.setDownloadUrl(downLoadPath);
        appInfo.setGameSize(appSize);
        appInfo.setVersion(versionName);
        // 0 is the fallback when versionCode does not parse.
        appInfo.setVersioncode(CommonUtils.getStringToInt(versionCode, 0));
        // signVersion goes to appMd5 and uiStatus to sign.
        appInfo.setAppMd5(signVersion);
        appInfo.setSign(uiStatus);
        appInfo.setFileMd5(md5);
        appInfo.setState(-1);
        // The same path that BMDownloadManager.setSavedPath builds, so both agree on where the
        // package lives.
        appInfo.setApksavedpath(FileUtil.SAVED_PATH + getSaveApkName(appName, appId) + ".apk");
        return appInfo;
    }

    /**
     * The file name (without ".apk") of a game's package: name and id, e.g. "Game_12".
     */
    public static String getSaveApkName(String appName, long appId) {
        // A null or empty name becomes "app": ("", 12) gives "app_12".
        return (TextUtils.isEmpty(appName) ? "app" : appName) + "_" + appId;
    }

    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button) {
        startDownload(context, appInfo, button, null);
    }

    /**
     * Remembers the page to open for the package (the detail page when jumpUrl is empty), then
     * acts on the tap and shows the new state on the button.
     */
    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button, String jumpUrl) {
        if (appInfo == null) return;
        // Stored even when jumpUrl is null. Without a package name nothing is stored.
        if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
            SPUtils.putJumpUrl(appInfo.getApppackagename(), jumpUrl);
        }
        startDownload(context, appInfo, true);
        if (button != null) {
            button.updateStatus(appInfo);
        }
    }

    /**
     * The state shown on the button decides: a waiting or loading task is paused (4), a paused or
     * failed one continues (2), a downloaded one is installed, and one whose package is gone is
     * downloaded again (8). Installing (appstatus 1) and startable (2) apps are left to DownManage.
     */
    public static void startDownload(Context context, AppInfo appInfo, boolean isFirst) {
        if (context == null || appInfo == null) return;
        int appstatus = appInfo.getAppstatus();
        // Installing or startable apps keep their state and go to DownManage unchanged.
        if (appstatus != 1 && appstatus != 2) {
            switch (appInfo.getState()) {
                case 0:
                case 1:
                case 2:
                    appInfo.setState(4);
                    break;
                case 3:
                case 4:
                case 6:
                    appInfo.setState(2);
                    break;
                case 5:
                    // An existing package is installed and DownManage is not called. A missing one
                    // turns into state 8 and goes on to DownManage.
                    if (FileUtil.exists(appInfo.getApksavedpath())) {
                        AppManage.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                                appInfo.getDownloadUrl(), appInfo.getAppid());
                        return;
                    }
                    appInfo.setState(8);
                    break;
                case 9:
                    // State 9 is ignored: nothing changes and DownManage is not called.
                    return;
                default:
                    // Other states, such as -1 for a new task, reach DownManage unchanged.
                    break;
            }
        }
        DownManage.getInstance().down(context, appInfo, isFirst);
    }
}
