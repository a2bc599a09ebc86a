package com.lanberix.assistant.cloudphone.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One file upload to a cloud phone, kept so the record screen can show and resume it. key is the
 * instance id followed by the local path, so a second upload of the same file replaces the record.
 */
@Entity
public class FileUploadEntity {
    @Id
    private Long createTime;
    private String filePath;
    @Unique
    private String key;
    private long currentProgress;
    private long totalProgress;
    private boolean failed;
    private String fileName;
    private boolean isApkFile;
    private boolean installed;
    private String packageName;
    private String instanceId;
    private String appName;
    /** Where the file goes on the cloud phone; after the upload, the id the file server gave it. */
    private String cloudSrcFilePath;
    private byte[] icon;
    /** Size of the uploaded file; not stored. */
    @Transient
    private long fileSize;
    @Generated(hash = 1823548710)
    public FileUploadEntity(Long createTime, String filePath, String key, long currentProgress, long totalProgress, boolean failed, String fileName, boolean isApkFile, boolean installed, String packageName, String instanceId, String appName, String cloudSrcFilePath, byte[] icon) {
        this.createTime = createTime;
        this.filePath = filePath;
        this.key = key;
        this.currentProgress = currentProgress;
        this.totalProgress = totalProgress;
        this.failed = failed;
        this.fileName = fileName;
        this.isApkFile = isApkFile;
        this.installed = installed;
        this.packageName = packageName;
        this.instanceId = instanceId;
        this.appName = appName;
        this.cloudSrcFilePath = cloudSrcFilePath;
        this.icon = icon;
    }

    @Generated(hash = 1375425232)
    public FileUploadEntity() {
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getIsApkFile() {
        return this.isApkFile;
    }

    public void setIsApkFile(boolean isApkFile) {
        this.isApkFile = isApkFile;
    }

    public boolean getInstalled() {
        return this.installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCloudSrcFilePath() {
        return this.cloudSrcFilePath;
    }

    public void setCloudSrcFilePath(String cloudSrcFilePath) {
        this.cloudSrcFilePath = cloudSrcFilePath;
    }

    public byte[] getIcon() {
        return this.icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
