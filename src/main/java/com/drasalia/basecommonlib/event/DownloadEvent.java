package com.drasalia.basecommonlib.event;

import com.drasalia.basecommonlib.utils.OkHttpDownUtil;

/**
 * Asks the download service to act on one url: type 0 sets the listener (with the file size), 1
 * starts, pauses or resumes the download, 2 removes the listener.
 */
public class DownloadEvent {

    private final String url;
    private final int type;
    private OkHttpDownUtil.HttpDownListener listener;
    /**
     * An int, so a size above 2147483647 can't be carried.
     */
    private int size;

    /**
     * Leaves listener null and size 0. Type 0 needs the four-argument constructor.
     */
    public DownloadEvent(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public DownloadEvent(String url, int type, OkHttpDownUtil.HttpDownListener listener, int size) {
        this.url = url;
        this.type = type;
        this.listener = listener;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public OkHttpDownUtil.HttpDownListener getListener() {
        return listener;
    }

    public int getSize() {
        return size;
    }
}
