package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

import com.zennovik.didi.core.iocore.interfaces.ISendable;

/**
 * Description: One connected client as the server sees it.
 */
public interface IClient {

    String getHostIp();

    /**
     * The key the client pool finds this client by.
     */
    String getUniqueTag();

    void send(ISendable sendable);

    void disconnect();
}
