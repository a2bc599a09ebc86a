package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

/**
 * Asks for an upload channel for one file.
 */
public class FileUploadRequest extends BaseRequestInfo {
    /**
     * Private fields still reach the form. Fields left unset are not sent.
     */
    private String fileMd5;
    private String fileName;
    private String fileType;
    private String iconFileName;

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }
}
