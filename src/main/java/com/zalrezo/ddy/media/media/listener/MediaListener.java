package com.zalrezo.ddy.media.media.listener;

/**
 * The stages of a stream connection as the media client reports them.
 */
public interface MediaListener {
    void mediaConnectSuccess();

    void mediaConnectError(String message);

    /**
     * The frame is passed untyped, as an Object.
     */
    void mediaFirstFrameSuccess(Object frame);

    void mediaCloseSuccess();
}
