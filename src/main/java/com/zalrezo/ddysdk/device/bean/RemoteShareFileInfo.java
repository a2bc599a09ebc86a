package com.zalrezo.ddysdk.device.bean;

/**
 * One step of pushing a file in chunks: "info" opens, "file" carries bytes startIndex..endIndex
 * as Base64 in data; code 1 is the agent's ok.
 */
public class RemoteShareFileInfo {
    public String type;
    public String remoteFilePath;
    public String md5;
    public String remoteMd5;
    public long totalSize;
    public long startIndex;
    public long endIndex;
    public String data;
    /**
     * Stays 0 until the agent answers, so an unanswered step never reads as ok.
     */
    public int code;
}
