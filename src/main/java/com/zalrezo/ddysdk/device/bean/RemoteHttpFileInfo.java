package com.zalrezo.ddysdk.device.bean;

/**
 * A file the agent moves through the file service; extended is "success" once it is there.
 */
public class RemoteHttpFileInfo {
    public String remotePath;
    public String fileId;
    public String filename;
    /**
     * Not set by the constructor, so it stays null until the transfer reports back.
     */
    public String extended;

    public RemoteHttpFileInfo(String remotePath, String fileId, String filename) {
        this.remotePath = remotePath;
        this.fileId = fileId;
        this.filename = filename;
    }
}
