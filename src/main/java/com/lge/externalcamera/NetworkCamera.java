/*
 * Abstract base for a camera that callers drive through command methods for open, preview,
 * capture, recording, timer, thumbnail and state requests, each implemented by a subclass. The
 * constructor stores the callback that subclasses use to report outcomes through the result
 * methods declared on NetworkCameraCallback.
 */
package com.lge.externalcamera;

import android.view.Surface;

import com.lge.osc.ManualMetaDataManager;

public abstract class NetworkCamera {

    protected NetworkCameraCallback mCallback = null;

    public abstract void open(int type);
    public abstract boolean release();
    public abstract void startPreview();
    public abstract void stopPreview();
    public abstract void close();
    public abstract void takePicture();
    public abstract void takeLiveSnapShot();
    public abstract void setPreviewDisplay(Surface surface);
    public abstract void notifyDeviceState();
    public abstract void setManualCameraMetadataCb(ManualMetaDataManager.CameraMetaDataCallback cb);

    public abstract void startRecording();
    public abstract void resumeRecording();
    public abstract void pauseRecording();
    public abstract void stopRecording();
    public abstract void getRecordingStatus();
    public abstract void updateTimer(int timerType, int timertime);
    public abstract void abort();
    public abstract void getThumbnail();

    /**
     * The callback is stored as given, null included, and subclasses read it directly because
     * mCallback is protected.
     */
    public NetworkCamera(NetworkCameraCallback callback){
        mCallback = callback;
    }
}
