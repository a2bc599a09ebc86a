package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

/**
 * Reports a finished upload so the file is listed.
 */
public class FileUploadResultRequest extends BaseRequestInfo {
    private String fileMd5;
    private String fileName;
    private String fileType;
    /**
     * fileSize and roomId are primitives, so they are always sent, as 0 when unset. The string
     * fields are sent only when set.
     */
    private long fileSize;
    private int roomId;
    private String fileAttribute;

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setFileAttribute(String fileAttribute) {
        this.fileAttribute = fileAttribute;
    }
}
