package com.zennovik.didi.core.pojo;

import java.io.Serializable;

/**
 * Description: One frame as read from the socket, split into its header and body.
 */
public final class OriginalData implements Serializable {
    /**
     * Arrays are stored and returned as given, not copied, so changing one changes the frame.
     */
    private byte[] mHeadBytes;
    private byte[] mBodyBytes;

    public byte[] getHeadBytes() {
        return mHeadBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        mHeadBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return mBodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        mBodyBytes = bodyBytes;
    }
}
