package com.heytap.msp.push.mode;

/** Stand-in for the OPPO HeyTap push SDK's data message: not the vendor's code. Plain values. */
public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
