/*
 * Acts as a placeholder entry in an AppData list. It supplies an icon and an "add" label, but it
 * reports that it cannot be launched, deleted, reordered, installed or turned into a shortcut. Its
 * script count and game id always read as zero because their setters discard the value.
 */
package com.lanberix.assistant.sandbox.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvimex.bean.AppData;
import com.lanberix.assistant.R;

public class AddAppButton implements AppData {
    /**
     * Loaded once in the constructor and returned unchanged by every getIcon call.
     */
    private Drawable icon;

    @Override
    public boolean canCreateShortcut() {
        return false;
    }

    public AddAppButton(Context context) {
        this.icon = context.getResources().getDrawable(R.drawable.icon_addvirtual_app);
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return context.getString(R.string.add_game);
    }

    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public boolean canDelete() {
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
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public int getScriptNum() {
        return 0;
    }

    /**
     * Has an empty body, so getScriptNum keeps returning 0 whatever is passed.
     */
    @Override
    public void setScriptNum(int ScriptNum) {

    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }

    @Override
    public boolean isCanInstall() {
        return false;
    }

    @Override
    public long getGameId() {
        return 0;
    }

    /**
     * Ignores its argument; getGameId stays 0.
     */
    @Override
    public void setGameId(long gameId) {

    }
}
