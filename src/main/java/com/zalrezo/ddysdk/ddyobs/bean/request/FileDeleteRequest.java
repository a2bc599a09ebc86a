package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

public class FileDeleteRequest extends BaseRequestInfo {
    /**
     * Sent as fileId: toMapPrames reads fields, not getters, so private fields are included.
     */
    private String fileId;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
