/*
 * Callbacks a server raises over its lifecycle: when it listens on a port, before and after
 * shutdown, and as each client connects or disconnects.
 */
package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

public interface IServerActionListener {
    void onServerListening(int port);

    void onServerWillBeShutdown(int port, IServerShutdown shutdown, IClientPool clientPool, Throwable throwable);

    void onServerAlreadyShutdown(int port);

    void onClientConnected(IClient client, int port, IClientPool clientPool);

    void onClientDisconnected(IClient client, int port, IClientPool clientPool);
}
