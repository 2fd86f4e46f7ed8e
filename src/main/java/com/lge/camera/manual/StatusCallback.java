/*
 * Declares a handler that reports readiness, takes status strings and can be reset.
 */
package com.lge.camera.manual;

public interface StatusCallback {
    boolean isReady();

    void handleMessage(String status);

    void reset();
}
