package com.huawei.hms.aaid.entity;

/** Stand-in for the Huawei mobile services' anonymous device id result: not the vendor's code. */
public class AAIDResult {
    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
