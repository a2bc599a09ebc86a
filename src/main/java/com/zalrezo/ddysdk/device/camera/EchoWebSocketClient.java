/*
 * Carries the signalling for one EchoWebRtcClient over a WebSocket. Opening the socket starts the
 * build of the peer connection and its offer, and each text message goes to the client's parser;
 * errors are only logged.
 */
package com.zalrezo.ddysdk.device.camera;

import com.zalrezo.ddy.base.bean.BeanMarker;
import com.zalrezo.ddy.base.utils.CLog;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class EchoWebSocketClient extends WebSocketClient implements BeanMarker {
    private EchoWebRtcClient webRtcClient = null;
    private static final String TAG = "WebrtcHelper";

    public EchoWebSocketClient(URI serverUri, EchoWebRtcClient webrtcClient) {
        super(serverUri);
        this.webRtcClient = webrtcClient;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        CLog.i(TAG, "websocket onOpen");
        webRtcClient.createLocalPeerConnection();
    }

    @Override
    public void onMessage(String message) {
        CLog.i(TAG, "websocket onMessage");
        webRtcClient.parseSignalMsgData(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        CLog.i(TAG, "websocket onClose");
        // Runs on any close, local or remote, including the close made when no camera is found,
        // and stops the shared helper.
        DdyDeviceCameraWebrtcHelper.getInstance().stop();
    }

    @Override
    public void onError(Exception ex) {
        CLog.i(TAG, "websocket onError, err= " + ex);
    }
}
