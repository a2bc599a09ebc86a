/*
 * Shows WebRTC video frames on a SurfaceView. Its only addition is renderFrame, which passes each
 * frame to the inherited onFrame so callers can push frames under that name.
 */
package com.zalrezo.ddysdk.device.camera;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class EchoSurfaceViewRenderer extends SurfaceViewRenderer {
    private static final String TAG = "EchoSurfaceViewRenderer";

    public EchoSurfaceViewRenderer(Context context) {
        super(context);
    }

    public EchoSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void renderFrame(VideoFrame frame) {
        super.onFrame(frame);
    }
}
