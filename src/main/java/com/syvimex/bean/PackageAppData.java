package com.syvimex.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torvenix.shahe.c.InstalledAppInfo;

/**
 * AppData for a single package: every capability flag is true and there is no install action.
 */
public class PackageAppData implements AppData {
    public long gameId;
    public int scriptNum;
    public String packageName;
    public String name;
    /**
     * Transient, so a deserialized copy has a null icon until something reloads it.
     */
    public transient Drawable icon;
    public boolean isFirstOpen;
    public boolean isLoading;
    /**
     * Only installTime32 is filled by the constructors; installTime64 stays 0 unless it is set
     * directly.
     */
    public long installTime32;
    public long installTime64;
    public boolean fastOpen;
    public boolean is64apk;
    public String strIcon;
    private boolean hasMatchedLocal;

    public String getStrIcon() {
        return strIcon;
    }

    public void setStrIcon(String strIcon) {
        this.strIcon = strIcon;
    }

    @Override
    public long getGameId() {
        return gameId;
    }

    @Override
    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    @Override
    public int getScriptNum() {
        return scriptNum;
    }

    @Override
    public void setScriptNum(int scriptNum) {
        this.scriptNum = scriptNum;
    }

    public boolean isHasMatchedLocal() {
        return hasMatchedLocal;
    }

    public void setHasMatchedLocal(boolean hasMatchedLocal) {
        this.hasMatchedLocal = hasMatchedLocal;
    }

    /**
     * Leaves name and icon null; only the package name is known.
     */
    public PackageAppData(String pkg) {
        this.packageName = pkg;
    }

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        this.installTime32 = installedAppInfo.firstInstallTime;
        // Marked first-open when the app has not been launched for user 0.
        this.isFirstOpen = !installedAppInfo.isLaunched(0);
        // Reads the first installed user; an empty user array throws
        // ArrayIndexOutOfBoundsException here.
        loadData(context, installedAppInfo.getApplicationInfo(installedAppInfo.getInstalledUsers()[0]));
    }

    /**
     * A null applicationInfo leaves name and icon unset. Any Throwable is printed and swallowed,
     * so the label may be set while the icon stays null.
     */
    private void loadData(Context context, ApplicationInfo applicationInfo) {
        if (applicationInfo == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        try {
            CharSequence label = applicationInfo.loadLabel(pm);
            if (label != null) {
                name = label.toString();
            }
            icon = applicationInfo.loadIcon(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        // The context is ignored; this returns the stored label, which may be null.
        return name;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canReorder() {
        return true;
    }


    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public String getInstallText() {
        return null;
    }

    @Override
    public boolean isCanInstall() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }
}
