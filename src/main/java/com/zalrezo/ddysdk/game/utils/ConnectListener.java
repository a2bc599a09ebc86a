package com.zalrezo.ddysdk.game.utils;

/**
 * Events of a SocketConnect, called on the main thread.
 */
public interface ConnectListener {
    void connectSuccess();

    void sendReceiveData(byte[] data);

    void sendException(Exception e);

    void disConnect();
}
