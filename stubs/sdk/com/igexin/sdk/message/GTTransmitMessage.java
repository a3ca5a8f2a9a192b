package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's pass-through message: not the vendor's code. Plain values. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
