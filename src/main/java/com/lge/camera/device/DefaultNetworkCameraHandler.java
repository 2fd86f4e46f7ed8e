/*
 * Supplies a Handler whose every operation is inert: the waits report success at once,
 * isSuccessRequest reports failure, getParameters yields null, and requests, setters and incoming
 * messages are ignored.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.options.OscParameters;

public class DefaultNetworkCameraHandler extends Handler {
    protected final Object mSyncObject = new Object();

    protected DefaultNetworkCameraHandler(Looper looper) {
        super(looper);
    }

    /**
     * Creates a new handler on each call rather than caching one; the constructor is protected, so
     * this is the public way to get one.
     */
    public static DefaultNetworkCameraHandler getInstance(Looper looper) {
        return new DefaultNetworkCameraHandler(looper);
    }

    public boolean waitDone() {
        return true;
    }

    public boolean waitRequestDone() {
        return true;
    }

    public void waitRequestNotify() {}

    public void requestTakePicture( Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg ) {

    }
    public void requestLiveSnapShot( Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg ) {

    }
    public void abort() {
        
    }
    /**
     * Returns false while the waits return true, so a caller checking both sees a completed wait
     * but an unsuccessful request.
     */
    public boolean isSuccessRequest() {
        return false;
    }

    public OscParameters getParameters() {
        return null;
    }

    public void setPreviewDisplaySize(int width, int height) {
        
    }

    public void setManualCameraMetadataCb(final ManualMetaDataManager.CameraMetaDataCallback cb) {
        
    }
    @Override
    public void handleMessage(Message msg) {}

	public void setNetwork(Network network) {
	}


}
