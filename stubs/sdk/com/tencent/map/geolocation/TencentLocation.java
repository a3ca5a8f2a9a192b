package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentLocation: not the vendor's code. Written from
 * the app's calls: one position fix.
 */
public interface TencentLocation {
    double getLatitude();

    double getLongitude();
}
