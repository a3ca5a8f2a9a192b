/*
 * Keeps a static list of open activities; finishAll calls finish on each of them and then empties
 * the list.
 */
package com.selbevio.retail.delivery;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Open activities, registered by BaseDarkActivity; finishAll closes them all (exit).
 */
public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so the list itself can change while the activities are being
        // finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
