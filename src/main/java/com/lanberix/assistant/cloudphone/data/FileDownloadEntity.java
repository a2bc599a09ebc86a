package com.lanberix.assistant.cloudphone.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One file download from a cloud phone to this device.
 */
@Entity
public class FileDownloadEntity {
    @Id
    private Long createTime;
    @Unique
    private String key;
    private String url;
    private String filePath;
    private String fileName;
    private long currentProgress;
    private long totalProgress;
    private boolean failed;

    @Generated(hash = 1178011346)
    public FileDownloadEntity(Long createTime, String key, String url, String filePath, String fileName, long currentProgress, long totalProgress, boolean failed) {
        this.createTime = createTime;
        this.key = key;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.currentProgress = currentProgress;
        this.totalProgress = totalProgress;
        this.failed = failed;
    }

    @Generated(hash = 1938287010)
    public FileDownloadEntity() {
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCurrentProgress() {
        return this.currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getTotalProgress() {
        return this.totalProgress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public boolean getFailed() {
        return this.failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
