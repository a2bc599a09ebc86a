package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * One file in the user's cloud storage.
 */
public class FileListResponse {
    private String fileId;
    private String fileName;
    private String fileType;
    /**
     * Read-only: Gson sets the private fields and only getters exist.
     */
    private long fileSize;
    private String fileMd5;
    private String fileIcon;
    private String packageName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getPackageName() {
        return packageName;
    }
}
