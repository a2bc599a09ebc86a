package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

/**
 * Description: Standard shutdown server callback.
 */
public interface IServerShutdown {
    /**
     * Handle passed to onServerWillBeShutdown so the listener can trigger shutdown.
     */
    void shutdown();
}
