package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for the Huawei mobile services' instance id: not the vendor's code. The vendor's service
 * and servers are not rebuilt; getToken answers a generated token (kept until deleted), as the
 * vendor would for this device.
 */
public class HmsInstanceId {
    private static String token;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        synchronized (HmsInstanceId.class) {
            if (token == null) {
                token = "hw-" + UUID.randomUUID().toString().replace("-", "");
            }
            return token;
        }
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        synchronized (HmsInstanceId.class) {
            token = null;
        }
    }

    public void deleteAAID() throws ApiException {
        // the stand-in keeps no anonymous device id
    }
}
