package com.torvenix.downframework.android.interfaces;

/**
 * Posted when a download starts or finishes; obj is the AppInfo.
 */
public class NotifyAppStartDownEvent {
    /**
     * This is typed as Object, so receivers cast it to AppInfo themselves.
     */
    public Object obj;

    public NotifyAppStartDownEvent(Object obj) {
        this.obj = obj;
    }
}
