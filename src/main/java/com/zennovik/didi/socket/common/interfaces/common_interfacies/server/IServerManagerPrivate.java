/*
 * Adds a port-taking initialisation step to the server manager contract, typed by IO core options.
 */
package com.zennovik.didi.socket.common.interfaces.common_interfacies.server;

import com.zennovik.didi.core.iocore.interfaces.IIOCoreOptions;

public interface IServerManagerPrivate<E extends IIOCoreOptions> extends IServerManager<E> {
    void initServerPrivate(int port);
}
