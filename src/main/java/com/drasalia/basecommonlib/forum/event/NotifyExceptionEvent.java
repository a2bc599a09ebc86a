/*
 * Forum event that wraps an untyped exception payload; receivers must cast it.
 */
package com.drasalia.basecommonlib.forum.event;

public class NotifyExceptionEvent {
    public Object object;
    public NotifyExceptionEvent(Object object) {
        this.object = object;
    }
}
