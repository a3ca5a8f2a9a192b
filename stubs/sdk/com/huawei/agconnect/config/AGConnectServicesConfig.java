package com.huawei.agconnect.config;

import android.content.Context;

/**
 * Stand-in for the Huawei AppGallery Connect configuration: not the vendor's code. The app's
 * configuration file is not in the tree, so every path reads as an empty value.
 */
public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return "";
    }
}
