package com.zennovik.yunserversdk.net.socket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * Text channel to the device agent ("ip:port"): connects at once, and every callback arrives on
 * the socket's own thread.
 */
public class ControlSocket {
    private static final String TAG = "ControlSocket";
    private final OnTextMessageListener listener;
    private final WebSocketClient client;

    public ControlSocket(String socketUrl, OnTextMessageListener listener) {
        this.listener = listener;
        String url = socketUrl.contains("://") ? socketUrl : "ws://" + socketUrl;
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                ControlSocket.this.listener.onConnected(ControlSocket.this);
            }

            @Override
            public void onMessage(String message) {
                ControlSocket.this.listener.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                ControlSocket.this.listener.onClosed(reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "onError " + ex);
                // getMessage may be null; String.valueOf turns that into "null".
                ControlSocket.this.listener.onFailure(ControlSocket.this, String.valueOf(ex.getMessage()));
            }
        };
        // connect returns at once; onConnected follows on the socket's thread when the handshake
        // completes.
        client.connect();
    }

    /**
     * Sends one signed command; onSended follows once it is written, onFailure if the channel is
     * not open.
     */
    public void sendMsg(String command, String data, int requestType) {
        // Sending before onConnected reports a failure instead of throwing from the client.
        if (!client.isOpen()) {
            listener.onFailure(this, "socket not open");
            return;
        }
        client.send(SocketHelper.getTTYWebSocketRequestMsgJson(command, data, requestType));
        // onSended, like onFailure above, runs on the caller's thread, not the socket's.
        listener.onSended(this);
    }

    public void close() {
        client.close();
    }

    public interface OnTextMessageListener {
        void onMessage(String text);

        void onFailure(ControlSocket socket, String err);

        void onConnected(ControlSocket socket);

        void onSended(ControlSocket socket);

        void onClosed(String s);
    }
}
