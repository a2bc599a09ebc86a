package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

import com.zennovik.didi.core.iocore.interfaces.IIOCoreOptions;

/**
 * Description: A socket server listening on one port with the given options.
 */
public interface IServerManager<E extends IIOCoreOptions> extends IServerShutdown {

    void listen(E options);

    boolean isLive();

    /**
     * Clients in the pool are keyed by the String from IClient.getUniqueTag.
     */
    IClientPool<IClient, String> getClientPool();
}
