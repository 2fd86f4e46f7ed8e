/*
 * Base class for camera modules that drive a network camera over Wi-Fi. It opens the device on a
 * background start-up thread, configures it through requester entries kept in a ParamUpdater, and
 * starts preview, with lifecycle steps sent back to a Handler as numbered messages. Start-up runs
 * in this order: open with retries, register device callbacks, sync the camera id and size lists,
 * wait for the preview texture, then queue message 8, build requesters, call setupPreview, and
 * queue 9 and 5. Binding to Wi-Fi is static state shared by every instance: openCamera requests a
 * Wi-Fi network and blocks until one is reported or the wait runs out, and closeNetwork releases
 * it. While parameters or preview are being applied, a touch cover and an optional progress-thread
 * timer block input until the device reports back.
 */
package com.lge.camera.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.TouchCoverLayout;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.device.CameraDeviceUtils;
import com.lge.camera.device.CameraErrorCallback;
import com.lge.camera.device.CameraHolder;
import com.lge.camera.device.CameraManager;
import com.lge.camera.device.CameraManagerBase;
import com.lge.camera.device.ParamUpdater;
import com.lge.camera.device.ParamUtils;
import com.lge.camera.dialog.CamDialogInterface;
import com.lge.camera.dialog.DialogManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.CheckStatusManager;
import com.lge.camera.util.DebugUtil;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.MathUtil;
import com.lge.camera.util.OscUtils;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.Utils;
import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.options.OscParameters;

import java.util.List;

public abstract class ModuleDeviceHandler implements ParamUpdater.OnParamsListener, HandlerRunnable.OnRemoveHandler, CameraManagerBase.CameraOpenErrorCallback, CamDialogInterface {
    /**
     * Network reported by the Wi-Fi request callback and passed to CameraHolder.open; closeNetwork
     * sets it back to null. Being static, it is shared by all instances.
     */
    private static Network sNetwork = null;
    /**
     * Together with REPEAT_DELAY_TIME this caps retryOpenCamera at 10 attempts with 500 ms sleeps
     * between them, roughly 5 s plus the time each open takes.
     */
    private static final int MAX_REPEAT_CNT = 10;
    private static final int REPEAT_DELAY_TIME = 500;
    /**
     * Milliseconds a ProgressDialogThread sleeps before calling onProgressDialogThreadWaitDone,
     * unless it is interrupted first.
     */
    private static final int PROGRESS_SHOWING_TIME = 2000;
    /**
     * Non-null only while openNetwork is joined on the waiter, so closeNetwork on another thread
     * can cancel that wait.
     */
    private static ThreadWaitNetwork sThreadWaitNetwork = null;
    /**
     * Kept so releaseNetworkCallback can unregister the callback later without an Activity at
     * hand.
     */
    private static ConnectivityManager sConnectivityManager = null;
    private static ConnectivityManager.NetworkCallback sNetworkCallback = null;

    protected ActivityBridge mGet = null;
    /**
     * Built with Handler's no-argument constructor, so it uses the looper of the thread that
     * constructs this object; messages sent from the start-up and preview threads are handled
     * there.
     */
    protected final Handler mHandler = new MainHandler();
    protected CameraManager.CameraProxy mCameraDevice = null;
    protected CameraStartUpThread mCameraStartUpThread;
    /**
     * The start-up thread blocks on this for at most 5 s while the texture state is 0;
     * waitCameraStartUpThread opens it so a cancelled thread is not left waiting.
     */
    protected ConditionVariable mStartPreviewPrerequisiteReady = new ConditionVariable();
    protected CameraCapabilities mCameraCapabilities = null;
    protected ParamUpdater mParamUpdater = new ParamUpdater(this);
    protected boolean mOpenCameraFail = false;
    protected boolean mCameraDisabled = false;
    /**
     * Starts at -2. stopPreview and closeCamera reset the state to 0 only when it is above -2, so
     * this initial value survives those calls. checkModuleValidate treats 5 and 8 as one group and
     * 6 and 7 as another.
     */
    protected int mCameraState = -2;
    /**
     * -1 means not yet computed; getDisplayOrientation fills it on first use.
     */
    protected int mDisplayOrientation = -1;
    protected int mInitialOrientation = -1;
    /**
     * checkModuleValidate bit 8 rejects any value above 0 and bit 0x10 rejects only 1;
     * afterStopRecording sets it back to 0.
     */
    protected int mInCaptureProgress = 0;
    protected boolean mInitModule = false;
    protected OscParameters mLocalParamForZoom = null;
    /**
     * Set by onDeviceOpenTimeout so retryOpenCamera stops retrying; cleared before each first open
     * attempt.
     */
    protected boolean mIsNetworkCameraOpenTimeout = false;
    /**
     * Set back to 0 whenever showProgressDialog hides the dialog.
     */
    protected int mNeedProgressDuringCapture = 0;
    protected DialogManager mDialogManager = new DialogManager(this);

    /**
     * Looked up once on the UI thread the first time showTouchCover runs.
     */
    private TouchCoverLayout mTouchCover = null;
    /**
     * Timer started for each asynchronous parameter change or preview start; starting a new one
     * interrupts the one still running, so at most one timer is replaced per call.
     */
    private ProgressDialogThread mProgressThread = null;

    public ModuleDeviceHandler(ActivityBridge get) {
        mGet = get;
    }

    /**
     * Background thread that opens the camera and runs the start-up sequence. Cancellation is
     * cooperative: cancel() only sets a volatile flag, which run checks between steps.
     */
    protected class CameraStartUpThread extends Thread {
        private volatile boolean mCancelled;

        public void cancel() {
            mCancelled = true;
        }

        /**
         * Only when the thread is cancelled or the activity paused at entry does it send message
         * 4, which clears mCameraStartUpThread. Each other path returns before that line.
         */
        public void run() {
            CamLog.d("OscCameraApp", "#CameraStartUpThread-run");

            if (!mCancelled && !mGet.isPaused()) {
                // Without Wi-Fi, checkOutCameraApp closes the camera, shows a toast and finishes
                // the activity on the UI thread.
                if (!CheckStatusManager.checkWifiConnected(mGet.getActivity())) {
                    CamLog.w("OscCameraApp", "Wifi disconnected!!");
                    checkOutCameraApp();
                    return;
                } else {
                    // Reset here so that a timeout reported for this attempt, and only this
                    // attempt, can stop the retries that follow.
                    mIsNetworkCameraOpenTimeout = false;
                    // The first attempt registers this object as the open error callback, so
                    // failure and timeout reports reach onDeviceOpenFailure and
                    // onDeviceOpenTimeout; retries pass null.
                    mCameraDevice = openCamera(mGet.getActivity(), mGet.getCameraId(), mHandler, ModuleDeviceHandler.this);
                    if (mCameraDevice == null) {
                        retryOpenCamera();
                        // Still null after retries (all failed, timed out, cancelled or paused):
                        // leave the app and end without sending message 4.
                        if (mCameraDevice == null) {
                            checkOutCameraApp();
                            CamLog.w("OscCameraApp", "Open Fail.");
                            return;
                        }
                    }

                    // open camera and register callback
                    OscParameters param = mCameraDevice.getParameters();
                    // With a null parameter set, capabilities, callbacks, id sync and size lists
                    // are all skipped, yet start-up goes on to the texture wait and setupPreview
                    // with that null set.
                    if (param != null) {
                        // Capabilities must exist before syncCameraId and the size-list checks
                        // below, which both read them.
                        mCameraCapabilities = new CameraCapabilities(param);
                        mCameraDevice.setStateUpdateCallback(mStateUpdateCallback);
                        mCameraDevice.setParametersUpdateCallback(mParametersUpdateCallback);
                        mCameraDevice.setThumbnailUpdateCallback(mThumbnailUpdateCallback);
                        mCameraDevice.setPreviewInfoCallback(mPreviewInfoCallback);
                        ModuleDeviceHandler.this.setCameraErrorCallback();
                        ModuleDeviceHandler.this.syncCameraId(param.getSphereMode());
                        mGet.doAfterCameraOpen();
                        // If a required size list is missing, these calls only queue camera close
                        // and an error finish on the UI thread; start-up here carries on
                        // regardless.
                        ModuleDeviceHandler.this.changePictureSizeListPreferenceIfNeeded(param);
                        ModuleDeviceHandler.this.changeVideoSizeListPreferenceIfNeeded(param);
                        ModuleDeviceHandler.this.setSetting("key_sphere", OscUtils.getSphereMode(param.getSphereMode()), false);
                        ModuleDeviceHandler.this.setSetting("key_swap", OscUtils.getSphereCameraId(param.getSphereMode()), false);
                    }

                    // Waits only while the texture is not ready; after 5000 ms the thread
                    // continues even if the condition never opened.
                    if (!mCancelled && !isInterrupted() && mGet.getTextureState() == 0) {
                        Log.d("OscCameraApp", "[Time Info] Wait texture available : block");
                        mStartPreviewPrerequisiteReady.block(5000L);
                    }

                    // Checked again after the wait because waitCameraStartUpThread cancels and
                    // then opens the condition to release this thread.
                    if (mCancelled || isInterrupted()) {
                        closeCamera();
                        CamLog.i("OscCameraApp", "StartUpThread cancelled.");
                    } else {
                        // Message 8 (initializeAfterCameraOpen) is queued before requesters are
                        // built; messages 9 and 5 are sent only if setupPreview finished without a
                        // cancel.
                        mHandler.sendEmptyMessage(8);
                        ModuleDeviceHandler.this.addModuleRequester();
                        ModuleDeviceHandler.this.setupPreview(param);
                        if (!mCancelled) {
                            mHandler.sendEmptyMessage(9);
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                }
                return;
            }
            mHandler.sendEmptyMessage(4);
        }

        /**
         * Makes up to 10 more open attempts; count++ < 10 lets count run 1..10 in the log. It
         * returns early on cancel, pause, a reported timeout or a successful open. An interrupt
         * during the sleep is only logged, so it does not end the loop; only mCancelled does.
         */
        private void retryOpenCamera() {
            int count = 0;
            while (count++ < MAX_REPEAT_CNT) {
                if (mCancelled || mGet.isPaused()) {
                    return;
                }
                CamLog.v("OscCameraApp", "CameraDevice is null, retry count:" + count);
                if (mIsNetworkCameraOpenTimeout) {
                    return;
                }
                // Each attempt calls openNetwork again, which can itself block for up to about 2.5
                // s waiting for Wi-Fi.
                mCameraDevice = openCamera(mGet.getActivity(), mGet.getCameraId(), mHandler, null);
                if (mCameraDevice != null) {
                    return;
                }
                try {
                    Thread.sleep(REPEAT_DELAY_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards every message to mainHandlerHandleMessage so subclasses can extend the switch by
     * overriding it.
     */
    protected class MainHandler extends Handler {
        public void handleMessage(Message msg) {
            mainHandlerHandleMessage(msg);
        }
    }

    public void setCameraState(int state) {
        CamLog.d("OscCameraApp", "##[setCameraState] Camera state = " + state);
        mCameraState = state;
    }

    /**
     * Each set bit in type selects one check, and the result is true only if none of the selected
     * checks fails. Bits: 1 paused or finishing, 2 camera not opened, 4 camera changing, 8 any
     * capture in progress, 0x10 capture progress equal to 1, 0x20 state 5 or 8, 0x40 state 6 or 7.
     * Example: 96 = 0x20|0x40 passes only when the state is not 5, 6, 7 or 8.
     */
    public boolean checkModuleValidate(int type) {
        boolean invalid = false;
        if ((type & 1) != 0) {
            invalid = mGet.isPaused() || mGet.getActivity().isFinishing();
        }

        if ((type & 2) != 0) {
            invalid |= !CameraHolder.instance().isCameraOpened();
        }

        if ((type & 4) != 0) {
            invalid |= mGet.isCameraChanging();
        }

        if ((type & 8) != 0) {
            invalid |= mInCaptureProgress > 0;
        }

        if ((type & 0x10) != 0) {
            invalid |= mInCaptureProgress == 1;
        }

        if ((type & 0x20) != 0) {
            invalid |= (mCameraState == 5) || (mCameraState == 8);
        }

        if ((type & 0x40) != 0) {
            invalid |= (mCameraState == 6) || (mCameraState == 7);
        }

        return !invalid;
    }

    public CameraManager.CameraProxy getCameraDevice() {
        return mCameraDevice;
    }

    protected abstract void addModuleManager();

    public abstract boolean checkCurrentViewMode(int viewMode);

    protected abstract boolean checkPreviewCallbackCondition();

    @Override
    public abstract int getCurStorage();

    @Override
    public abstract String getShotMode();

    /**
     * Registers requester entries in a fixed order of stages, each of which subclasses may
     * override. releaseParamUpdater drops them, so this must run again before parameters are
     * rebuilt.
     */
    protected void addModuleRequester() {
        beforeCommonRequester();
        addCommonRequester();
        afterCommonRequester();
        changeRequester();
    }

    /**
     * Needs mCameraCapabilities to be non-null, because it is read without a check.
     */
    protected void beforeCommonRequester() {
        if (mParamUpdater != null) {
            mParamUpdater.addRequester("_audioChannel", getSettingValue("key_audio"), false, true);
            mParamUpdater.addRequester("scene-mode", getSettingValue("key_mode_scene"), false, true);
            // In full-camera mode the angle requester is given null rather than the stored
            // setting.
            mParamUpdater.addRequester("angle", isFullCamera() ? null : getSettingValue("key_angle"), false, true);
            mParamUpdater.addRequester("sphere-mode", makeSphereModeParam(getSettingValue("key_sphere"), getSettingValue("key_swap")), false, true);
            // checkModuleValidate(96) picks image unless the state is 5, 6, 7 or 8, in which case
            // it picks video.
            mParamUpdater.addRequester("capture-mode", checkModuleValidate(96) ? "image" : "video", false, true);
            if (mCameraCapabilities.isSteadyCamSupported()) {
                mParamUpdater.addRequester("steady_video", getSettingValue("key_steady_video"), false, true);
            }

            if (mCameraCapabilities.isGpsSupported()) {
                mParamUpdater.addRequester("gps-status", "on", false, true);
            }
            List<String> hdrList = mCameraCapabilities.getHdrList();
            // HDR is requested only when there is more than one HDR option to choose from.
            if (hdrList != null && hdrList.size() > 1) {
                mParamUpdater.addRequester("hdr-mode", getSettingValue("hdr-mode"), false, true);
            }
        }
    }

    /**
     * Returns null in this class; subclasses can override it to combine the sphere and swap
     * settings.
     */
    protected String makeSphereModeParam(String sphere, String swap) {
        return null;
    }

    protected void addCommonRequester() {
        // Only when the test menu is visible; the stored mode is turned into a string by
        // concatenation with "".
        if (mParamUpdater != null && FunctionProperties.isVisibleTestMenu()) {
            mParamUpdater.addRequester("recording-preview-mode", SharedPreferenceUtil.getRecordingPreviewMode(getAppContext()) + "", false, true);
        }
    }

    protected void afterCommonRequester() {
        if (mParamUpdater != null) {
            // Picture and preview sizes both come from the picture-size preference: the preview
            // size is its extra info at index 1, and it is the one requester added with a true
            // third argument.
            ListPreference pictureSize = mGet.getListPreference("picture-size");
            if (pictureSize != null) {
                mParamUpdater.addRequester("picture-size", pictureSize.getValue(), false, true);
                mParamUpdater.addRequester("preview-size", pictureSize.getExtraInfo(1), true, true);
            }

            ListPreference videoSize = mGet.getListPreference("video-size");
            if (videoSize != null) {
                mParamUpdater.addRequester("video-size", videoSize.getValue(), false, true);
            }

            int viewModeId = mGet.getCurrentViewMode();
            mParamUpdater.addRequester("view_mode", ParamUtils.getViewModeParam(viewModeId), false, true);
            mParamUpdater.addRequester("timer", getSettingValue("key_camera_timer"), false, true);
        }
    }

    protected void changeRequester() {
    }

    /**
     * Shows the touch cover, then does the work on a thread named startPreview. The cover is
     * hidden on an early return, or later by oneShotPreviewCallbackDone once the first frame
     * arrives. Parameters go to the device through the locked path, which runs synchronously on
     * this thread, so they are set before the preview surface is attached and preview starts.
     */
    protected void startPreview(final OscParameters param) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                CamLog.d("OscCameraApp", "#startPreview - start");

                if (mCameraDevice == null) {
                    showTouchCover(false);
                    return;
                }

                if (FunctionProperties.isUseSetParamProgress()) {
                    // Replaces any running timer so only the newest operation's wait can reach
                    // onProgressDialogThreadWaitDone.
                    if (mProgressThread != null && mProgressThread.isAlive()) {
                        mProgressThread.interrupt();
                        mProgressThread = null;
                    }
                    mProgressThread = new ProgressDialogThread(PROGRESS_SHOWING_TIME);
                    mProgressThread.start();
                }

                // A running preview is stopped first; states 3 and non-positive states skip the
                // stop.
                if (mCameraState > 0 && mCameraState != 3) {
                    stopPreview();
                }

                if (mParamUpdater != null && param != null) {
                    // Applies every registered requester into param before the whole set is sent
                    // to the device.
                    mParamUpdater.updateAllParameters(param);
                    Log.i("OscCameraApp", "[Time Info][4] App Param setting End : Camera Parameter setting " + DebugUtil.interimCheckTime(true) + " ms");
                    Log.i("OscCameraApp", "[Time Info][5] Device Param setting Start : Device setting " + DebugUtil.interimCheckTime(false));
                    setParameters(param, true);
                    Log.i("OscCameraApp", "[Time Info][5] Device Param setting End : Device setting " + DebugUtil.interimCheckTime(true) + " ms");
                }

                setDisplayOrientation(false);

                // Checked again because closeCamera can clear the device while the parameter steps
                // run.
                if (mCameraDevice == null) {
                    showTouchCover(false);
                    return;
                }

                // The view type chosen by the host decides whether preview goes to a SurfaceHolder
                // or a SurfaceTexture.
                if ("surface".equals(mGet.getCurrentViewType())) {
                    CamLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Surface");
                    mCameraDevice.setPreviewDisplay(mGet.getSurfaceHolder());
                } else {
                    CamLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Texture");
                    mCameraDevice.setPreviewTexture(mGet.getSurfaceTexture());
                }

                // Registered before startPreview so that the first frame is caught.
                setOneShotPreviewCallback();
                Log.i("OscCameraApp", "[Time Info][6] Device StartPreview Start : Driver Preview Operation " + DebugUtil.interimCheckTime(false));
                mCameraDevice.startPreview();

                CamLog.d("OscCameraApp", "#startPreview - end");
            }
        });
        thread.setName("startPreview");
        showTouchCover(true);
        thread.start();
    }

    /**
     * The first preview frame only sends message 15, so oneShotPreviewCallbackDone runs on the
     * handler's thread rather than on the callback's thread.
     */
    protected void setOneShotPreviewCallback() {
        if (mCameraDevice != null) {
            mCameraDevice.setOneShotPreviewDataCallback(mHandler, new CameraManagerBase.CameraPreviewDataCallback() {
                public void onPreviewFrame(byte[] data, CameraManager.CameraProxy camera) {
                    Log.i("OscCameraApp", "[Time Info][6] Device StartPreview End : Driver Preview Operation " + DebugUtil.interimCheckTime(true) + " ms");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(15);
                    }
                }
            });
        }
    }

    /**
     * The unlocked form, which applies parameters asynchronously behind the touch cover.
     */
    public void setParameters(OscParameters param) {
        setParameters(param, false);
    }

    /**
     * With lock true, parameters go to the device synchronously on the caller's thread, with no
     * touch cover and no progress timer. With lock false, the cover is shown and a thread named
     * setParameters restarts the timer and sends them. The cover then stays until
     * onSetOptionResult or an early return hides it. The thread object is built in both cases but
     * started only when unlocked.
     */
    public void setParameters(final OscParameters param, final boolean lock) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                if (mCameraDevice == null) {
                    showTouchCover(false);
                    return;
                }

                if (mParamUpdater == null) {
                    showTouchCover(false);
                    return;
                }

                if (FunctionProperties.isUseSetParamProgress()) {
                    if (mProgressThread != null && mProgressThread.isAlive()) {
                        mProgressThread.interrupt();
                        mProgressThread = null;
                    }
                    mProgressThread = new ProgressDialogThread(PROGRESS_SHOWING_TIME);
                    mProgressThread.start();
                }

                mCameraDevice.setParameters(param, lock);
            }
        });
        thread.setName("setParameters");

        if (lock) {
            // On the locked path a missing device or updater just returns, without touching the
            // touch cover.
            if (mCameraDevice == null || mParamUpdater == null) {
                return;
            }
            mCameraDevice.setParameters(param, lock);
        } else {
            showTouchCover(true);
            thread.start();
        }
    }

    public void setParamUpdater(OscParameters param, String key, String value) {
        // A null parameter set is ignored.
        if (param != null) {
            mParamUpdater.setParameters(param, key, value);
        }
    }

    /**
     * refreshParameters runs first so getParameters returns the device's current values; returns
     * null when no device is open.
     */
    protected OscParameters updateDeviceParameter() {
        if (mCameraDevice == null) {
            return null;
        }
        mCameraDevice.refreshParameters();
        return mCameraDevice.getParameters();
    }

    protected abstract void setupPreview(OscParameters param);

    /**
     * The device is stopped only when the state is neither 0 nor -3. Pending message 9 is removed
     * first so startPreviewDone is not run for a preview that is being stopped.
     */
    protected void stopPreview() {
        CamLog.d("OscCameraApp", "##[stopPreview] - start");
        if (mCameraDevice != null && mCameraState != 0 && mCameraState != -3) {
            if (mHandler != null) {
                mHandler.removeMessages(9);
            }
            mCameraDevice.stopPreview();
        }

        // The state becomes 0 unless it is -2 or lower, 5, 6 or 7; state 8 is reset.
        if (mCameraState > -2 && checkModuleValidate(64) && mCameraState != 5) {
            setCameraState(0);
        }
        CamLog.d("OscCameraApp", "##[stopPreview] - end");
    }

    /**
     * Detaches the error callback before dropping the device reference, then releases the network,
     * the CameraHolder and all requesters, in that order.
     */
    protected void closeCamera() {
        CamLog.d("OscCameraApp", "##[closeCamera] - start");
        if (mCameraDevice != null) {
            mCameraDevice.setErrorCallback(null);
            mCameraDevice = null;
        }

        closeNetwork();
        CameraHolder.instance().release();
        releaseParamUpdater();

        if (mCameraState > -2) {
            setCameraState(0);
        }
        CamLog.d("OscCameraApp", "##[closeCamera] - end");
    }

    protected void releaseParamUpdater() {
        if (mParamUpdater != null) {
            mParamUpdater.releaseAllRequester();
        }
    }

    /**
     * With lock true the new preview size is stored, setupPreview is run again and the state
     * becomes 5. With lock false the two-argument setParamValue is called without the size, so
     * previewSize serves only for the null check on that path.
     */
    protected void setPreviewSize(OscParameters param, String previewSize, boolean lock) {
        if (mParamUpdater != null && previewSize != null) {
            if (lock) {
                mParamUpdater.setParamValue("preview-size", previewSize, false, true);
                setupPreview(param);
                setCameraState(5);
            } else {
                mParamUpdater.setParamValue("preview-size", true);
            }
        }
    }

    protected void setVideoSize(OscParameters param, String size) {
        if (mParamUpdater != null && param != null) {
            // The capture mode on param is switched to video before the video size is applied.
            param.setCaptureMode("video");
            mParamUpdater.setParameters(param, "video-size", size);
        }
    }

    public boolean isSlowMotionMode() {
        String videoSize = getSettingValue("video-size");

        // Exact match ignoring case; any other size string, or null, is not slow motion.
        return "1280x720@120".equalsIgnoreCase(videoSize);
    }

    public boolean isLiveSnapshotSupported() {
        // Before the camera opens, capabilities are unknown and support is reported as true.
        if (mCameraCapabilities == null) {
            return true;
        }
        return !isSlowMotionMode() && mCameraCapabilities.isLiveSnapshotSupported();
    }

    /**
     * Picks a live-snapshot size whose height-to-width ratio (second number over first) equals the
     * video's. Example: video 1920x1080 gives 1080/1920 = 0.5625; with supported sizes 4000x3000
     * (0.75) and 1920x1080 (0.5625), the second is returned. It returns null when snapshots are
     * unsupported, when either input is null, or when the video width is 0. Requires
     * mCameraCapabilities to be non-null.
     */
    protected String getLiveSnapShotSize(OscParameters param, String videoSize) {
        String liveSnapshotSize = null;

        if (mCameraCapabilities.isLiveSnapshotSupported()) {
            String supportedSize = param.get("supported-live-snapshot-sizes");
            List<String> supportedSizes = CameraDeviceUtils.paramSplit(supportedSize);

            if (videoSize != null && supportedSizes != null) {
                int[] size = Utils.sizeStringToArray(videoSize);
                if (size[0] == 0) {
                    return null;
                }

                float videoRatio = (float) size[1] / (float) size[0];

                // For 21:9 video both ratios are passed through breakFloat with 2, so close values
                // can compare equal under the exact Float.compare below.
                boolean is21To9Ratio = MathUtil.check21To9Ratio(size[0], size[1]);

                if (is21To9Ratio) {
                    videoRatio = (float) MathUtil.breakFloat(videoRatio, 2);
                }

                int listSize = supportedSizes.size();
                for (int i = 0; i < listSize; i++) {
                    String tmpSize = supportedSizes.get(i);
                    // Without a ratio match, the last listed size is returned
                    liveSnapshotSize = tmpSize;
                    if (tmpSize != null) {
                        CamLog.d("OscCameraApp", "supportedSize = " + tmpSize);

                        int[] arr = Utils.sizeStringToArray(tmpSize);
                        // Entries with a zero first number are never matched, but one can still be
                        // returned as the fallback if it is last.
                        if (arr[0] != 0) {
                            float liveSnapshotSizeRatio = (float) arr[1] / (float) arr[0];

                            if (is21To9Ratio) {
                                liveSnapshotSizeRatio = (float) MathUtil.breakFloat(liveSnapshotSizeRatio, 2);
                            }

                            if (Float.compare(videoRatio, liveSnapshotSizeRatio) == 0) {
                                liveSnapshotSize = tmpSize;
                                CamLog.d("OscCameraApp", "liveSnapshotSize = " + liveSnapshotSize);
                                return liveSnapshotSize;
                            }
                        }
                    }
                }
            }
        }
        return liveSnapshotSize;
    }

    protected void setLiveSnapshotSize(OscParameters param, String videoSize) {
        if (mParamUpdater != null && param != null && mCameraCapabilities != null) {
            String liveSnapshotSize = getLiveSnapShotSize(param, videoSize);
            // The picture-size requester may receive null when no snapshot size was found.
            mParamUpdater.setParamValue("picture-size", liveSnapshotSize, false);
        }
    }

    protected void setPreviewFpsRange(OscParameters param, boolean recordStart) {
    }

    /**
     * Cancels any pending delayed clear (message 3) and drops the keep-screen-on flag at once.
     */
    protected void resetScreenOn() {
        mHandler.removeMessages(3);
        Activity activity = mGet.getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Keeps the screen on for 120000 ms (2 minutes); message 3 then calls clearScreenDelay.
     * Removing message 3 first means each call restarts the two-minute timer.
     */
    public void keepScreenOnAwhile() {
        mHandler.removeMessages(3);
        Activity activity = mGet.getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mHandler.sendEmptyMessageDelayed(3, 120000L);
    }

    /**
     * Run by message 3; it clears only the window flag and leaves other pending messages alone.
     */
    protected void clearScreenDelay() {
        Activity activity = mGet.getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Keeps the screen on with no time limit, cancelling any pending delayed clear.
     */
    public void keepScreenOn() {
        mHandler.removeMessages(3);
        Activity activity = mGet.getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Does nothing and returns true here; message 5 calls it with true after start-up.
     */
    protected boolean setDisplayOrientation(boolean stopPreviewIfNeeded) {
        return true;
    }

    /**
     * Computed from the host's orientation degree on first use and cached; later calls return the
     * cached value.
     */
    public int getDisplayOrientation() {
        if (mDisplayOrientation == -1) {
            int degree = mGet.getOrientationDegree();
            degree = Utils.restoreDegree(mGet.getAppContext().getResources(), degree);

            CamLog.d("OscCameraApp", "set mDisplayOrientation [" + degree + "]");

            mDisplayOrientation = degree;
        }
        return mDisplayOrientation;
    }

    public int getInitialOrientation() {
        return mInitialOrientation;
    }

    public boolean isFullCamera() {
        return mGet.isFullCamera();
    }

    /**
     * Stops a start-up in progress. Pending 8, 9 and 5 are removed first so a cancelled start-up
     * does not initialise or finish preview. closeNetwork releases any blocked Wi-Fi wait,
     * cancel() sets the flag, and opening the condition frees the texture wait, so join can
     * return. An interrupt during join is swallowed and the field keeps its thread.
     */
    protected void waitCameraStartUpThread() {
        try {
            if (mHandler != null) {
                mHandler.removeMessages(8);
                mHandler.removeMessages(9);
                mHandler.removeMessages(5);
            }
            if (mCameraStartUpThread != null) {
                closeNetwork();
                mCameraStartUpThread.cancel();
                mStartPreviewPrerequisiteReady.open();
                mCameraStartUpThread.join();
                mCameraStartUpThread = null;
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * Rebuilds the preview after recording: stop, drop and re-add requesters, then setupPreview
     * with the device's current parameters (read without a refresh). It sends the same 8, 9 and 5
     * messages as start-up and finally clears capture progress. Nothing happens without an open
     * device.
     */
    protected void afterStopRecording() {
        if (mCameraDevice != null) {
            stopPreview();
            releaseParamUpdater();
            OscParameters param = mCameraDevice.getParameters();
            mHandler.sendEmptyMessage(8);
            addModuleRequester();
            setupPreview(param);
            mHandler.sendEmptyMessage(9);
            mHandler.sendEmptyMessage(5);
            mInCaptureProgress = 0;
        }
    }

    /**
     * Blocks the calling thread in openNetwork first; sNetwork is passed even if it is still null
     * after a SecurityException or a wait that ran out.
     */
    private static CameraManager.CameraProxy openCamera(Activity activity, int cameraId, Handler handler, CameraManagerBase.CameraOpenErrorCallback cb) {
        openNetwork(activity);
        return CameraHolder.instance().open(handler, cameraId, cb, false, sNetwork);
    }

    /**
     * Maps the device's sphere mode to a camera id: both full modes give 2, both half modes give
     * 3, anything else gives the stored id. Id 2 then becomes 3 when sphere is unsupported, and
     * the result is saved. Example: "full-front-camera" on a device without sphere support gives
     * 2, then 3, which is stored.
     */
    protected void syncCameraId(String sphereMode) {
        CamLog.d("OscCameraApp", "syncCameraId id = " + sphereMode);
        if ("full-rear-camera".equals(sphereMode)
                || "full-front-camera".equals(sphereMode)) {
            mGet.setCameraId(2);
        } else if ("half-front-camera".equals(sphereMode)
                || "half-rear-camera".equals(sphereMode)) {
            mGet.setCameraId(3);
        } else {
            mGet.setCameraId(SharedPreferenceUtil.getCameraId(getAppContext()));
        }

        if (mGet.getCameraId() == 2) {
            mGet.setCameraId(mCameraCapabilities.isSphereSupported() ? 2 : 3);
        }

        CamLog.d("OscCameraApp", "checkCameraId id = " + mGet.getCameraId());
        SharedPreferenceUtil.setCameraId(getAppContext(), mGet.getCameraId());
    }

    // Handler
    protected boolean mainHandlerHandleMessage(Message msg) {
        // Returns false for unknown messages so an overriding subclass can handle them after
        // calling this one.
        boolean handled = true;

        switch (msg.what) {
            case 1:
                setupPreview(null);
                break;
            case 4:
                mCameraStartUpThread = null;
                break;
            case 8:
                initializeAfterCameraOpen();
                break;
            case 6:
                handleSwitchCamera();
                break;
            case 16:
                // Takes a picture only in state 1, and only when checks 103 = 1|2|4|0x20|0x40
                // pass: active, camera opened, not changing, and state not 5 to 8.
                if (mCameraState == 1 && checkModuleValidate(103)) {
                    takePicture();
                }
                break;
            case 9:
                startPreviewDone();
                break;
            // Messages 10, 11 and 12 each drop the start-up thread and finish with an error
            // dialog; 10 marks an open failure, while 11 and 12 both mark the camera disabled with
            // different texts.
            case 10:
                mCameraStartUpThread = null;
                mOpenCameraFail = true;
                CameraDeviceUtils.showErrorAndFinish(mGet.getActivity(), R.string.camera_error_title, R.string.cannot_open_camera);
                break;
            case 11:
                mCameraStartUpThread = null;
                mCameraDisabled = true;
                CameraDeviceUtils.showErrorAndFinish(mGet.getActivity(), R.string.camera_error_title, R.string.camera_disabled);
                break;
            case 12:
                mCameraStartUpThread = null;
                mCameraDisabled = true;
                CameraDeviceUtils.showErrorAndFinish(mGet.getActivity(), R.string.camera_application_stopped, R.string.camera_driver_needs_reset);
                break;
            case 15:
                oneShotPreviewCallbackDone();
                break;
            case 3:
                clearScreenDelay();
                break;
            case 5:
                setDisplayOrientation(true);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    protected void handleSwitchCamera() {
    }

    protected void handleSwitchSphereMode() {
    }

    protected void initializeAfterCameraOpen() {
    }

    protected abstract void initializeControls(boolean force);

    protected abstract void enableControls(boolean force);

    protected void startPreviewDone() {
    }

    /**
     * Ends the wait started by startPreview: it stops the progress timer, hides progress dialog
     * type 4 with no delay and removes the touch cover.
     */
    protected void oneShotPreviewCallbackDone() {
        cancelProgress();
        showProgressDialog(false, 0, 4);
        showTouchCover(false);
    }

    protected void setPreviewLayoutParam(boolean isPreviewRunning) {
    }

    @Override
    public void OnRemoveRunnable(HandlerRunnable runnable) {
        if (mGet != null) {
            mGet.removePostRunnable(runnable);
        }
    }

    /**
     * Fails when the half-size list is missing, or when sphere is supported and the full-size list
     * is missing, since && binds tighter than ||. On failure it closes the camera and shows an
     * error finish on the UI thread. Otherwise it installs both lists with the device's default
     * sizes; the third argument marks picture lists and the fourth marks the full list.
     */
    public void changePictureSizeListPreferenceIfNeeded(OscParameters param) {
        CamLog.d("OscCameraApp", "changeVideoSizeListPreferenceIfNeeded");
        String[] fullList = CameraDeviceUtils.getPictureSizeList(getAppContext(), param, true);
        String[] halfList = CameraDeviceUtils.getPictureSizeList(getAppContext(), param, false);
        if (mCameraCapabilities.isSphereSupported() && fullList == null || halfList == null) {
            mGet.runOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    closeCamera();
                    CameraDeviceUtils.showErrorAndFinish(mGet.getActivity(), R.string.camera_error_title, R.string.max_cal_resolution_check_error);
                }

                public void removeRunnable() {
                    mGet.removePostRunnable(this);
                }
            });
        } else {
            mGet.changeSettingVariant(fullList, param.getDefaultFullPictureSize(), true, true);
            mGet.changeSettingVariant(halfList, param.getDefaultHalfPictureSize(), true, false);
        }
    }

    /**
     * Same rule as the picture version: fails if the half list is missing, or if the full list is
     * missing on a sphere-capable device. On success it installs the video lists with false as the
     * third argument.
     */
    public void changeVideoSizeListPreferenceIfNeeded(OscParameters param) {
        CamLog.d("OscCameraApp", "changeVideoSizeListPreferenceIfNeeded");
        String[] fullList = CameraDeviceUtils.getVideoSizeList(getAppContext(), param, true);
        String[] halfList = CameraDeviceUtils.getVideoSizeList(getAppContext(), param, false);
        if (mCameraCapabilities.isSphereSupported() && fullList == null || halfList == null) {
            mGet.runOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    closeCamera();
                    CameraDeviceUtils.showErrorAndFinish(mGet.getActivity(), R.string.camera_error_title, R.string.max_cal_resolution_check_error);
                }

                public void removeRunnable() {
                    mGet.removePostRunnable(this);
                }
            });
        } else {
            mGet.changeSettingVariant(fullList, param.getDefaultFullVideoSize(), false, true);
            mGet.changeSettingVariant(halfList, param.getDefaultHalfVideoSize(), false, false);
        }
    }

    /**
     * Has an effect only when the progress timer feature is on; interrupting the timer makes it
     * hide the touch cover and skip onProgressDialogThreadWaitDone.
     */
    protected void cancelProgress() {
        if (FunctionProperties.isUseSetParamProgress()) {
            if (mProgressThread != null && mProgressThread.isAlive()) {
                mProgressThread.interrupt();
                mProgressThread = null;
            }
        }
    }

    protected void setPreviewCallbackAll(boolean recordStart) {
    }

    protected void takePicture() {
    }

    protected void updateIndicatorFromMetadataCallback(int infoType, int state, boolean lockState) {
    }

    protected void updateManualSettingValueFromMetadataCallback(float currentWb, float currentEv, float currentIso,
                                                                float currentSs, float currentMf, int status) {
    }

    protected void restoreSettingValue(String pref) {
    }

    protected void restoreSettingMenus() {
    }

    protected void updateStateFromNetworkCamera(double originalBatteryLevel, boolean originalIsCharging, String originalThermal, boolean originalIsSDCardExist, String originalCaptureStatus, String originalPlugInException) {
    }

    protected void updateAvailablePictures(OscParameters param) {
    }

    protected void updateParameters() {
    }

    protected void updateThumbnail(String captureId, byte[] thumbnail, boolean isThumbnailSpherical, boolean isStitchingTarget, String captureType) {
    }

    protected void setCameraErrorCallback() {
        if (mCameraDevice != null) {
            // A new error callback object is installed each time; closeCamera and
            // checkOutCameraAppWithToast set it back to null.
            mCameraDevice.setErrorCallback(new CameraErrorCallback());
        }
    }

    /**
     * Posts to the UI thread after delay ms. A show takes effect only if the module is not paused,
     * no progress dialog is visible and the activity is not finishing. A hide dismisses any
     * visible dialog and always resets mNeedProgressDuringCapture to 0.
     */
    public void showProgressDialog(final boolean isShow, int delay, final int type) {
        mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                CamLog.d("OscCameraApp", "showProgressDialog. show : " + isShow + " type = " + type);
                if (mDialogManager != null) {
                    if (isShow) {
                        if (!isPaused() && !mDialogManager.isProgressDialogVisible() && !getActivity().isFinishing()) {
                            showDialog(type);
                        }
                    } else {
                        CamLog.d("OscCameraApp", "showProgressDialog: " + mDialogManager.isProgressDialogVisible());
                        if (mDialogManager.isProgressDialogVisible()) {
                            mDialogManager.onDismissRotateDialog();
                        }
                        mNeedProgressDuringCapture = 0;
                    }
                }
            }
        }, delay);
    }

    /**
     * Called on the timer thread only when the full delay passes without an interrupt; nothing in
     * this class hides the touch cover on that path.
     */
    protected void onProgressDialogThreadWaitDone() {
    }

    /**
     * One-shot timer: an interrupt during the sleep hides the touch cover and ends it, while a
     * full sleep calls onProgressDialogThreadWaitDone from this background thread.
     */
    private class ProgressDialogThread extends Thread {
        private int mShowingDelay = 0;

        public ProgressDialogThread(int delay) {
            setName("ProgressDialogThread");
            mShowingDelay = delay;
        }

        public void run() {
            CamLog.d("OscCameraApp", "waiting START");
            try {
                sleep(mShowingDelay);
            } catch (InterruptedException e) {
                CamLog.d("OscCameraApp", "cancel showing progress dialog");
                showTouchCover(false);
                return;
            }
            CamLog.d("OscCameraApp", "waiting DONE");
            onProgressDialogThreadWaitDone();
        }
    }

    /**
     * Runs on the UI thread and looks up the cover view on first use, then shows or hides it.
     */
    protected void showTouchCover(final boolean isShow) {
        mGet.runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (mTouchCover == null) {
                    mTouchCover = (TouchCoverLayout) mGet.findViewById(R.id.touch_cover_layout);
                }
                mTouchCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    public CameraCapabilities getCameraCapabilities() {
        return mCameraCapabilities;
    }

    /**
     * On the UI thread it does nothing if the activity is paused or finishing; otherwise it closes
     * the camera, shows a toast and finishes the activity.
     */
    public void checkOutCameraApp() {
        mGet.runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (!checkModuleValidate(1)) {
                    return;
                }
                closeCamera();
                Toast.makeText(getAppContext(), R.string.camera_unavailable_try_again_later, Toast.LENGTH_LONG).show();
                getActivity().finish();
            }

            public void removeRunnable() {
                mGet.removePostRunnable(this);
            }
        });
    }

    /**
     * Does nothing while an error popup is showing. Unlike closeCamera, it aborts the CameraHolder
     * instead of releasing it, then releases the network and requesters and resets the state.
     * Whether the module is still active is passed on as validate.
     */
    public void checkOutCameraAppWithToast() {
        if (!CameraDeviceUtils.isShowingErrorPopup()) {
            if (mCameraDevice != null) {
                mCameraDevice.setErrorCallback(null);
                CameraHolder.instance().abort();
                mCameraDevice = null;
            }

            closeNetwork();
            releaseParamUpdater();

            if (mCameraState > -2) {
                setCameraState(0);
            }

            boolean validate = !mGet.isPaused() && checkModuleValidate(1);
            CamLog.d("OscCameraApp", "show session out toast : " + validate);
            CheckStatusManager.checkOutCameraBySessionOut(mGet.getActivity(), mHandler, validate);
        }
    }

    /**
     * Requests a Wi-Fi network and blocks the caller until the callback reports one, the wait is
     * cancelled, or 500 polls of 5 ms (about 2.5 s) pass. Any earlier callback is unregistered
     * first so only one request is outstanding. On SecurityException it returns without waiting
     * and leaves sNetwork as it was.
     */
    private static void openNetwork(Activity activity) {
        CamLog.d("OscCameraApp", "openNetwork START");
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest requestNetwork = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        releaseNetworkCallback();
        try {
            sNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    sNetwork = network;
                }
            };
            sConnectivityManager = connectivityManager;
            connectivityManager.requestNetwork(requestNetwork, sNetworkCallback);
        } catch (SecurityException e) {
            sNetworkCallback = null;
            CamLog.e("OscCameraApp", "SecurityException");
            return;
        }

        // The waiter is published in the static field before the join so closeNetwork, on another
        // thread, can cancel it.
        sThreadWaitNetwork = new ThreadWaitNetwork();
        CamLog.d("OscCameraApp", "wait network creation START");
        sThreadWaitNetwork.start();
        try {
            sThreadWaitNetwork.join();
            CamLog.d("OscCameraApp", "wait network creation END");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sThreadWaitNetwork = null;
        CamLog.d("OscCameraApp", "openNetwork END");
    }

    /**
     * Reads the static waiter once into a local, so the null check and the cancel and join all use
     * the same thread object. Cancelling lets a blocked openNetwork return promptly, after which
     * the callback is unregistered and the network cleared.
     */
    private void closeNetwork() {
        CamLog.d("OscCameraApp", "closeNetwork START");
        ThreadWaitNetwork waitThread = sThreadWaitNetwork;
        if (waitThread != null) {
            CamLog.d("OscCameraApp", "wait network cancellation START");
            waitThread.cancel();
            try {
                waitThread.join();
                CamLog.d("OscCameraApp", "wait network cancellation START");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sThreadWaitNetwork = null;
        }
        releaseNetworkCallback();
        if (sNetwork != null) {
            sNetwork = null;
        }
        CamLog.d("OscCameraApp", "closeNetwork END");
    }

    /**
     * Swaps the field to null before unregistering so a callback is unregistered at most once
     * through this path; unregistering an unknown callback raises IllegalArgumentException, which
     * is only logged.
     */
    private static void releaseNetworkCallback() {
        ConnectivityManager.NetworkCallback callback = sNetworkCallback;
        sNetworkCallback = null;
        if (callback != null && sConnectivityManager != null) {
            try {
                sConnectivityManager.unregisterNetworkCallback(callback);
            } catch (IllegalArgumentException e) {
                CamLog.w("OscCameraApp", "NetworkCallback not registered");
            }
        }
    }

    /**
     * Polling thread that ends on cancel, once sNetwork is set, or after 500 sleeps of 5 ms. An
     * interrupt during sleep is logged without counting, so the loop keeps going.
     */
    private static class ThreadWaitNetwork extends Thread {
        private int mRetryCount = 0;
        private volatile boolean mCancel = false;

        public void cancel() {
            mCancel = true;
        }

        @Override
        public void run() {
            while (!mCancel && ModuleDeviceHandler.sNetwork == null && mRetryCount < 500) {
                try {
                    this.sleep(5);
                    mRetryCount++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recommended manual values arrive as ev, iso, ss and wb and are passed on in the order wb,
     * ev, iso, ss, with focus and status set to 0.
     */
    protected ManualMetaDataManager.CameraMetaDataCallback mManualRecommendMetaDataCallback = new ManualMetaDataManager.CameraMetaDataCallback() {
        @Override
        public void onCameraMetaData(float ev, float iso, float ss, float wb) {
            updateManualSettingValueFromMetadataCallback(wb, ev, iso, ss, 0, 0);
        }
    };

    /**
     * Forwards device status reports unchanged to the overridable updateStateFromNetworkCamera
     * hook.
     */
    private final CameraManager.StateUpdateCallback mStateUpdateCallback = new CameraManager.StateUpdateCallback() {
        @Override
        public void onUpdateState(double originalBatteryLevel, boolean originalIsCharging, String originalThermal,
                                  boolean originalIsSDCardExist, String originalCaptureStatus, String originalPlugInException) {
            updateStateFromNetworkCamera(originalBatteryLevel, originalIsCharging, originalThermal,
                    originalIsSDCardExist, originalCaptureStatus, originalPlugInException);
        }
    };

    private final CameraManager.ParametersUpdateCallback mParametersUpdateCallback = new CameraManager.ParametersUpdateCallback() {
        @Override
        public void onUpdateParameters() {
            ModuleDeviceHandler.this.updateParameters();
        }

        @Override
        public void onSetOptionResult(boolean result) {
            CamLog.d("OscCameraApp", "onSetOptionResult : " + result);

            cancelProgress();
            showTouchCover(false);
        }
    };

    private final CameraManager.ThumbnailUpdateCallback mThumbnailUpdateCallback = new CameraManager.ThumbnailUpdateCallback() {
        @Override
        public void onUpdateThumbnail(String captureId, byte[] thumbnail, boolean isThumbnailSpherical, boolean isStitchingTarget, String captureType) {
            updateThumbnail(captureId, thumbnail, isThumbnailSpherical, isStitchingTarget, captureType);
        }
    };

    private final CameraManager.PreviewInfoCallback mPreviewInfoCallback = new CameraManager.PreviewInfoCallback() {
        @Override
        public void onInfo(int info) {
            CamLog.d("OscCameraApp", "onPreviewInfo : " + info);
            // Only info 100 is acted on: it sets the preview layout for a running preview and
            // makes the preview visible; other values are just logged.
            switch (info) {
                case 100:
                    setPreviewLayoutParam(true);
                    mGet.setPreviewVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDeviceOpenFailure(int info) {
        CamLog.i("OscCameraApp", "Open Fail : " + info);
    }

    @Override
    public void onDeviceOpenTimeout(int info) {
        CamLog.i("OscCameraApp", "Open Timeout : " + info);
        mIsNetworkCameraOpenTimeout = true;
        CameraHolder.instance().releaseNetworkCamera();
        checkOutCameraApp();
    }
}
