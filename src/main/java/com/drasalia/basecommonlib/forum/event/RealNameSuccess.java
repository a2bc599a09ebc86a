/*
 * Forum event whose boolean status reports the real-name result.
 */
package com.drasalia.basecommonlib.forum.event;

public class RealNameSuccess {
    public boolean status;

    public RealNameSuccess(boolean status) {
        this.status = status;
    }
}
