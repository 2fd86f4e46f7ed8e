/*
 * Runs on the proxy's looper thread. It stores the shutter, JPEG and postview callbacks on the
 * proxy, then asks the device for a picture; DeviceEventListener uses those callbacks when the
 * shutter and picture results arrive.
 */
package com.lge.camera.device;

import android.hardware.Camera;

import com.lge.camera.util.CameraLog;

class TakePictureTask implements Runnable {
    final CameraProxy owner;
    final Camera.PictureCallback pictureCallback;
    final Camera.PictureCallback postviewCallback;
    final Camera.ShutterCallback shutterCallback;

    /**
     * The parameter order is shutter, jpeg, postview, which matches how setPictureCallbacks passes
     * them.
     */
    TakePictureTask(CameraProxy proxy, Camera.ShutterCallback shutter, Camera.PictureCallback jpeg, Camera.PictureCallback postview) {
        this.owner = proxy;
        this.shutterCallback = shutter;
        this.pictureCallback = jpeg;
        this.postviewCallback = postview;
    }

    @Override
    public void run() {
        CameraLog.info(
                "OscCameraApp", "#### take picture");
        this.owner.mShutterCallback = this.shutterCallback;
        this.owner.mPictureCallback = this.pictureCallback;
        this.owner.mPostViewCallback = this.postviewCallback;
        this.owner.mDevice.takePicture();
    }
}
