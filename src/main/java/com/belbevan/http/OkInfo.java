package com.belbevan.http;

import okhttp3.Callback;

/**
 * Result callback of Ok.uploadFile: OkHttp's onFailure/onResponse, on OkHttp's thread.
 */
public abstract class OkInfo implements Callback {
}
