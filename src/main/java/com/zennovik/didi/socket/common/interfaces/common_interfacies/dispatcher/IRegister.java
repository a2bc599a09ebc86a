package com.zennovik.didi.socket.common.interfaces.common_interfacies.dispatcher;

/**
 * T is the receiver type and E what registering or unregistering hands back.
 */
public interface IRegister<T, E> {
    /**
     * Register a receiver to receive any {@link ISendable} data.
     *
     * @param receiver {@link IReceiver}
     */
    E registerReceiver(T receiver);

    /**
     * UnRegister a receiver
     *
     * @param receiver {@link IReceiver}
     */
    E unRegisterReceiver(T receiver);
}
