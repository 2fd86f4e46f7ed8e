/*
 * Callback that receives a single byte array through onData.
 */
package com.lge.camera.device;

public interface ByteArrayCallback {
    void onData(byte[] data);
}
