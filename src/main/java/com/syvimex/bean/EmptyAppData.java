package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Null-object AppData: every capability is false, objects are null and the setters drop their
 * values.
 */
public class EmptyAppData implements AppData {
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        // Callers must handle the null icon, name, listener and text this class returns.
        return null;
    }

    @Override
    public String getName(Context context) {
        return null;
    }

    @Override
    public boolean canCreateShortcut() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public boolean canReorder() {
        return false;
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

    @Override
    public int getScriptNum() {
        return 0;
    }

    /**
     * The value is dropped, so getScriptNum stays 0 after this call; the same holds for setGameId.
     */
    @Override
    public void setScriptNum(int scriptNum) {

    }

    @Override
    public long getGameId() {
        return 0;
    }

    @Override
    public void setGameId(long gameId) {

    }
}
