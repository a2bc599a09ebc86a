/*
 * Forum event that wraps an untyped payload; receivers must cast it themselves.
 */
package com.drasalia.basecommonlib.forum.event;

public class NotifyAppDeleteEvent {
    public Object object;
    public NotifyAppDeleteEvent(Object object) {
        this.object = object;
    }
}
