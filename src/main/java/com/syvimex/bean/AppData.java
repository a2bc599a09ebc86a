package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.Serializable;

/**
 * Serializable, so implementations must mark non-serializable fields such as drawables transient.
 */
public interface AppData extends Serializable {
    boolean isLoading();

    boolean isFirstOpen();

    Drawable getIcon();

    /**
     * Implementations may ignore the context and may return null.
     */
    String getName(Context context);

    boolean canCreateShortcut();

    boolean canDelete();

    boolean canLaunch();

    boolean canReorder();

    View.OnClickListener getInstallListener();

    String getInstallText();

    boolean isCanInstall();

    boolean isShowTestFlag();

    public int getScriptNum();

    public void setScriptNum(int scriptNum);

    public long getGameId();

    public void setGameId(long gameId);

}
