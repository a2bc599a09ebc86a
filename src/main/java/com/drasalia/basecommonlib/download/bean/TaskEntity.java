package com.drasalia.basecommonlib.download.bean;

/**
 * One http download: where it goes and how far it got. taskStatus 0 started, 2 loading, 3 failed, 4
 * cancelled, 5 done.
 */
public class TaskEntity {
    private String url;
    private String filePath;
    private String fileName;
    private String fileMd5;
    /**
     * Codes follow the class doc. The setter accepts any int without checking it against those
     * codes.
     */
    private int taskStatus;
    private long totalSize;
    /**
     * Byte counts. Nothing here keeps completedSize at or below totalSize.
     */
    private long completedSize;
    private boolean wifiToMobile;
    private boolean validFail;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public boolean isWifiToMobile() {
        return wifiToMobile;
    }

    public void setWifiToMobile(boolean wifiToMobile) {
        this.wifiToMobile = wifiToMobile;
    }

    public boolean isValidFail() {
        return validFail;
    }
}
