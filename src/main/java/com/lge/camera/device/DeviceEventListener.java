/*
 * Receives the network camera device's results and forwards each to the callback CameraProxy
 * stored for it; most handlers skip a callback that is absent. Results that end a waited request
 * (open, start and stop preview, command, option, and both error forms) call notifyAll on the
 * proxy's mLock to end the handler thread's isBusy wait. Recording, picture, thumbnail, state and
 * parameter updates do not. The open, start-preview and take-picture results also update mOpened,
 * which openCamera reads.
 */
package com.lge.camera.device;

import com.lge.camera.util.CameraLog;
import com.lge.camera.CameraControl;

class DeviceEventListener implements CameraControl {
    /**
     * The owner's callback fields, lock and error-name table are read and written directly.
     */
    final CameraProxy owner;

    DeviceEventListener(CameraProxy proxy) {
        this.owner = proxy;
    }

    /**
     * On first use, while the owner's table is empty, this fills it, then looks up the code. For
     * example, 300 gives ERROR_SHOOTING, while an unlisted code such as 700 gives the fallback
     * with its leading space. The result is used only in log text.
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
    public void onShutter() {
        // There is no null check here: a picture or snapshot task must have stored the shutter
        // callback before the device reports a shutter.
        this.owner.mShutterCallback.onShutter();
    }

    @Override
    public void onUpdateParameter() {
        CameraLog.info(
                "OscCameraApp", "onUpdateParameter");
        if (this.owner.mParametersCallback != null) {
            this.owner.mParametersCallback.onParametersUpdated();
        }
    }

    @Override
    public void onStateUpdate(double battery, boolean charging, String name, boolean extraFlag, String text, String extra) {
        CameraLog.info(
                "OscCameraApp", "mStateUpdateCallback");
        if (this.owner.mStateCallback != null) {
            this.owner.mStateCallback.onStateUpdated(battery, charging, name, extraFlag, text, extra);
        }
    }

    @Override
    public void onError(int error) {
        CameraLog.info(
                "OscCameraApp", "onErrorCallback error : " + errorName(error) + " code : " + error);
        // The wait ends whether or not an error callback exists, so a failing request does not
        // hold the handler thread until the watchdog fires.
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
     * Same as onError, but the error callback also receives the camera state message.
     */
    @Override
    public void onErrorWithState(int error, String message) {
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
    public void onUpdateThumbnail(String url, byte[] thumbnail, boolean isVideo, boolean isLast, String thumbnailUrl) {
        CameraLog.info(
                "OscCameraApp", "updateThumbnail : " + thumbnail);
        if (this.owner.mThumbnailCallback != null) {
            this.owner.mThumbnailCallback.onThumbnailUpdated(url, thumbnail, isVideo, isLast, thumbnailUrl);
        }
    }

    @Override
    public void onOpenResult(boolean opened) {
        CameraLog.info(
                "OscCameraApp", "onOpenResult success : " + opened);
        // This is stored before the notify, so once the handler's wait ends and openCamera's
        // isReady returns, isRecording sees this result.
        this.owner.mOpened = opened;
        // Only a failure goes to the open callback; on success openCamera returns a messenger
        // instead.
        if (!opened && this.owner.mOpenCallback != null) {
            this.owner.mOpenCallback.onDeviceOpenFailure(this.owner.mCameraId);
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    @Override
    public void onStartPreviewResult(boolean success, int error) {
        CameraLog.info(
                "OscCameraApp", "onStartPreviewResult success : " + success + " , errorCode : " + error);
        // A failed start also clears mOpened. On success the one-shot preview callback gets null
        // data and a null camera; on failure the error callback gets the device's error code.
        this.owner.mOpened = success;
        if (success) {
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
    public void onRecordingResumeState(boolean success, int saveState, int errorTime, int videoState) {
        // Recording results only forward to the recording callback; recording requests never wait,
        // so none of these handlers touches mLock.
        CameraLog.info(
                "OscCameraApp", "onRecordingResumeState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onResumeResult(success, saveState, errorTime, videoState);
        }
    }

    @Override
    public void onRecordingStartState(boolean success, int state, int elapsedTime, int allowedTime, int videoState) {
        CameraLog.info(
                "OscCameraApp", "onRecordingStartState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStartResult(success, state, elapsedTime, allowedTime, videoState);
        }
    }

    @Override
    public void onTakePictureResult(boolean success, String jpeg, byte[] thumbnail) {
        CameraLog.info(
                "OscCameraApp", "onTakePictureResult success : " + success);
        // Unlike the preview result, this does not notify mLock, because picture requests run as
        // posted tasks and never wait in isBusy.
        this.owner.mOpened = success;
        if (success) {
            if (this.owner.mPictureCallback != null) {
                // The JPEG arrives as a String and becomes bytes through String.getBytes with the
                // platform default charset; the postview callback gets the thumbnail bytes.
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
    public void onRecordingStopResult(boolean success, String url, byte[] thumbnail, String errorState) {
        CameraLog.info(
                "OscCameraApp", "onRecordingStopResult");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStopResult(success, url, thumbnail, errorState);
        }
    }

    @Override
    public void onRecordingState(boolean isRecording, boolean isPaused, int runningTime, int duration, int rawOrigin) {
        CameraLog.info(
                "OscCameraApp", "onRecordingState");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onStateResult(isRecording, isPaused, runningTime, duration, rawOrigin);
        }
    }

    @Override
    public void onRecordingPauseResult(boolean isPaused) {
        CameraLog.info(
                "OscCameraApp", "onRecordingPauseResult");
        if (this.owner.mRecordingCallback != null) {
            this.owner.mRecordingCallback.onPauseResult(isPaused);
        }
    }

    @Override
    public void onPreviewInfo(int info) {
        // There is no null check here: message 1001 must have stored the callback before the
        // device sends preview info.
        this.owner.mPreviewInfoCallback.onValueChanged(info);
    }

    @Override
    public void onCommandResult(boolean success) {
        CameraLog.info(
                "OscCameraApp", "onCommandResult");
        // The success flag is ignored; any command result just ends the current wait.
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    @Override
    public void onStopPreviewResult(boolean success) {
        // As with command results, the flag is ignored and only the wait ends.
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }

    @Override
    public void onSetOptionResult(boolean success) {
        CameraLog.info(
                "OscCameraApp", "onSetOptionResult");
        // The outcome goes to the parameters listener before any pending wait is ended.
        if (this.owner.mParametersCallback != null) {
            this.owner.mParametersCallback.onSetOptionResult(success);
        }
        synchronized (this.owner.mLock) {
            this.owner.mLock.notifyAll();
        }
    }
}
