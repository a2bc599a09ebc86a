package com.drasalia.usercenter.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: public storage or not, and the FileProvider authority.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    /**
     * Both fields are final, so a different storage choice needs a new instance.
     */
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
