/*
 * Holds a push message's data map and notification exactly as they are passed to the constructor,
 * instead of reading them from a received payload as the push kit does.
 */
package com.huawei.hms.push;

import java.util.Map;

/** Stand-in for the Huawei push kit's downstream message: not the vendor's code. Plain values. */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part: a title and a body; the other fields are not sent by the stand-in. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * These getters always give null (getNotifyId gives 0) in this stub, while the push kit
         * fills them from the received notification.
         */
        public String getImageUrl() {
            return null;
        }

        public String getTitleLocalizationKey() {
            return null;
        }

        public String[] getTitleLocalizationArgs() {
            return null;
        }

        public String getBodyLocalizationKey() {
            return null;
        }

        public String[] getBodyLocalizationArgs() {
            return null;
        }

        public String getIcon() {
            return null;
        }

        public String getSound() {
            return null;
        }

        public String getTag() {
            return null;
        }

        public String getColor() {
            return null;
        }

        public String getClickAction() {
            return null;
        }

        public String getChannelId() {
            return null;
        }

        public String getLink() {
            return null;
        }

        public int getNotifyId() {
            return 0;
        }
    }
}
