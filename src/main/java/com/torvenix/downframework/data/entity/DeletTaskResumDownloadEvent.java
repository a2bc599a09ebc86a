package com.torvenix.downframework.data.entity;

/**
 * Posted when a running task was stopped to be downloaded again; obj is the AppInfo.
 */
public class DeletTaskResumDownloadEvent {
    /**
     * Holds the AppInfo as Object, so a receiver has to cast it.
     */
    public Object obj;

    public DeletTaskResumDownloadEvent(Object obj) {
        this.obj = obj;
    }
}
