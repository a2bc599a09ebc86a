package com.zalrezo.ddy.thirdlib.lib_hwobs;

/**
 * A file in the user's cloud storage as the upload list shows it; type 1 is an installable apk,
 * 2 any other file.
 */
public class UploadApkInfo {
    private String fileId;
    private String fileName;
    private String name;
    private String packageName;
    private String md5;
    private long size;
    private int type;
    private String iconUrl;
    /**
     * Null until setState is first called.
     */
    private EState state;

    /**
     * Upload status of this list entry.
     */
    public enum EState {
        Uploading, UploadSuccess, UploadFail
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setState(EState state) {
        this.state = state;
    }
}
