package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

import com.zennovik.didi.core.iocore.interfaces.ISendable;
import com.zennovik.didi.core.pojo.OriginalData;

/**
 * Description: Standard server side client io callback.
 */
public interface IClientIOCallback {
    /**
     * Call back when current client received any data
     *
     * @param originalData The received data. {@link OriginalData}
     * @param client       Current client.
     * @param clientPool   Current server client pool
     */
    void onClientRead(OriginalData originalData, IClient client, IClientPool<IClient, String> clientPool);

    /**
     * Write-side counterpart of onClientRead, given the same client and its pool.
     */
    void onClientWrite(ISendable sendable, IClient client, IClientPool<IClient, String> clientPool);
}
