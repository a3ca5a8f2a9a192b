package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent location SDK's TencentLocationManager: not the vendor's code. It plays
 * the device: while a listener is registered it reports the device position (latitude/longitude
 * below) on the main thread, once a second, as the SDK delivers fixes.
 */
public class TencentLocationManager {
    /** The position this device reports. */
    public static double latitude = 30.2741;
    public static double longitude = 120.1551;

    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Starts updates for listener; returns 0 (request accepted). */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            report(listener);
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private void report(TencentLocationListener listener) {
        handler.post(() -> {
            if (listeners.contains(listener)) {
                final double lat = latitude, lng = longitude;
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return lat;
                    }

                    @Override
                    public double getLongitude() {
                        return lng;
                    }
                }, 0, "ok");
                handler.postDelayed(() -> report(listener), 1000);
            }
        });
    }
}
