package com.lge.c.camera;

import com.lge.camera2.Releasable;

/**
 * Receives capture state changes and delivered data, and is releasable.
 */
public interface CaptureListener extends Releasable {
    void onStateChanged(String state);
    /**
     * TakePictureRetryThread calls this with "error" and null id and data when no capture id
     * exists.
     */
    void onDataReady(String state, String id, byte[] data);
    void onCancel();

    /** The capture failed (no answer, or too many polls). */
    void onError();
}
