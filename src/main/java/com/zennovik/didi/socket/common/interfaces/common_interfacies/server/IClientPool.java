package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

import com.zennovik.didi.core.iocore.interfaces.ISendable;

/**
 * Description: Standard server side client pool to contains all of connected clients.
 */
public interface IClientPool<T, K> {

    /**
     * K is the unique tag type; IClientIOCallback passes pools keyed by String.
     */
    void cache(T client);

    T findByUniqueTag(K uniqueTag);

    int size();

    void sendToAll(ISendable sendable);
}
