/*
 * Every camera request runs on the handler's looper thread. Callers post numbered messages or
 * Runnable tasks, and handleMessage turns each into a call on the OscCamera device, which message
 * 1 creates and message 2 clears. A request that needs an answer is sent while holding mLock and
 * then waits in isBusy. DeviceEventListener, which the device reports to, or the watchdog timeout
 * calls notifyAll on mLock to end that wait. Callbacks registered by message are kept in fields
 * that DeviceEventListener reads when results arrive.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Network;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lge.camera.app.NetworkCameraErrorCallback;
import com.lge.camera.util.CameraLog;
import com.lge.c.camera.MetaDataListener;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.CameraControl;
import com.lge.camera.OscCamera;

import java.util.HashMap;

/**
 * Handler that runs camera requests against the network camera device on its looper thread.
 */
public class CameraProxy extends CameraHandler implements WatchDogListener {
    /**
     * Only message 202 fills this, and getParameters returns it as it stands, so it is null until
     * that message has run.
     */
    private CameraParameters mParameters = null;
    /**
     * The device's open, start-preview and take-picture results set this, and message 106 with a
     * null holder clears it. openCamera reads it through isRecording to choose between returning a
     * messenger and releasing.
     */
    boolean mOpened = false;
    /**
     * Message 1 creates this and message 2 sets it to null. Methods that call it from the caller's
     * thread need it to exist at that moment.
     */
    OscCamera mDevice = null;
    int mCameraId = 0;
    private Surface mSurface = null;
    DeviceOpenListener mOpenCallback = null;
    NetworkCameraErrorCallback mErrorCallback = null;
    Camera.ShutterCallback mShutterCallback = null;
    Camera.PictureCallback mPictureCallback = null;
    Camera.PictureCallback mPostViewCallback = null;
    PreviewForwarder mPreviewCallback = null;
    ShotCallback mRecordingCallback = null;
    MetadataCallback mStateCallback = null;
    StateListener mParametersCallback = null;
    private WatchDog mWatchDog = null;
    ImageDataCallback mThumbnailCallback = null;
    ValueListener mPreviewInfoCallback = null;
    /**
     * A code-to-name table that DeviceEventListener fills on first use, only for log text.
     */
    final HashMap<Integer, String> errorNames = new HashMap<>();
    private Network mNetwork = null;
    /**
     * The monitor shared by the handler thread waiting in isBusy and every answer path that calls
     * notifyAll.
     */
    final Object mLock = new Object();
    /**
     * Message 1 hands this to the new device, so the device's results land in this proxy's fields.
     */
    CameraControl mDeviceListener = new DeviceEventListener(this);

    CameraProxy(Looper looper) {
        super(looper);
    }

    public static CameraHandler create2(Looper looper) {
        return new CameraProxy(looper);
    }

    @Override
    public void setPreviewSize(int width, int height) {
        // This calls the device directly on the caller's thread, so message 1 must already have
        // created it.
        this.mDevice.setPreviewDisplay(width, height);
    }

    @Override
    public void setPictureCallbacks(Camera.ShutterCallback shutter  , Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        // The raw callback is dropped. The task stores the other three callbacks on the looper
        // thread before asking the device for a picture, so they are in place when its results
        // arrive.
        post(new TakePictureTask(this, shutter, jpeg, postview));
    }

    @Override
    public void bindNetwork(Network network) {
        CameraLog.info(
                "OscCameraApp", "#### SET_NETWORK_FOR_CAMERA START");
        // The network is only stored here. Message 1 hands it to the new device, so it must be
        // bound before the open request is queued, as openCamera does.
        this.mNetwork = network;
        CameraLog.info(
                "OscCameraApp", "#### SET_NETWORK_FOR_CAMERA END");
    }

    @Override
    public void setListener(MetaDataListener callback) {
        this.mDevice.setMetaDataListener(callback);
    }

    @Override
    public boolean isReady() {
        // Because obj is held while posting, NotifyTask cannot reach its notifyAll until wait has
        // released the monitor, so the wakeup is not missed. The looper handles posts in order, so
        // a return means all earlier messages are done. The result is false only if the wait is
        // interrupted.
        Object obj = new Object();
        Runnable notify = new NotifyTask(this, obj);
        boolean result;
        synchronized (obj) {
            post(notify);
            try {
                obj.wait();
                result = true;
            } catch (InterruptedException e) {
                CameraLog.info(
                        "OscCameraApp", "waitDone interrupted");
                result = false;
            }
        }
        return result;
    }

    @Override
    public void setRawCallbacks(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        // This works like setPictureCallbacks, except the task asks for a live snapshot; the raw
        // callback is dropped here too.
        post(new LiveSnapshotTask(this, shutter, jpeg, postview));
    }

    @Override
    public boolean isBusy() {
        // This runs on the looper thread while that thread already holds mLock. The watchdog timer
        // runs only across the wait, so a device that never answers ends in onTimeout, which also
        // notifies mLock. The result is true on any wakeup, whether an answer, an error or a
        // timeout, and false only on interrupt.
        boolean result = true;
        synchronized (this.mLock) {
            try {
                this.mWatchDog.resetTimer();
                this.mLock.wait();
                this.mWatchDog.stopTimer();
            } catch (InterruptedException e) {
                result = false;
                CameraLog.info(
                        "OscCameraApp", "waitRequestDone interrupted");
            }
        }
        return result;
    }

    @Override
    public void pause() {
        synchronized (this.mLock) {
            // This wakes a pending isBusy wait on the looper thread without any device answer, so
            // the current request stops waiting.
            this.mLock.notifyAll();
        }
    }

    @Override
    public void resume() {
        // The task is posted, so interval shooting starts on the looper thread after any requests
        // already queued.
        post(new StartIntervalTask(this));
    }

    @Override
    public void stop() {
        post(new StopIntervalTask(this));
    }

    @Override
    public void release() {
        // This runs directly on the caller's thread, unlike message 2. It leaves the watchdog,
        // surface and fields untouched.
        this.mDevice.release();
    }

    @Override
    public boolean isRecording() {
        // This returns mOpened, the last stored open, preview or picture result.
        return this.mOpened;
    }

    @Override
    public CameraParameters getParameters() {
        return this.mParameters;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any RuntimeException, including the one thrown for an unknown code or by a call on a
        // null device, is only logged, so the looper keeps handling messages.
        try {
            switch (msg.what) {
                case 1:
                    CameraLog.info(
                            "OscCameraApp", "#### OPEN_CAMERA START");
                    // The device and watchdog are recreated on each open, and bindNetwork must
                    // already have set mNetwork.
                    this.mDevice = new OscCamera(this.mDeviceListener, this.mNetwork);
                    this.mWatchDog = new WatchDog(this);
                    this.mCameraId = msg.arg1;
                    // These are kept so onTimeout and a failed open result can report against this
                    // camera id.
                    this.mOpenCallback = (DeviceOpenListener) msg.obj;
                    // Each request that is waited for goes out under the lock, so an answer cannot
                    // notify before the wait.
                    synchronized (this.mLock) {
                        this.mDevice.setCameraId(msg.arg1);
                        isBusy();
                    }
                    CameraLog.info(
                            "OscCameraApp", "#### OPEN_CAMERA END");
                    break;
                case 2:
                    CameraLog.info(
                            "OscCameraApp", "#### RELEASE START");
                    // A device that closes its session at once is dropped; else the close is
                    // awaited with the short timeout.
                    synchronized (this.mLock) {
                        if (!this.mDevice.release()) {
                            this.mWatchDog.useShortTimeout();
                            isBusy();
                        }
                    }
                    // After this, mDevice is null, so any later message that touches the device
                    // throws and is only logged until message 1 runs again.
                    this.mWatchDog.release();
                    this.mWatchDog = null;
                    this.mDevice = null;
                    this.mNetwork = null;
                    if (this.mSurface != null) {
                        this.mSurface.release();
                        this.mSurface = null;
                    }
                    CameraLog.info(
                            "OscCameraApp", "#### RELEASE END");
                    break;
                case 3:
                    CameraLog.info(
                            "OscCameraApp", "#### RECONNECT START");
                    // Like the open request, this waits until the device answers or the watchdog
                    // fires.
                    synchronized (this.mLock) {
                        this.mDevice.requestSync();
                        isBusy();
                    }
                    CameraLog.info(
                            "OscCameraApp", "#### RECONNECT END");
                    break;
                case 4:
                    // Codes 4 and 5 only log; no device call is made.
                    CameraLog.info(
                            "OscCameraApp", "#### UNLOCK START");
                    CameraLog.info(
                            "OscCameraApp", "#### UNLOCK END");
                    break;
                case 5:
                    CameraLog.info(
                            "OscCameraApp", "#### LOCK START");
                    CameraLog.info(
                            "OscCameraApp", "#### LOCK END");
                    break;
                case 101:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PREVIEW_TEXTURE_ASYNC");
                    // The old surface is released only after the device has been switched to the
                    // new one.
                    Surface previous = this.mSurface;
                    this.mSurface = new Surface((SurfaceTexture) msg.obj);
                    this.mDevice.setPreviewSurface(this.mSurface);
                    if (previous != null) {
                        previous.release();
                    }
                    break;
                case 102:
                    CameraLog.info(
                            "OscCameraApp", "#### START_PREVIEW_ASYNC START");
                    synchronized (this.mLock) {
                        this.mDevice.startPreview();
                        isBusy();
                    }
                    CameraLog.info(
                            "OscCameraApp", "#### START_PREVIEW_ASYNC END");
                    break;
                case 103:
                    CameraLog.info(
                            "OscCameraApp", "#### STOP_PREVIEW START");
                    synchronized (this.mLock) {
                        this.mDevice.stopPreview();
                        isBusy();
                    }
                    CameraLog.info(
                            "OscCameraApp", "#### STOP_PREVIEW END");
                    break;
                case 104:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PREVIEW_CALLBACK_WITH_BUFFER");
                    break;
                case 105:
                    break;
                case 106:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PREVIEW_DISPLAY_ASYNC");
                    SurfaceHolder holder = (SurfaceHolder) msg.obj;
                    if (holder != null) {
                        this.mDevice.setPreviewSurface(holder.getSurface());
                        break;
                    }
                    // A null holder leaves the surface as it is and only marks the camera as not
                    // opened, so isRecording then returns false.
                    this.mOpened = false;
                    break;
                case 107:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PREVIEW_CALLBACK");
                    break;
                case 108:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_ONE_SHOT_PREVIEW_CALLBACK");
                    // On a successful preview start this callback is called with null arguments;
                    // close cancels and clears it.
                    this.mPreviewCallback = (PreviewForwarder) msg.obj;
                    break;
                case 201:
                    // msg.obj is a flattened parameter string. If arg1 is 1 the handler waits for
                    // the device's answer; any other value returns as soon as the parameters are
                    // sent.
                    CameraParameters parameters = new CameraParameters();
                    parameters.unflatten((String) msg.obj);
                    synchronized (this.mLock) {
                        this.mDevice.setParameters(parameters);
                        if (msg.arg1 == 1) {
                            isBusy();
                        }
                    }
                    break;
                case 202:
                    // This copies into the field that getParameters hands to other threads.
                    this.mParameters = this.mDevice.getParameters();
                    break;
                case 203:
                    CameraLog.info(
                            "OscCameraApp", "#### REFRESH_PARAMETERS");
                    break;
                case 204:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PARAMETERS_UPDATE_CALLBACK");
                    this.mParametersCallback = (StateListener) msg.obj;
                    break;
                case 205:
                    CameraLog.info(
                            "OscCameraApp", "#### NOTIFY_REMAIN_STORAGE");
                    this.mDevice.notifyRemainStorage();
                    break;
                case 206:
                    CameraLog.info(
                            "OscCameraApp", "#### NOTIFY_STORAGE_INFO");
                    this.mDevice.notifyStorageInfo();
                    break;
                // Success is reported to the caller at once, without asking the device.
                case 301:
                    CameraLog.info(
                            "OscCameraApp", "#### AUTO_FOCUS");
                    ((Camera.AutoFocusCallback) msg.obj).onAutoFocus(true, null);
                    CameraLog.info(
                            "OscCameraApp", "TIME CHECK : Auto focus [START] - autoFocus()");
                    break;
                case 304:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_ZOOM_CHANGE_LISTENER");
                    break;
                case 464:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_ERROR_CALLBACK");
                    this.mErrorCallback = (NetworkCameraErrorCallback) msg.obj;
                    break;
                case 501:
                    CameraLog.info(
                            "OscCameraApp", "#### ENABLE_SHUTTER_SOUND : " + msg.arg1);
                    break;
                case 502:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_DISPLAY_ORIENTATION");
                    break;
                case 603:
                    this.mDevice.setPreviewSize(msg.arg1, msg.arg2);
                    break;
                // The recording requests do not wait; their outcomes arrive later through the
                // recording callback stored by message 706.
                case 701:
                    CameraLog.info(
                            "OscCameraApp", "#### RECORDING_START START");
                    this.mDevice.startRecording();
                    break;
                case 702:
                    CameraLog.info(
                            "OscCameraApp", "#### RECORDING_STOP");
                    this.mDevice.stopRecording();
                    break;
                case 703:
                    CameraLog.info(
                            "OscCameraApp", "#### RECORDING_PAUSE");
                    this.mDevice.pauseRecording();
                    break;
                case 704:
                    CameraLog.info(
                            "OscCameraApp", "#### RECORDING_RESUME");
                    this.mDevice.resumeRecording();
                    break;
                case 705:
                    CameraLog.info(
                            "OscCameraApp", "#### GET_RECORDING_STATE");
                    this.mDevice.getRecordingState();
                    break;
                case 706:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_RECORDING_CALLBACK");
                    this.mRecordingCallback = (ShotCallback) msg.obj;
                    break;
                case 707:
                    CameraLog.info(
                            "OscCameraApp", "#### CANCEL_RECORDING_REQUEST");
                    this.mDevice.cancelRecordingRequest();
                    break;
                case 801:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_STATE_UPDATE_CALLBACK");
                    this.mStateCallback = (MetadataCallback) msg.obj;
                    break;
                case 802:
                    CameraLog.info(
                            "OscCameraApp", "#### NOTIFY_DEVICE_STATE");
                    this.mDevice.notifyDeviceState();
                    break;
                case 901:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_THUMBNAIL_UPDATE_CALLBACK");
                    this.mThumbnailCallback = (ImageDataCallback) msg.obj;
                    break;
                case 902:
                    CameraLog.info(
                            "OscCameraApp", "#### GET_THUMBNAIL");
                    this.mDevice.getThumbnail();
                    break;
                case 1001:
                    CameraLog.info(
                            "OscCameraApp", "#### SET_PREVIEW_INFO_CALLBACK");
                    this.mPreviewInfoCallback = (ValueListener) msg.obj;
                    break;
                default:
                    // Any code not listed ends in this exception, which the catch below only logs.
                    throw new RuntimeException("Invalid CameraProxy message=" + msg.what);
            }
        } catch (RuntimeException e) {
            CameraLog.info(
                    "OscCameraApp", "RuntimeException : " + e);
        }
    }

    @Override
    public void close() {
        // This only cancels and forgets the one-shot preview callback; the device stays open.
        CameraLog.info(
                "OscCameraApp", "releasePreviewCallback START");
        if (this.mPreviewCallback != null) {
            this.mPreviewCallback.cancel();
            this.mPreviewCallback = null;
        }
        CameraLog.info(
                "OscCameraApp", "releasePreviewCallback END");
    }

    @Override
    public void onTimeout() {
        // The timeout goes to the first receiver that exists: the error callback with code 100
        // (ERROR_SESSION in DeviceEventListener's table), else the open callback with the current
        // camera id, else a direct device release.
        CameraLog.warn(
                "OscCameraApp", "Not respond from network");
        if (this.mErrorCallback != null) {
            this.mErrorCallback.onError(100, null);
        } else if (this.mOpenCallback != null) {
            this.mOpenCallback.onDeviceOpenTimeout(this.mCameraId);
        } else {
            this.mDevice.release();
        }
        // This wakes the handler thread blocked in isBusy, so the timed-out request ends.
        synchronized (this.mLock) {
            this.mLock.notifyAll();
        }
        // The watchdog is null once message 2 has run.
        if (this.mWatchDog != null) {
            this.mWatchDog.release();
        }
    }
}
