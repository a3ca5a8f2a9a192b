package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belbevan.http.ContextHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import app.net.request.RequestParams;

/**
 * The app's URL, preference and toast helper. URLs are the string resource api_base_url plus a
 * path; preferences live in one file, so a key written anywhere is read everywhere. Needs
 * ContextHttp.init (the Application does it).
 */
public class ApiUrls {

    public static final String PREFS_NAME = "delivery";

    // ---- URLs ----

    public static String buildUrl(String path) {
        return ContextHttp.get().getString(R.string.api_base_url) + path;
    }

    /**
     * Base + path + "?k=v&..." with every value URL-encoded, e.g. ("sms", {phone:"1"}) gives
     * ".../sms?phone=1".
     */
    public static String buildUrl(String path, JsonObject params) {
        StringBuilder sb = new StringBuilder(buildUrl(path));
        String sep = "?";
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue().getAsString()));
            sep = "&";
        }
        return sb.toString();
    }

    public static String buildUrl(String path, RequestParams params) {
        return buildUrl(path, params.params);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- preferences ----

    public static SharedPreferences prefs() {
        return ContextHttp.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void removeValue(String key) {
        prefs().edit().remove(key).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    // ---- messages ----

    /**
     * Short toast; from another thread it is posted to the main thread.
     */
    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHttp.get(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }

    // ---- dates ----

    /**
     * Today 00:00 local time, in epoch seconds.
     */
    public static long startOfDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd", local time.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
