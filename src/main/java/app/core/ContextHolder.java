package app.core;

import android.content.Context;

/**
 * Keeps one Context in a public, non-final field.
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
