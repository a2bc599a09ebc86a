package com.zennovik.didi.socket.common.interfaces.default_protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zennovik.didi.core.protocol.IReaderProtocol;
import com.zennovik.didi.socket.common.interfaces.utils.SPIUtils;

import org.junit.Test;

import java.nio.ByteOrder;

/** Frames of the socket server are a 4-byte length header, read in the configured byte order. */
public class DefaultNormalReaderProtocolTest {

    @Test
    public void headerGivesBodyLengthInEitherOrder() {
        IReaderProtocol protocol = new DefaultNormalReaderProtocol();
        byte[] header = {0, 0, 1, 0};
        assertEquals(4, protocol.getHeaderLength());
        assertEquals(256, protocol.getBodyLength(header, ByteOrder.BIG_ENDIAN));
        assertEquals(65536, protocol.getBodyLength(header, ByteOrder.LITTLE_ENDIAN));
        assertEquals(0, protocol.getBodyLength(new byte[]{1, 2}, ByteOrder.BIG_ENDIAN));
        // no provider registered for the protocol interface
        assertNull(SPIUtils.load(IReaderProtocol.class));
    }
}
