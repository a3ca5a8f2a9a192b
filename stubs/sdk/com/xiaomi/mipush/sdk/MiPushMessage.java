package com.xiaomi.mipush.sdk;

/** Stand-in for the Xiaomi push SDK's message: not the vendor's code. Plain values. */
public class MiPushMessage {
    private final String title;
    private final String description;
    private final String content;

    public MiPushMessage(String title, String description, String content) {
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return null; // the stand-in sends to no topic, alias or account
    }

    public String getAlias() {
        return null; // the stand-in sends to no topic, alias or account
    }

    public String getUserAccount() {
        return null; // the stand-in sends to no topic, alias or account
    }
}
