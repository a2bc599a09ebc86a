package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * Whether the user may upload, and the largest single file allowed in bytes.
 */
public class UploadUserResponeInfo {
    public boolean IsUpload;
    /**
     * Files larger than this are refused even when IsUpload is true.
     */
    public long MaxFileSize;
}
