/*
 * Keeps five notification strings fixed at construction, each returned unchanged by its getter.
 */
package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's notification message: not the vendor's code. Plain values. */
public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String pkgName;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String pkgName, String title, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.pkgName = pkgName;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
