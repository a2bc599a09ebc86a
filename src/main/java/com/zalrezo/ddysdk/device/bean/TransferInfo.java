package com.zalrezo.ddysdk.device.bean;

/**
 * One step of fetching a file (or listing a folder) from the cloud phone: "info", "file" chunks
 * of oneSize bytes from startIndex, or "list".
 */
public class TransferInfo {
    public String type;
    public String filePath;
    public String packageName;
    public String localPath;
    public String md5;
    public long totalSize;
    public long oneSize;
    public long startIndex;
    public long endIndex;
    public String data;
    /**
     * Stays 0 until set from the agent's reply; reason may explain the code.
     */
    public int code;
    public String reason;
}
