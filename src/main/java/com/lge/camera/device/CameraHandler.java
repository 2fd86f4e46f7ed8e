package com.lge.camera.device;

import android.hardware.Camera;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.c.camera.MetaDataListener;
import com.lge.camera.params.CameraParameters;

/**
 * Base handler in which every method is a no-op. isReady and isBusy both return true, isRecording
 * returns false, and handleMessage drops all messages.
 */
public class CameraHandler extends Handler {
    protected final Object lock = new Object();

    protected CameraHandler(Looper looper) {
        super(looper);
    }

    public static CameraHandler create(Looper looper) {
        return new CameraHandler(looper);
    }

    public void setPreviewSize(int w, int h) {
    }

    public void setPictureCallbacks(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
    }

    public void bindNetwork(Network network) {
    }

    public void setListener(MetaDataListener listener) {
    }

    public boolean isReady() {
        return true;
    }

    public void setRawCallbacks(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
    }

    public boolean isBusy() {
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
    }

    public void close() {
    }

    public boolean isRecording() {
        return false;
    }

    /**
     * Always null in this base class, so callers must handle a missing parameter set.
     */
    public CameraParameters getParameters() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
