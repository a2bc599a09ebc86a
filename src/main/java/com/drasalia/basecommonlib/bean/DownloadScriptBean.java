package com.drasalia.basecommonlib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已下载脚本记录, kept in ryzs.db.
 */
@Entity
public class DownloadScriptBean {
    @Id(autoincrement = true)
    private Long id;
    private String icon;
    private String scriptName;
    private String authorName;
    private String createTime;
    private String introduce;
    private String packageName;
    private int state;
    private String downloadUrl;
    private long size;

    @Generated(hash = 1471513396)
    public DownloadScriptBean(Long id, String icon, String scriptName, String authorName, String createTime,
                              String introduce, String packageName, int state, String downloadUrl, long size) {
        this.id = id;
        this.icon = icon;
        this.scriptName = scriptName;
        this.authorName = authorName;
        this.createTime = createTime;
        this.introduce = introduce;
        this.packageName = packageName;
        this.state = state;
        this.downloadUrl = downloadUrl;
        this.size = size;
    }

    @Generated(hash = 1330370372)
    public DownloadScriptBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getScriptName() {
        return this.scriptName;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getState() {
        return this.state;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
