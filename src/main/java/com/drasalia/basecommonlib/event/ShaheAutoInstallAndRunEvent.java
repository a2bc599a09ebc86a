/*
 * Carries a list of AppInfoLite entries and a script game name for the install-and-run flow. The
 * list is kept as the same reference that was passed in, so the sender's later changes to it
 * remain visible.
 */
package com.drasalia.basecommonlib.event;

import com.drasalia.basecommonlib.entity.AppInfoLite;

import java.util.ArrayList;

// 自动安装及一键安装-支持抽离脚本
public class ShaheAutoInstallAndRunEvent {

    private ArrayList<AppInfoLite> appList;

    private String scriptGameName;

    public ArrayList<AppInfoLite> getAppList() {
        return appList;
    }

    public ShaheAutoInstallAndRunEvent(ArrayList<AppInfoLite> appList, String scriptGameName) {
        this.appList = appList;
        this.scriptGameName = scriptGameName;
    }
}
