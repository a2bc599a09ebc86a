package com.zennovik.didi.core.protocol;

import java.nio.ByteOrder;

/**
 * Description: How a frame is read: a fixed-size header that tells the length of the body.
 */
public interface IReaderProtocol {

    int getHeaderLength();

    /**
     * header holds getHeaderLength bytes; byteOrder comes from the options.
     */
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
