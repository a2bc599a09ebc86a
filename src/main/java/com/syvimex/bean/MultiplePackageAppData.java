package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A second (or later) copy of a sandbox app, installed for another virtual user.
 */
public class MultiplePackageAppData implements AppData {
    public PackageAppData appInfo;
    public int userId;
    public boolean isFirstOpen;
    public boolean isLoading;
    public transient Drawable icon;
    public String name;

    /**
     * The copy takes target's name, icon and first-open flag as they are now; later changes to
     * target do not reach these fields.
     */
    public MultiplePackageAppData(PackageAppData target, int userId) {
        this.userId = userId;
        this.appInfo = target;
        this.isFirstOpen = target.isFirstOpen;
        this.icon = target.icon;
        this.name = target.name;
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

    /**
     * There is no install action, so the button text and listener are null and isCanInstall is
     * false.
     */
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

    /**
     * Script count and game id live on appInfo, so every copy of the same app reads and writes the
     * same values.
     */
    @Override
    public int getScriptNum() {
        return appInfo.getScriptNum();
    }

    @Override
    public void setScriptNum(int scriptNum) {
        appInfo.setScriptNum(scriptNum);
    }

    @Override
    public long getGameId() {
        return appInfo.getGameId();
    }

    @Override
    public void setGameId(long gameId) {
        appInfo.setGameId(gameId);
    }
}
