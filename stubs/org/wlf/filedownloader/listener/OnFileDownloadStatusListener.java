// Stand-in for FileDownloader by wlf (org.wlf.filedownloader): no registry here serves it.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Told on the main thread how a download goes. */
public interface OnFileDownloadStatusListener {
    /**
     * The library's paused and failed callbacks are absent here.
     */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);
}
