/*
 * Holds the file service's answer to an upload channel request: the assigned file id, upload
 * access URLs for the file and for its icon, an upload code and the room id.
 * FileModel.requestFileUpload has its reply parsed into this type inside a BaseResultWrapper, so
 * the field names must match the keys of that JSON result.
 */
package com.zalrezo.ddysdk.ddyobs.bean.response;

public class FileUploadResponseInfo {

    private String fileId;

    private String iconUploadAccessUrl;

    private int uploadCode;

    private String uploadAccessUrl;

    private int roomId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getIconUploadAccessUrl() {
        return iconUploadAccessUrl;
    }

    public void setIconUploadAccessUrl(String iconUploadAccessUrl) {
        this.iconUploadAccessUrl = iconUploadAccessUrl;
    }

    public int getUploadCode() {
        return uploadCode;
    }

    public void setUploadCode(int uploadCode) {
        this.uploadCode = uploadCode;
    }

    public String getUploadAccessUrl() {
        return uploadAccessUrl;
    }

    public void setUploadAccessUrl(String uploadAccessUrl) {
        this.uploadAccessUrl = uploadAccessUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
