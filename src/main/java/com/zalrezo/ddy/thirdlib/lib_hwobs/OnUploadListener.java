package com.zalrezo.ddy.thirdlib.lib_hwobs;

/**
 * Progress of one transfer: bytes done of the total, and the speed in bytes per second.
 */
public interface OnUploadListener {
    /**
     * In HWYunManager, fileId is the object key of the transfer.
     */
    void progress(String fileId, long currentCount, long fileCount, long speed);
}
