package com.zennovik.didi.core.iocore.interfaces;

import com.zennovik.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

/**
 * Description: The options the io core reads and writes frames with.
 */
public interface IIOCoreOptions {

    /**
     * The byte order used when the header is decoded into a body length.
     */
    ByteOrder getReadByteOrder();

    IReaderProtocol getReaderProtocol();

    /**
     * The largest body a frame may carry, in MB.
     */
    int getMaxReadDataMB();
}
