/*
 * Eager singleton holding one Gson, which BaseInfo uses to parse success bodies.
 */
package com.belbevan.http;

import com.google.gson.Gson;

public class GsonUtil {

    public static final GsonUtil instance = new GsonUtil();

    public Gson gson;


    public GsonUtil() {
        gson = new Gson();
    }

    public static GsonUtil getInstance() {
        return instance;
    }

    public Gson get() {
        return gson;
    }
}
