/*
 * Frames messages with a fixed four-byte header that is read as one int, in the given byte order,
 * to give the body length.
 */
package com.zennovik.didi.socket.common.interfaces.default_protocol;

import com.zennovik.didi.core.protocol.IReaderProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Description: The default implements {@link IReaderProtocol}
 */
public class DefaultNormalReaderProtocol implements IReaderProtocol {
    @Override
    public int getHeaderLength() {
        return 4;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        // A null or short header gives a body length of zero instead of throwing.
        if ((header == null || header.length < getHeaderLength())) {
            return 0;
        }
        ByteBuffer bb = ByteBuffer.wrap(header);
        bb.order(byteOrder);
        return bb.getInt();
    }
}
