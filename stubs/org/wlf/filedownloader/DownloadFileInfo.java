// Stand-in for FileDownloader by wlf (org.wlf.filedownloader): no registry here serves it.
package org.wlf.filedownloader;

/** One download as its status listeners see it. */
public class DownloadFileInfo {
    /**
     * Unlike the library's, this holds no URL, name or status.
     */
    private final String filePath;
    private final long fileSize;
    private final long downloadedSize;

    DownloadFileInfo(String filePath, long fileSize, long downloadedSize) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Total size in bytes, -1 when the server did not say. */
    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }
}
