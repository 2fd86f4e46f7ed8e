/*
 * Declares the camera operations the app's modules use: opening, reconnecting and releasing,
 * preview output to a SurfaceHolder or SurfaceTexture, parameter reads and writes, frame
 * callbacks, recording, autofocus cancellation and still capture. Callbacks report back with a
 * CameraDevice2 rather than this type.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.lge.camera.params.CameraParameters;

/**
 * Device wrapper over android.hardware.Camera; getCamera exposes the underlying object. Every
 * callback setter pairs a listener with a Handler. takeBurstPicture and takePicture share the same
 * callback shape. setParameters2 carries a
 * force flag alongside the parameters.
 */
public interface CameraDevice {
    void addCallbackBuffer(byte[] buffer);

    void addFrameCallback(Handler handler, FrameListener frameListener);

    void cancelAutoFocus();

    Camera getCamera();

    CameraParameters getParameters();

    /**
     * DeviceOpenListener's two methods report an open failure or an open timeout by camera id;
     * neither reports a success.
     */
    boolean open(Handler handler, DeviceOpenListener deviceOpenListener);

    void reconnect();

    void release();

    void setOneShotCallback(Handler handler, FrameListener frameListener);

    void setDisplayOrientation(int degrees);

    void setErrorCallback(Camera.ErrorCallback errorCallback);

    void setFrameCallback(Handler handler, FrameListener frameListener);

    /**
     * OpenCallback's only method is onAutoFocus, so the listener registered here receives
     * autofocus results with a success flag.
     */
    void setOpenCallback(Handler handler, OpenCallback openCallback);

    void setParameters2(CameraParameters cameraParameters, boolean force);

    void setPreviewDisplay(SurfaceHolder surfaceHolder);

    void setPreviewEnabled(boolean enabled);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    /**
     * OpenStateCallback's only method is onAutoFocusMoving, so this registers a listener for
     * autofocus movement.
     */
    void setStateCallback(Handler handler, OpenStateCallback openStateCallback);

    void setZoomChangeListener(Camera.OnZoomChangeListener onZoomChangeListener);

    void startPreview();

    void startRecording();

    void stopPreview();

    void stopRecording();

    void takeBurstPicture(Handler handler, TakePictureCallback takePictureCallback, FrameCallback rawCallback, FrameCallback postviewCallback, FrameCallback jpegCallback);

    void takePicture(Handler handler, TakePictureCallback takePictureCallback, FrameCallback rawCallback, FrameCallback postviewCallback, FrameCallback jpegCallback);

}
