package com.lge.camera.device;

import com.lge.camera.device.ShotCallback;
import com.lge.camera.params.CameraParameters;

/** Public API of camera device */
public interface CameraDevice2 extends CameraDevice {
    void startFaceDetection2();

    void stopFaceDetection2();

    void release3();

    void setPreviewCallback(ShotCallback callback);

    void lock();

    void unlock();

    void startRecording2();

    void cancelAutoFocus2();

    void stopPreview2();

    void startPreview2();

    void setPreviewSize(int width, int height);

    void setPictureSize(int width, int height);

    void applyParameters(CameraParameters params);

    void setFaceCallback(MetadataCallback cb);

    void setCameraCallbacks(MetaDataListener listener);

    void setErrorCallback(ImageDataCallback cb);

    void takePicture();

    void autoFocus();

    void setStateListener(StateListener listener);

    void setValueListener(ValueListener listener);
}
