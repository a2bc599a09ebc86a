package com.torvenix.downframework.manage;

import android.content.Context;
import android.widget.Toast;

import com.drasalia.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;

/**
 * Installs downloaded packages and starts installed apps.
 */
public class AppManage {

    private static AppManage appManage = null;

    private AppManage() {
    }

    public static AppManage getInstance() {
        if (appManage == null) {
            appManage = new AppManage();
        }
        return appManage;
    }

    /**
     * An app that is no longer installed is set back to not installed (appstatus 0).
     */
    public void launchApp(Context context, AppInfo appInfo) {
        if (context == null || appInfo == null) return;
        if (AppUtil.isInstalled(context, appInfo.getApppackagename())) {
            AppUtil.launchApp(context, appInfo.getApppackagename());
            // the start time orders the installed section, latest first
            appInfo.setIconUrl(String.valueOf(System.currentTimeMillis()));
            // Only a task already in AppCache is updated; an uncached app is just launched.
            if (AppCache.isContainId(appInfo.getAppid())) {
                AppCache.updateAppStatus(appInfo);
            }
        } else {
            appInfo.setAppstatus(0);
            if (AppCache.isContainId(appInfo.getAppid())) {
                AppCache.updateAppStatus(appInfo);
            }
            Toast.makeText(context, "发现您已经卸载该应用，请重新安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system installer for the saved package. A missing file marks the task for a new
     * download (state 8).
     */
    public void installApk(Context context, String apkPath, String packageName, String downloadUrl, long appid) {
        if (context == null) return;
        // A null or empty apkPath counts as a missing file.
        if (!FileUtil.exists(apkPath)) {
            // For an appid not in AppCache nothing is marked and only the toast shows.
            AppInfo appInfo = AppCache.getAppInfoById(appid);
            if (appInfo != null) {
                appInfo.setAppstatus(0);
                appInfo.setState(8);
                AppCache.updateAppStatus(appInfo);
            }
            Toast.makeText(context, "安装包已删除，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtil.install(context, apkPath);
    }
}
