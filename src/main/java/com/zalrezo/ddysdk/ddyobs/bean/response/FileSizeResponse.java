package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * The storage the user has used and may use, in bytes.
 */
public class FileSizeResponse {
    /**
     * Free space is TotalSize minus UseSize, e.g. 1000000 - 250000 = 750000.
     */
    public long UseSize;
    public long TotalSize;
}
