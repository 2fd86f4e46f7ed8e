package com.lge.camera.device;

import com.lge.camera.util.CameraLog;
import com.lge.camera.CameraControl;

/**
 * Passes device results to the callbacks stored on the proxy. Only results that call notifyAll on
 * owner.mLock end an isBusy() wait; for the others, only the watchdog ends it.
 */
class DeviceEventListener implements CameraControl {
    final CameraProxy owner;

    DeviceEventListener(CameraProxy proxy) {
        this.owner = proxy;
    }

    /**
     * Fills the shared table on first use. Codes not in it give " Unknown Error", leading space
     * included.
     */
    private String errorName(int error) {
        if (this.owner.errorNames.size() == 0) {
            this.owner.errorNames.put(100, "ERROR_SESSION");
            this.owner.errorNames.put(200, "ERROR_PREVIEW");
            this.owner.errorNames.put(300, "ERROR_SHOOTING");
            this.owner.errorNames.put(400, "ERROR_STATE");
            this.owner.errorNames.put(500, "ERROR_OPTION");
            this.owner.errorNames.put(600, "ERROR_RECORDING");
            this.owner.errorNames.put(800, "ERROR_UPDATE_TIMER");
        }
        String name = " Unknown Error";
        if (this.owner.errorNames.get(error) != null) {
            return this.owner.errorNames.get(error);
        }
        return name;
    }

    @Override
    public void stopPreview() {
        // Sent on as the shutter event, so a picture task must have stored a shutter callback
        // first.
        this.owner.mShutterCallback.onShutter();
    }

    @Override
    public void startPreview() {
        CameraLog.info(
                "OscCameraApp", "onUpdateParameter");
        if (this.owner.mParametersCallback != null) {
            this.owner.mParametersCallback.onParametersUpdated();
        }
    }

    @Override
    public void setGpsData(double value, boolean state, String provider, boolean flag, String jpegData, String shotMode) {
        CameraLog.info(
                "OscCameraApp", "mStateUpdateCallback");
        if (this.owner.mStateCallback != null) {
            this.owner.mStateCallback.onStateUpdated(value, state, provider, flag, jpegData, shotMode);
        }
    }

    /**
     * Error result: reports the code if an error callback is set, then always wakes the waiting
     * looper thread.
     */
    @Override
    public void setZoom(int error) {
        CameraLog.info(
                "OscCameraApp", "onErrorCallback error : " + errorName(error) + " code : " + error);
        if (this.owner.mErrorCallback != null) {
            this.owner.mErrorCallback.onError(error, null);
        } else {
            CameraLog.info(
                    "OscCameraApp", "Don't handle error");
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    /**
     * Same as setZoom, but the error callback also receives the camera state message.
     */
    @Override
    public void setParameter(int error, String message) {
        CameraLog.info(
                "OscCameraApp", "onErrorCallback error : "
                + errorName(error)
                + " code : "
                + error
                + " cameraState : "
                + message);
        if (this.owner.mErrorCallback != null) {
            this.owner.mErrorCallback.onNetworkCameraError(error, null, message);
        } else {
            CameraLog.info(
                    "OscCameraApp", "Don't handle error");
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    @Override
    public void saveFile(String filename, byte[] jpeg, boolean compressed, boolean degrees, String time) {
        CameraLog.info(
                "OscCameraApp", "updateThumbnail : " + jpeg);
        if (this.owner.mThumbnailCallback != null) {
            this.owner.mThumbnailCallback.onThumbnailUpdated(filename, jpeg, compressed, degrees, time);
        }
    }

    /**
     * Open result. mOpened is written before the wakeup, so openCamera sees the outcome once
     * message 1 ends. Only a failure is reported to the open callback.
     */
    @Override
    public void setMute(boolean opened) {
        CameraLog.info(
                "OscCameraApp", "onOpenResult success : " + opened);
        this.owner.mOpened = opened;
        if (!opened && this.owner.mOpenCallback != null) {
            this.owner.mOpenCallback.onDeviceOpenFailure(this.owner.mCameraId);
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    /**
     * Preview start result. Success is signalled by a null frame to the one-shot preview callback;
     * failure sends the code to the error callback.
     */
    @Override
    public void setFlashMode(boolean state, int error) {
        CameraLog.info(
                "OscCameraApp", "onStartPreviewResult success : " + state + " , errorCode : " + error);
        this.owner.mOpened = state;
        if (state) {
            if (this.owner.mPreviewCallback != null) {
                this.owner.mPreviewCallback.onPreviewFrame(null, null);
            }
        } else if (this.owner.mErrorCallback != null) {
            this.owner.mErrorCallback.onError(error, null);
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    @Override
    public void setExposure(boolean state, int shotMode, int interval, int count) {
        CameraLog.info(
                "OscCameraApp", "onRecordingResumeState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onResumeResult(state, shotMode, interval, count);
        }
    }

    @Override
    public void setFocusArea(boolean state, int end, int filesize, int elapsed, int videomode) {
        CameraLog.info(
                "OscCameraApp", "onRecordingStartState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStartResult(state, end, filesize, elapsed, videomode);
        }
    }

    /**
     * Picture result. The JPEG arrives as a String and becomes bytes in the platform default
     * charset. On failure the picture callback gets null and the postview is skipped. This does
     * not end an isBusy() wait.
     */
    @Override
    public void setThumbnail(boolean opened, String jpeg, byte[] thumbnail) {
        CameraLog.info(
                "OscCameraApp", "onTakePictureResult success : " + opened);
        this.owner.mOpened = opened;
        if (opened) {
            if (this.owner.mPictureCallback != null) {
                this.owner.mPictureCallback.onPictureTaken(jpeg.getBytes(), null);
            }
            if (this.owner.mPostViewCallback != null) {
                this.owner.mPostViewCallback.onPictureTaken(thumbnail, null);
            }
        } else if (this.owner.mPictureCallback != null) {
            this.owner.mPictureCallback.onPictureTaken(null, null);
        }
    }

    @Override
    public void setThumbnailWithName(boolean opened, String jpeg, byte[] thumbnail, String filename) {
        CameraLog.info(
                "OscCameraApp", "onRecordingStopResult");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStopResult(opened, jpeg, thumbnail, filename);
        }
    }

    @Override
    public void setRecordingOptions(boolean state, boolean zoomlevel, int hour, int min, int second) {
        CameraLog.info(
                "OscCameraApp", "onRecordingState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStateResult(state, zoomlevel, hour, min, second);
        }
    }

    @Override
    public void setAutoFocus(boolean state) {
        CameraLog.info(
                "OscCameraApp", "onRecordingPauseResult");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onPauseResult(state);
        }
    }

    /**
     * Needs the preview info callback from message 1001 to be set first.
     */
    @Override
    public void setPreviewSize(int number) {
        this.owner.mPreviewInfoCallback.onValueChanged(number);
    }

    /**
     * Generic command result; it only wakes the waiting looper thread.
     */
    @Override
    public void setAutoExposureLock(boolean opened) {
        CameraLog.info(
                "OscCameraApp", "onCommandResult");
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    /**
     * Only wakes the waiting looper thread.
     */
    @Override
    public void setAutoWhiteBalanceLock(boolean opened) {
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    /**
     * Option result: passes the outcome to the parameters listener, then wakes any isBusy() wait.
     */
    @Override
    public void setSteadyVideo(boolean opened) {
        CameraLog.info(
                "OscCameraApp", "onSetOptionResult");
        if (this.owner.mParametersCallback != null) {
            this.owner.mParametersCallback.onSetOptionResult(opened);
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }
}
