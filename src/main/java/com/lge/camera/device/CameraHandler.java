/*
 * Handler bound to a caller-supplied Looper and built through create. Each camera request below
 * either forwards to an overridable hook (takePicture to setPictureCallbacks, takeBurstPicture to
 * setRawCallbacks, releaseDevice to release, releaseResources to close) or posts or removes a
 * numbered message that handleMessage sees on the looper's thread.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.c.camera.MetaDataListener;
import com.lge.camera.params.CameraParameters;

public class CameraHandler extends Handler {
    protected final Object lock = new Object();
    /** Held while parameters are handed to the handler thread. */
    public final Object holder = new Object();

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

    public CameraParameters getParameters() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    // ---- the requests of CameraMessenger, as messages and waits on this handler

    /** Waits until every message posted before has been handled. */
    public boolean waitDone() {
        // In this class isReady returns true, so waitDone returns true without blocking; a
        // subclass that overrides isReady changes both.
        return isReady();
    }

    public void setMetaDataListener(MetaDataListener listener) {
        setListener(listener);
    }

    public void takePicture(ShutterForwarder shutter, PictureForwarder raw, PictureForwarder postview, PictureForwarder jpeg) {
        // ShutterForwarder and PictureForwarder are passed where Camera.ShutterCallback and
        // Camera.PictureCallback are expected, so they must implement those interfaces.
        setPictureCallbacks(shutter, raw, postview, jpeg);
    }

    /** A picture taken while recording (the live snapshot). */
    public void takeBurstPicture(ShutterForwarder shutter, PictureForwarder raw, PictureForwarder postview, PictureForwarder jpeg) {
        setRawCallbacks(shutter, raw, postview, jpeg);
    }

    public void clearFrameCallback() {
        // Queues message 108 with a null object instead of acting directly, so any effect happens
        // when the looper thread handles it.
        obtainMessage(108, null).sendToTarget();
    }

    /** Releases the device on the caller's thread. */
    public void releaseDevice() {
        release();
    }

    public void releaseResources() {
        close();
    }

    public void reconnect() {
        sendEmptyMessage(3);
    }

    public void cancelAutoFocus() {
        // Only drops queued 301 messages and posts nothing, so a request that was already handled
        // is not undone here.
        removeMessages(301);
    }
}

