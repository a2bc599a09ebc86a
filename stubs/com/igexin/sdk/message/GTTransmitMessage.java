// Stand-in for the Getui push SDK (com.igexin.sdk): no registry here serves it.
// No push server is reached; a message is what PushManager.deliver hands over.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
