package com.lge.camera;

import android.view.Surface;

import com.lge.c.camera.MetaDataListener;

/**
 * A camera reached over the network, as the device layer (device.CameraProxy) drives it: the
 * session, the preview, shots and recordings, and its state. Results go to the CameraControl
 * callback. OscCamera speaks the camera's OSC commands.
 */
public abstract class CameraBase {
    protected CameraControl callback;
    private int cameraId = -1;

    protected CameraBase(CameraControl callback) {
        this.callback = callback;
    }

    public abstract void openCamera(int cameraId);

    public abstract boolean release();

    public abstract void abort();

    public abstract void setSurface(Surface surface);

    public abstract void setPreviewDisplay(int width, int height);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void setTimer(int timerTime, int burstCount);

    public abstract void takePicture();

    public abstract void takeLiveSnapShot();

    public abstract void startIntervalShot();

    public abstract void stopIntervalShot();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void pauseRecording();

    public abstract void resumeRecording();

    public abstract void getRecordingStatus();

    public abstract void getThumbnail();

    public abstract void notifyDeviceState();

    public abstract void startMetaData(MetaDataListener listener);

    public abstract void stopMetaData();

    /** Opens the session with the camera of that id (its lens). */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
        openCamera(cameraId);
    }

    public void setPreviewSurface(Surface surface) {
        setSurface(surface);
    }

    public void setPreviewSize(int width, int height) {
        setPreviewDisplay(width, height);
    }

    public void takeLiveSnapshot() {
        takeLiveSnapShot();
    }

    public void getRecordingState() {
        getRecordingStatus();
    }

    /** A null listener stops the manual metadata. */
    public void setMetaDataListener(MetaDataListener listener) {
        if (listener == null) {
            stopMetaData();
        } else {
            startMetaData(listener);
        }
    }

    /**
     * The state code that a recording answer hands on: 0 for success, else the camera's numeric
     * error code (601 too hot, ...), or 1 for an error without a number.
     */
    public int checkVideoState(boolean success, String errorCode) {
        if (success) {
            return 0;
        }
        if (errorCode != null) {
            try {
                return Integer.parseInt(errorCode.trim());
            } catch (NumberFormatException e) {
                return 1;
            }
        }
        return 1;
    }
}
