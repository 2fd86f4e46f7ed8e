package com.lge.camera.device;

/**
 * Receives the start of an operation and a success flag for its result.
 */
public interface StateListener {
    void onStart();

    void onResult(boolean success);
}
