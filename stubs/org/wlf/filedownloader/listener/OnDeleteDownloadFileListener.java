// Stand-in for FileDownloader by wlf (org.wlf.filedownloader): no registry here serves it.
package org.wlf.filedownloader.listener;

public interface OnDeleteDownloadFileListener {
    void onDeleteDownloadFileSuccess(String url);

    void onDeleteDownloadFileFailed(String url, Exception failReason);
}
