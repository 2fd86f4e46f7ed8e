package com.lge.camera.manual;

/**
 * Callback notified of index and state changes.
 */
public interface ValueCallback {
    void onIndexChanged(int index);

    /**
     * Receives the target visibility: true at animation start, false at animation end.
     */
    void onStateChanged(boolean open);
}
