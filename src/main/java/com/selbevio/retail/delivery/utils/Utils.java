package com.selbevio.retail.delivery.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.delivery.shop.ShopInfo;
import okio.BufferedSource;
import okio.Okio;

/**
 * App helpers: money (cents) and time text, image files as base64, device checks, store hours.
 */
public class Utils {

    /**
     * Cents as yuan with two decimals: 1250 gives "12.50".
     */
    public static String formatPrice(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    public static String formatQuantity(int quantity) {
        return String.valueOf(quantity);
    }

    /**
     * Epoch seconds as "yyyy-MM-dd HH:mm", local time.
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /**
     * The file's bytes in base64 (no line breaks).
     */
    public static String imageToBase64(String path) {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * True when this app's process is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Open unless is_open is "2" (closed); with business hours on (show_time_status not "2") the
     * current time must also lie within show_start_time..show_end_time ("HH:mm"; an end before
     * the start runs past midnight).
     */
    public static boolean isStoreOpen(ShopInfo shop) {
        if ("2".equals(shop.is_open)) {
            return false;
        }
        if ("2".equals(shop.show_time_status)) {
            return true;
        }
        int start = minutes(shop.show_start_time);
        int end = minutes(shop.show_end_time);
        if (start < 0 || end < 0) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (start <= end) {
            return current >= start && current < end;
        }
        return current >= start || current < end;
    }

    /**
     * "HH:mm" as minutes of the day, -1 if empty or not a time.
     */
    private static int minutes(String time) {
        try {
            String[] parts = time.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * A new order came by push: a notification, and the order sound through SoundService.
     */
    public static void notifyNewOrder(Context context) {
        notifyOrders(context, com.selbevio.retail.delivery.R.string.push_new_order);
    }

    /**
     * The server still has orders waiting (status INIT): the same notification and sound.
     */
    public static void notifyPendingOrders(Context context) {
        notifyOrders(context, com.selbevio.retail.delivery.R.string.push_pending_orders);
    }

    private static void notifyOrders(Context context, int text) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "delivery.orders";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channel,
                    context.getString(com.selbevio.retail.delivery.R.string.push_channel_orders), android.app.NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(text, new androidx.core.app.NotificationCompat.Builder(context, channel)
                .setSmallIcon(com.selbevio.retail.delivery.R.drawable.ic_app)
                .setContentTitle(context.getString(text))
                .setAutoCancel(true)
                .build());
        context.startService(new android.content.Intent(context, com.selbevio.retail.delivery.services.SoundService.class));
    }
}
