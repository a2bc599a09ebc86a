package com.torvenix.downframework.callback;

/**
 * Progress hooks of one download, in percent.
 */
public interface BMDownloadCallBack {
    void onStart();

    /**
     * Both progress values are percentages, so 0 to 100.
     */
    void loading(int progress);

    void downProgress(int downProgress);

    void downloadComplete();
}
