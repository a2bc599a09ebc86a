package com.zennovik.didi.core.iocore.interfaces;

import java.io.Serializable;

/**
 * Description: Anything that can be written to a socket.
 */
public interface ISendable extends Serializable {
    /**
     * The bytes of one frame, header included.
     */
    byte[] parse();
}
