/*
 * Receives a thumbnail update: name, bytes, done and success flags, extra text.
 */
package com.lge.camera.device;

public interface ImageDataCallback {
    void onThumbnailUpdated(String name, byte[] data, boolean done, boolean success, String extra);
}
