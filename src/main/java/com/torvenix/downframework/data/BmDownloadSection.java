package com.torvenix.downframework.data;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.drasalia.downframework.data.entity.AppInfo;

/**
 * One row of the download manager list: a section header (待安装, 进行中, 已安装) or a task.
 */
public class BmDownloadSection extends JSectionEntity {

    private boolean isHeader;
    private String header;
    /**
     * A header whose records are cleared without asking (已安装).
     */
    private boolean isClearDirectly;
    private AppInfo appInfo;

    /**
     * A header row carries no appInfo; the adapter's convert returns early on such a row.
     */
    public BmDownloadSection(boolean isHeader, String header, boolean isClearDirectly) {
        this.isHeader = isHeader;
        this.header = header;
        this.isClearDirectly = isClearDirectly;
    }

    /**
     * A task row: isHeader stays false and header stays null, so the adapter binds it with
     * convert, not convertHeader.
     */
    public BmDownloadSection(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public boolean isClearDirectly() {
        return isClearDirectly;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
