package com.zalrezo.ddy.base.bean;

import org.webrtc.SurfaceViewRenderer;

/**
 * A client that shows one cloud phone's stream: the signalling connection, the view it renders
 * into and the video bitrate.
 */
public interface MediaClient {

    /**
     * Takes the cloud phone's parameters as one string; any structure inside it belongs to the
     * caller.
     */
    void initClondPhoneParams(String cloudPhoneParams);

    void initSurfaceview(SurfaceViewRenderer surfaceViewRenderer);

    void createSignalConnection();

    void stopSignalConnection();

    void changeBitrate(int bitrate);

    void cancelTimer();
}
