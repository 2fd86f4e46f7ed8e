package com.lge.camera.device;

/**
 * Capture result callbacks. Every method takes a success flag first.
 */
public interface ShotCallback {
    void onJpegPicture(boolean success, int code, int arg1, int arg2, int arg3);

    void onPictureData(boolean success, String name, byte[] data, String extra);

    void onPictureResult(boolean success, boolean saved, int code, int arg1, int arg2);

    void onRawPicture(boolean success, int code, int arg1, int arg2);

    void onShutter(boolean success);
}
