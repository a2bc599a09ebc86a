/*
 * Forum event that wraps an untyped progress payload; receivers must cast it.
 */
package com.drasalia.basecommonlib.forum.event;

public class NotifyProgressEvent {
    public Object object;
    public NotifyProgressEvent(Object object) {
        this.object = object;
    }
}
