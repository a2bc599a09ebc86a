/*
 * Request bean naming the file and the room for which the file service should return an OBS
 * download address; requestFileDown fills it, along with the inherited UCID, and sends it.
 */
package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

/**
 * Description :    请求obs的文件下载地址
 */
public class FileDownRequest extends BaseRequestInfo {

    private String fileId;

    private String roomId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
