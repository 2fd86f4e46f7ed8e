/*
 * Runs on the proxy's looper thread. It installs the shutter, JPEG and postview callbacks on the
 * proxy, then asks the device for a live snapshot, so the device's results find the callbacks
 * already stored.
 */
package com.lge.camera.device;

import android.hardware.Camera;

import com.lge.camera.util.CameraLog;

class LiveSnapshotTask implements Runnable {
    final CameraProxy owner;
    final Camera.ShutterCallback shutterCallback;
    final Camera.PictureCallback pictureCallback;
    final Camera.PictureCallback postviewCallback;

    /**
     * The parameter order is shutter, jpeg, postview, which matches how setRawCallbacks passes
     * them.
     */
    LiveSnapshotTask(CameraProxy proxy, Camera.ShutterCallback shutter, Camera.PictureCallback jpeg, Camera.PictureCallback postview) {
        this.owner = proxy;
        this.shutterCallback = shutter;
        this.pictureCallback = jpeg;
        this.postviewCallback = postview;
    }

    @Override
    public void run() {
        CameraLog.info(
                "OscCameraApp", "#### requestLiveSnapShot");
        this.owner.mShutterCallback = this.shutterCallback;
        this.owner.mPictureCallback = this.pictureCallback;
        this.owner.mPostViewCallback = this.postviewCallback;
        this.owner.mDevice.takeLiveSnapshot();
    }
}
