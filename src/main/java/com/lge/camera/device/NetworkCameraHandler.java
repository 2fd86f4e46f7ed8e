/*
 * Runs camera commands for a network camera on a looper thread and forwards them to an OscCamera,
 * blocking some of them until the camera reports a result. handleMessage dispatches on msg.what.
 * Blocking cases clear mRequestDone, issue the call, then park in waitRequestDone. The result
 * methods of mNetworkCameraCallback set the flag and notify waitRequestDoneLock. If no result
 * arrives, the NetworkCameraMonitor calls onDetectedLockup, which reports an error and frees the
 * waiter. Message 1 must come first, after setNetwork, because it creates mOscCamera and the
 * monitor that almost every other path uses.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Network;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lge.camera.app.OscCameraModule;
import com.lge.camera.util.CamLog;
import com.lge.externalcamera.NetworkCameraCallback;
import com.lge.externalcamera.OscCamera;
import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.options.OscParameters;

import java.util.HashMap;

/**
 * Implements the lockup listener so the monitor built in message 1 can call back into
 * onDetectedLockup on this same handler object.
 */
public class NetworkCameraHandler extends DefaultNetworkCameraHandler implements NetworkCameraMonitor.LockupMonitorListener {
    /**
     * Snapshot filled only by message 202 and returned by getParameters; it stays null until that
     * message has run.
     */
    private OscParameters mParameters = null;
    /**
     * Written by the open, start-preview and take-picture result callbacks, and set to false by
     * message 106 when its holder is null; read through isSuccessRequest.
     */
    private boolean mIsSuccessRequest = false;
    /**
     * Cleared before each blocking request and set by whichever callback ends it; volatile because
     * the waiting thread and the callbacks both touch it.
     */
    private volatile boolean mRequestDone = false;
    private OscCamera mOscCamera = null;
    /**
     * Taken from arg1 of the open message and passed back in the open-failure and open-timeout
     * reports.
     */
    private int mCurrentCameraId = 0;
    /**
     * A Surface this handler created around a SurfaceTexture; it is released when replaced by
     * message 101 or when the camera is released.
     */
    private Surface mSurface = null;
    /**
     * Set from msg.obj of message 1; used for open failure and as the second choice in
     * onDetectedLockup.
     */
    private CameraManagerBase.CameraOpenErrorCallback mCameraOpenErrorCallback = null;
    private OscCameraModule.NetworkCameraErrorCallback mErrorCallback = null;
    private Camera.ShutterCallback mShutterCallback = null;
    private Camera.PictureCallback mPictureCallback = null;
    private Camera.PictureCallback mThumbnailCallback = null;
    private Camera.PreviewCallback mOneShotPreviewCallback = null;
    private CameraManager.RecordingCommandCallback mRecordingCommandCallback = null;
    private CameraManager.StateUpdateCallback mStateUpdateCallback = null;
    private CameraManager.ParametersUpdateCallback mParametersUpdateCallback = null;
    private NetworkCameraMonitor mNetworkCameraMonitor = null;
    private CameraManager.ThumbnailUpdateCallback mThumbnailUpdateCallback = null;
    private CameraManager.PreviewInfoCallback mPreviewInfoCallback = null;
    /**
     * Filled lazily by getErrorString and used only to build log text.
     */
    private final HashMap<Integer, String> mErrorStringMap = new HashMap<>();
    /**
     * Given to the OscCamera constructor in message 1, so setNetwork must run before open; release
     * clears it back to null.
     */
    private Network mNetwork = null;
    /**
     * Shared by the handler thread, which waits, and the result callbacks, which notify. A
     * callback that ends a blocking request must set mRequestDone and notifyAll here, or that request stays blocked
     * until onDetectedLockup fires.
     */
    final Object waitRequestDoneLock = new Object();
    /**
     * Handed to each new OscCamera on open. The result methods that end a blocking request (open,
     * start and stop preview, command, errors, set option) set mRequestDone and notify; the rest
     * only forward to callbacks registered by messages.
     */
    NetworkCameraCallback mNetworkCameraCallback = new NetworkCameraCallback() {
        public void onOpenResult(boolean success) {
            CamLog.d("OscCameraApp", "onOpenResult success : " + success);
            NetworkCameraHandler.this.mIsSuccessRequest = success;
            // Same as !success && callback != null, so the failure is reported only when the open
            // failed and a callback was registered.
            if (!(success || NetworkCameraHandler.this.mCameraOpenErrorCallback == null)) {
                NetworkCameraHandler.this.mCameraOpenErrorCallback.onDeviceOpenFailure(NetworkCameraHandler.this.mCurrentCameraId);
            }
            // Wakes the handler thread waiting in message 1 whether the open succeeded or not.
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        public void onStartPreviewResult(boolean success, int errorCode) {
            CamLog.d("OscCameraApp", "onStartPreviewResult success : " + success + " , errorCode : " + errorCode);
            NetworkCameraHandler.this.mIsSuccessRequest = success;
            if (success) {
                // The preview frame carries no data and no camera and only signals that preview
                // started; this assumes message 108 registered the one-shot callback before
                // message 102.
                NetworkCameraHandler.this.mOneShotPreviewCallback.onPreviewFrame(null, null);
            } else {
                // Assumes message 464 has registered mErrorCallback before the preview starts.
                NetworkCameraHandler.this.mErrorCallback.onError(errorCode, null);
            }
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        // Does not touch the wait lock, because take-picture requests are posted runnables that
        // nothing blocks on.
        public void onTakePictureResult(boolean success, String pictureUri, byte[] thumbnail) {
            CamLog.d("OscCameraApp", "onTakePictureResult success : " + success);
            NetworkCameraHandler.this.mIsSuccessRequest = success;
            if (success) {
                if (NetworkCameraHandler.this.mPictureCallback != null) {
                    // The jpeg callback receives the picture URI's bytes in the platform default
                    // charset, not image data.
                    NetworkCameraHandler.this.mPictureCallback.onPictureTaken(pictureUri.getBytes(), null);
                }
                if (NetworkCameraHandler.this.mThumbnailCallback != null) {
                    NetworkCameraHandler.this.mThumbnailCallback.onPictureTaken(thumbnail, null);
                }
            } else if (NetworkCameraHandler.this.mPictureCallback != null) {
                // On failure only the jpeg callback hears of it, with null data; the thumbnail
                // callback is not called.
                NetworkCameraHandler.this.mPictureCallback.onPictureTaken(null, null);
            }
        }

        // The recording callbacks only forward results, since messages 701 to 705 do not wait.
        public void onRecordingStartState(boolean success, int remainTime, int recordingTime, int maxTime, int errorCode) {
            CamLog.d("OscCameraApp", "onRecordingStartState");
            if (NetworkCameraHandler.this.mRecordingCommandCallback != null) {
                NetworkCameraHandler.this.mRecordingCommandCallback.onStartResult(success, remainTime, recordingTime, maxTime, errorCode);
            }
        }

        public void onRecordingResumeState(boolean success, int remainTime, int recordingTime, int errorCode) {
            CamLog.d("OscCameraApp", "onRecordingResumeState");
            if (NetworkCameraHandler.this.mRecordingCommandCallback != null) {
                NetworkCameraHandler.this.mRecordingCommandCallback.onResumeResult(success, remainTime, recordingTime, errorCode);
            }
        }

        public void onRecordingStopResult(boolean success, String pictureUri, byte[] thumbnail, String cameraState) {
            CamLog.d("OscCameraApp", "onRecordingStopResult");
            if (NetworkCameraHandler.this.mRecordingCommandCallback != null) {
                NetworkCameraHandler.this.mRecordingCommandCallback.onStopResult(success, pictureUri, thumbnail, cameraState);
            }
        }

        public void onRecordingPauseResult(boolean success) {
            CamLog.d("OscCameraApp", "onRecordingPauseResult");
            if (NetworkCameraHandler.this.mRecordingCommandCallback != null) {
                NetworkCameraHandler.this.mRecordingCommandCallback.onPauseResult(success);
            }
        }

        public void onRecordingState(boolean recording, boolean isPaused, int remainTime, int recordingTime, int maxTime) {
            CamLog.d("OscCameraApp", "onRecordingState");
            if (NetworkCameraHandler.this.mRecordingCommandCallback != null) {
                NetworkCameraHandler.this.mRecordingCommandCallback.onState(recording, isPaused, remainTime, recordingTime, maxTime);
            }
        }

        // Frees the waiter whatever the outcome; success is not copied into mIsSuccessRequest.
        public void onCommandResult(boolean success) {
            CamLog.d("OscCameraApp", "onCommandResult");
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        // Errors also end the pending wait, so a blocked request returns after a failure instead
        // of waiting for the lockup timer.
        public void onErrorCallback(int error) {
            CamLog.d("OscCameraApp", "onErrorCallback error : " + getErrorString(error) + " code : " + error);
            if (NetworkCameraHandler.this.mErrorCallback != null) {
                NetworkCameraHandler.this.mErrorCallback.onError(error, null);
            } else {
                CamLog.d("OscCameraApp", "Don't handle error");
            }
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        // Same as the one-argument form, but also passes the camera state string on to the error
        // callback.
        public void onErrorCallback(int error, String cameraState) {
            CamLog.d("OscCameraApp", "onErrorCallback error : " + getErrorString(error) + " code : " + error + " cameraState : " + cameraState);
            if (NetworkCameraHandler.this.mErrorCallback != null) {
                NetworkCameraHandler.this.mErrorCallback.onError(error, null, cameraState);
            } else {
                CamLog.d("OscCameraApp", "Don't handle error");
            }
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        // Builds the table on first use while it is empty. For example, 300 gives
        // "ERROR_SHOOTING", while 700 is not in the table and gives " Unknown Error", with a
        // leading space.
        private String getErrorString(int error) {
            if (NetworkCameraHandler.this.mErrorStringMap.size() == 0) {
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(100), "ERROR_SESSION");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(200), "ERROR_PREVIEW");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(300), "ERROR_SHOOTING");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(400), "ERROR_STATE");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(500), "ERROR_OPTION");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(600), "ERROR_RECORDING");
                NetworkCameraHandler.this.mErrorStringMap.put(Integer.valueOf(800), "ERROR_UPDATE_TIMER");
            }
            return NetworkCameraHandler.this.mErrorStringMap.get(Integer.valueOf(error)) != null ? (String) NetworkCameraHandler.this.mErrorStringMap.get(Integer.valueOf(error)) : " Unknown Error";
        }

        public void onUpdateState(double batteryLevel, boolean batteryState, String fileChange, boolean storageChanged, String captureStatus, String cameraId) {
            CamLog.d("OscCameraApp", "mStateUpdateCallback");
            if (NetworkCameraHandler.this.mStateUpdateCallback != null) {
                NetworkCameraHandler.this.mStateUpdateCallback.onUpdateState(batteryLevel, batteryState, fileChange, storageChanged, captureStatus, cameraId);
            }
        }

        public void onUpdateParameters() {
            CamLog.d("OscCameraApp", "onUpdateParameter");
            if (NetworkCameraHandler.this.mParametersUpdateCallback != null) {
                NetworkCameraHandler.this.mParametersUpdateCallback.onUpdateParameters();
            }
        }

        public void updateThumbnail(String uri, byte[] thumbnail, boolean isSpherical, boolean isStitched, String type) {
            CamLog.d("OscCameraApp", "updateThumbnail : " + thumbnail);
            if (NetworkCameraHandler.this.mThumbnailUpdateCallback != null) {
                NetworkCameraHandler.this.mThumbnailUpdateCallback.onUpdateThumbnail(uri, thumbnail, isSpherical, isStitched, type);
            }
        }

        // Ends the wait of message 103; the success flag is ignored.
        public void onStopPreviewResult(boolean success) {
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }

        public void onPreviewInfo(int what) {
            // Assumes message 1001 has registered mPreviewInfoCallback.
            NetworkCameraHandler.this.mPreviewInfoCallback.onInfo(what);
        }

        public void onShutterCallback() {
            // Assumes a take-picture or live-snapshot request has stored mShutterCallback first.
            NetworkCameraHandler.this.mShutterCallback.onShutter();
        }

        // Ends the wait of message 201 when it was sent with arg1 == 1; otherwise nothing is
        // waiting and the notify has no effect.
        public void onSetOptionResult(boolean success) {
            CamLog.d("OscCameraApp", "onSetOptionResult");
            if (NetworkCameraHandler.this.mParametersUpdateCallback != null) {
                NetworkCameraHandler.this.mParametersUpdateCallback.onSetOptionResult(success);
            }
            synchronized (NetworkCameraHandler.this.waitRequestDoneLock) {
                NetworkCameraHandler.this.mRequestDone = true;
                NetworkCameraHandler.this.waitRequestDoneLock.notifyAll();
            }
        }
    };

    /**
     * Builds a new handler on every call; nothing is cached or shared.
     */
    public static DefaultNetworkCameraHandler getInstance(Looper looper) {
        return new NetworkCameraHandler(looper);
    }

    NetworkCameraHandler(Looper looper) {
        super(looper);
    }

    /**
     * The callbacks are stored inside the posted runnable, so they are written on the handler
     * thread after earlier queued messages and before takePicture runs. raw is ignored and nothing
     * waits for the result.
     */
    public void requestTakePicture(final Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback postView, final Camera.PictureCallback jpeg) {
        post(new Runnable() {
            public void run() {
                CamLog.d("OscCameraApp", "#### take picture");
                NetworkCameraHandler.this.mShutterCallback = shutter;
                NetworkCameraHandler.this.mPictureCallback = jpeg;
                NetworkCameraHandler.this.mThumbnailCallback = postView;
                NetworkCameraHandler.this.mOscCamera.takePicture();
            }
        });
    }

    /**
     * Works like requestTakePicture but calls takeLiveSnapShot; raw is likewise ignored.
     */
    public void requestLiveSnapShot(final Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback postView, final Camera.PictureCallback jpeg) {
        post(new Runnable() {
            public void run() {
                CamLog.d("OscCameraApp", "#### requestLiveSnapShot");
                NetworkCameraHandler.this.mShutterCallback = shutter;
                NetworkCameraHandler.this.mPictureCallback = jpeg;
                NetworkCameraHandler.this.mThumbnailCallback = postView;
                NetworkCameraHandler.this.mOscCamera.takeLiveSnapShot();
            }
        });
    }

    /**
     * Runs on the caller's thread rather than being posted, and needs mOscCamera from a prior
     * open.
     */
    public void setPreviewDisplaySize(int width, int height) {
        this.mOscCamera.setPreviewDisplaySize(width, height);
    }

    /**
     * Callers clear mRequestDone before issuing the request, so a result that arrives before the
     * wait starts is still seen through the flag. The loop also covers spurious wakeups. The
     * monitor timer runs for the length of the wait, so onDetectedLockup can end it. Returns false
     * only if the thread is interrupted.
     */
    public boolean waitRequestDone() {
        synchronized (this.waitRequestDoneLock) {
            try {
                this.mNetworkCameraMonitor.startTimer();
                while (!this.mRequestDone) {
                    this.waitRequestDoneLock.wait();
                }
                // Reached only once a callback or the lockup path has set the flag.
                this.mNetworkCameraMonitor.stopTimer();
                return true;
            } catch (InterruptedException ex) {
                CamLog.d("OscCameraApp", "waitRequestDone interrupted");
                return false;
            }
        }
    }

    /**
     * Lets other code end a blocked request the same way the result callbacks do.
     */
    public void waitRequestNotify() {
        synchronized (this.waitRequestDoneLock) {
            this.mRequestDone = true;
            this.waitRequestDoneLock.notifyAll();
        }
    }

    /**
     * Returns once every message queued before this call has been handled, because the handler
     * runs the posted runnable in order. Calling it on the handler's own looper thread would block
     * forever, since the runnable could never run.
     */
    public boolean waitDone() {
        final Object waitDoneLock = new Object();
        Runnable unlockRunnable = new Runnable() {
            public void run() {
                synchronized (waitDoneLock) {
                    waitDoneLock.notifyAll();
                }
            }
        };
        // Posting while holding the lock means the runnable cannot notify before wait() begins,
        // because it needs the lock that wait releases.
        synchronized (waitDoneLock) {
            post(unlockRunnable);
            try {
                waitDoneLock.wait();
                return true;
            } catch (InterruptedException ex) {
                CamLog.d("OscCameraApp", "waitDone interrupted");
                return false;
            }
        }
    }

    /**
     * Every RuntimeException is caught and logged, including the one thrown for an unknown
     * msg.what and any null-pointer failure from commands sent before open, so the looper keeps
     * running.
     */
    public void handleMessage(Message msg) {
        // Only case 201 changes this; every other case ignores it.
        boolean waitDone = true;
        try {
            OscParameters param;
            switch (msg.what) {
                case 1:
                    CamLog.d("OscCameraApp", "#### OPEN_CAMERA START");
                    // A fresh OscCamera and monitor are made on every open, with the network that
                    // setNetwork stored.
                    this.mOscCamera = new OscCamera(this.mNetworkCameraCallback, this.mNetwork);
                    this.mNetworkCameraMonitor = new NetworkCameraMonitor(this);
                    this.mCurrentCameraId = msg.arg1;
                    this.mCameraOpenErrorCallback = (CameraManagerBase.CameraOpenErrorCallback) msg.obj;
                    // Reset before open so a true left over from an earlier request cannot let
                    // waitRequestDone return at once.
                    this.mRequestDone = false;
                    this.mOscCamera.open(msg.arg1);
                    waitRequestDone();
                    CamLog.d("OscCameraApp", "#### OPEN_CAMERA END");
                    break;
                case 2:
                    CamLog.d("OscCameraApp", "#### RELEASE START");
                    this.mRequestDone = false;
                    // A false return means the release result is still pending, so a release timer
                    // is armed and the thread waits; a true return skips the wait.
                    if (!this.mOscCamera.release()) {
                        this.mNetworkCameraMonitor.setCameraReleaseTimer();
                        waitRequestDone();
                    }
                    // All per-open state is dropped here, so a new setNetwork and message 1 are
                    // needed before further commands.
                    this.mNetworkCameraMonitor.release();
                    this.mNetworkCameraMonitor = null;
                    if (this.mSurface != null) {
                        this.mSurface.release();
                        this.mSurface = null;
                    }
                    this.mOscCamera = null;
                    this.mNetwork = null;
                    CamLog.d("OscCameraApp", "#### RELEASE END");
                    break;
                case 3:
                    CamLog.d("OscCameraApp", "#### RECONNECT START");
                    this.mRequestDone = false;
                    this.mOscCamera.reconnect();
                    waitRequestDone();
                    CamLog.d("OscCameraApp", "#### RECONNECT END");
                    break;
                // Messages 4 and 5 only log.
                case 4:
                    CamLog.d("OscCameraApp", "#### UNLOCK START");
                    CamLog.d("OscCameraApp", "#### UNLOCK END");
                    break;
                case 5:
                    CamLog.d("OscCameraApp", "#### LOCK START");
                    CamLog.d("OscCameraApp", "#### LOCK END");
                    break;
                case 101:
                    CamLog.d("OscCameraApp", "#### SET_PREVIEW_TEXTURE_ASYNC");
                    // The wrapping Surface is kept in mSurface until it is replaced or the
                    // camera is released.
                    Surface oldSurface = this.mSurface;
                    // The new Surface is set on the camera before the old one is released, so the
                    // camera is never left holding a released surface.
                    this.mSurface = new Surface((SurfaceTexture) msg.obj);
                    this.mOscCamera.setPreviewDisplay(this.mSurface);
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    break;
                case 102:
                    CamLog.d("OscCameraApp", "#### START_PREVIEW_ASYNC START");
                    // Blocks until onStartPreviewResult, an error callback or the lockup path.
                    this.mRequestDone = false;
                    this.mOscCamera.startPreview();
                    waitRequestDone();
                    CamLog.d("OscCameraApp", "#### START_PREVIEW_ASYNC END");
                    break;
                case 103:
                    CamLog.d("OscCameraApp", "#### STOP_PREVIEW START");
                    // Blocks until onStopPreviewResult, an error callback or the lockup path.
                    this.mRequestDone = false;
                    this.mOscCamera.stopPreview();
                    waitRequestDone();
                    CamLog.d("OscCameraApp", "#### STOP_PREVIEW END");
                    break;
                case 104:
                    // Messages 104, 105 and 107 do nothing beyond logging.
                    CamLog.d("OscCameraApp", "#### SET_PREVIEW_CALLBACK_WITH_BUFFER");
                    break;
                case 105:
                    break;
                case 106:
                    CamLog.d("OscCameraApp", "#### SET_PREVIEW_DISPLAY_ASYNC");
                    SurfaceHolder surfaceHolder = (SurfaceHolder) msg.obj;
                    // A null holder records failure and leaves the current display unchanged.
                    if (surfaceHolder == null) {
                        this.mIsSuccessRequest = false;
                        break;
                    }
                    // This surface belongs to the holder and is not stored in mSurface, so release
                    // does not free it.
                    this.mOscCamera.setPreviewDisplay(surfaceHolder.getSurface());
                    break;
                case 107:
                    CamLog.d("OscCameraApp", "#### SET_PREVIEW_CALLBACK");
                    break;
                case 108:
                    CamLog.d("OscCameraApp", "#### SET_ONE_SHOT_PREVIEW_CALLBACK");
                    // The field is not cleared after use, so the same callback fires on every
                    // successful preview start.
                    this.mOneShotPreviewCallback = (Camera.PreviewCallback) msg.obj;
                    break;
                case 201:
                    // msg.obj holds the flattened parameter string, which is rebuilt into a new
                    // OscParameters object.
                    param = new OscParameters();
                    param.unflatten((String) msg.obj);
                    this.mRequestDone = false;
                    this.mOscCamera.setParameters(param);
                    // Only arg1 == 1 blocks. For example, arg1 0 sets waitDone to false and the
                    // case returns right after setParameters, with the outcome arriving later
                    // through onSetOptionResult.
                    if (msg.arg1 != 1) {
                        waitDone = false;
                    }
                    if (waitDone) {
                        waitRequestDone();
                        break;
                    }
                    break;
                case 202:
                    // getParameters returns this field, so callers see fresh values only after
                    // this message has run, for example after waitDone.
                    this.mParameters = this.mOscCamera.getParameters();
                    break;
                case 203:
                    CamLog.d("OscCameraApp", "#### REFRESH_PARAMETERS");
                    break;
                case 204:
                    CamLog.d("OscCameraApp", "#### SET_PARAMETERS_UPDATE_CALLBACK");
                    this.mParametersUpdateCallback = (CameraManager.ParametersUpdateCallback) msg.obj;
                    break;
                case 205:
                    CamLog.d("OscCameraApp", "#### NOTIFY_REMAIN_STORAGE");
                    this.mOscCamera.notifyRemainStorage();
                    break;
                case 206:
                    CamLog.d("OscCameraApp", "#### NOTIFY_STORAGE_INFO");
                    this.mOscCamera.notifyStorageInfo();
                    break;
                case 301:
                    CamLog.d("OscCameraApp", "#### AUTO_FOCUS");
                    ((Camera.AutoFocusCallback) msg.obj).onAutoFocus(true, null);
                    CamLog.d("OscCameraApp", "TIME CHECK : Auto focus [START] - autoFocus()");
                    break;
                case 304:
                    CamLog.d("OscCameraApp", "#### SET_ZOOM_CHANGE_LISTENER");
                    break;
                case 464:
                    CamLog.d("OscCameraApp", "#### SET_ERROR_CALLBACK");
                    this.mErrorCallback = (OscCameraModule.NetworkCameraErrorCallback) msg.obj;
                    break;
                case 501:
                    CamLog.d("OscCameraApp", "#### ENABLE_SHUTTER_SOUND : " + msg.arg1);
                    break;
                case 502:
                    CamLog.d("OscCameraApp", "#### SET_DISPLAY_ORIENTATION");
                    break;
                case 603:
                    // Passes both message arguments straight through to the camera.
                    this.mOscCamera.updateTimer(msg.arg1, msg.arg2);
                    break;
                case 701:
                    // Recording commands do not wait; their results come back through the
                    // recording callbacks.
                    CamLog.d("OscCameraApp", "#### RECORDING_START START");
                    this.mOscCamera.startRecording();
                    break;
                case 702:
                    CamLog.d("OscCameraApp", "#### RECORDING_STOP");
                    this.mOscCamera.stopRecording();
                    break;
                case 703:
                    CamLog.d("OscCameraApp", "#### RECORDING_PAUSE");
                    this.mOscCamera.pauseRecording();
                    break;
                case 704:
                    CamLog.d("OscCameraApp", "#### RECORDING_RESUME");
                    this.mOscCamera.resumeRecording();
                    break;
                case 705:
                    CamLog.d("OscCameraApp", "#### GET_RECORDING_STATE");
                    this.mOscCamera.getRecordingStatus();
                    break;
                case 706:
                    CamLog.d("OscCameraApp", "#### SET_RECORDING_CALLBACK");
                    this.mRecordingCommandCallback = (CameraManager.RecordingCommandCallback) msg.obj;
                    break;
                case 801:
                    CamLog.d("OscCameraApp", "#### SET_STATE_UPDATE_CALLBACK");
                    this.mStateUpdateCallback = (CameraManager.StateUpdateCallback) msg.obj;
                    break;
                case 802:
                    CamLog.d("OscCameraApp", "#### NOTIFY_DEVICE_STATE");
                    this.mOscCamera.notifyDeviceState();
                    break;
                case 901:
                    CamLog.d("OscCameraApp", "#### SET_THUMBNAIL_UPDATE_CALLBACK");
                    this.mThumbnailUpdateCallback = (CameraManager.ThumbnailUpdateCallback) msg.obj;
                    break;
                case 902:
                    CamLog.d("OscCameraApp", "#### GET_THUMBNAIL");
                    this.mOscCamera.getThumbnail();
                    break;
                case 1001:
                    CamLog.d("OscCameraApp", "#### SET_PREVIEW_INFO_CALLBACK");
                    this.mPreviewInfoCallback = (CameraManager.PreviewInfoCallback) msg.obj;
                    break;
                default:
                    // Caught by the handler below and only logged.
                    throw new RuntimeException("Invalid CameraProxy message=" + msg.what);
            }
        } catch (RuntimeException ex) {
            CamLog.d("OscCameraApp", "RuntimeException : " + ex);
        }
    }

    /**
     * Holds the value from the most recent result callback that sets it, or from message 106.
     */
    public boolean isSuccessRequest() {
        return this.mIsSuccessRequest;
    }

    public OscParameters getParameters() {
        return this.mParameters;
    }

    /**
     * Called directly on the caller's thread, not posted; it needs an opened camera.
     */
    public void abort() {
        this.mOscCamera.abort();
    }

    public void setManualCameraMetadataCb(ManualMetaDataManager.CameraMetaDataCallback cb) {
        this.mOscCamera.setManualCameraMetadataCb(cb);
    }

    /**
     * Called by the monitor when a blocking request waits too long. Exactly one report is made:
     * error 100 (ERROR_SESSION in getErrorString) if an error callback exists, else an open
     * timeout, else an abort. Then the waiter is freed and the monitor released.
     */
    public void onDetectedLockup() {
        CamLog.e("OscCameraApp", "Not respond from network");
        if (this.mErrorCallback != null) {
            this.mErrorCallback.onError(100, null);
        } else if (this.mCameraOpenErrorCallback != null) {
            this.mCameraOpenErrorCallback.onDeviceOpenTimeout(this.mCurrentCameraId);
        } else {
            this.mOscCamera.abort();
        }
        // Without this, the handler thread would stay parked in waitRequestDone.
        synchronized (this.waitRequestDoneLock) {
            this.mRequestDone = true;
            this.waitRequestDoneLock.notifyAll();
        }
        if (this.mNetworkCameraMonitor != null) {
            this.mNetworkCameraMonitor.release();
        }
    }

    /**
     * Only stores the field; message 1 reads it when constructing OscCamera, and message 2 clears
     * it.
     */
    public void setNetwork(Network network) {
        CamLog.d("OscCameraApp", "#### SET_NETWORK_FOR_CAMERA START");
        this.mNetwork = network;
        CamLog.d("OscCameraApp", "#### SET_NETWORK_FOR_CAMERA END");
    }
}
