package com.belbevan.http;

/**
 * Upload progress of Ok.uploadFile, from 0 to 100, on the main thread.
 */
public interface UpInfo {
    void update(int progress);
}
