/*
 * Drives a camera screen's still-capture and video-recording flow on top of BaseModule, turning
 * button, key, timer and dialog events into camera-device calls and UI-manager updates. A still
 * capture runs onTakePictureBefore, then doTakePicture, then the shutter and picture callbacks,
 * and ends in onTakePictureAfter, with mInCaptureProgress stepping from 1 to 2 and back to 0.
 * Recording moves the camera state to 5, starts the recorder once the preview is ready, switches
 * between 6 and 7 on resume and pause, and goes to 8 on stop. Stopping runs on a worker thread
 * that hands the rest of the work back to the UI thread. Recorder start and stop, the picture
 * callback and live snapshot are empty hooks here for subclasses to fill.
 */
package com.lge.camera.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.StartRecorderInfo;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.device.CameraManager;
import com.lge.camera.device.CameraManagerBase;
import com.lge.camera.managers.ManagerInterfaceImpl;
import com.lge.camera.managers.RecordingUIManager;
import com.lge.camera.managers.TimerManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.AudioUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.IntentBroadcastUtil;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.SystemBarUtil;
import com.lge.camera.util.Utils;
import com.lge.osc.options.OscParameters;

public class DefaultCameraModule extends BaseModule {
    /**
     * Static, so every instance shares it; set from extra-info slot 2 of the video-size preference
     * when recording starts, and reused on configuration change to size the texture layout.
     */
    protected static int[] sVideoSize = null;
    protected RecordingUIManager mRecordingUIManager = new RecordingUIManager(this);
    /**
     * Cleared in onDestroy; nothing else in this class reads or writes it.
     */
    protected byte[] mCaptureData = null;
    /**
     * True from onTakePictureBefore until onTakePictureAfter, or until a storage-full abort or
     * onPauseAfter resets it.
     */
    protected boolean mIsTakePictureBefore = false;
    protected boolean mIsPictureTaken = false;
    /**
     * Stops the recorder on whatever thread calls run(), which is the worker thread for
     * onVideoStopClicked(true) and the caller's thread otherwise. UI follow-up is then posted to
     * the UI thread through doAfterStopRecorderThread. It also clears capture progress, so a live
     * snapshot still in flight does not leave mInCaptureProgress stuck.
     */
    protected Runnable mStopRecorderByThread = new Runnable() {
        @Override
        public void run() {
            DefaultCameraModule.this.stopRecorder(true);
            DefaultCameraModule.this.mAllowPause = true;
            DefaultCameraModule.this.releaseCaptureProgressOnPictureCallback();
            DefaultCameraModule.this.mGet.runOnUiThread(new HandlerRunnable(DefaultCameraModule.this) {
                @Override
                public void handleRun() {
                    DefaultCameraModule.this.doAfterStopRecorderThread();
                }
            });
        }
    };
    /**
     * One-shot guard for runStartRecorder. When it is non-null, mNeedRun must be true for a start
     * to be posted, and it is flipped to false so a second call does nothing.
     * restoreRecorderToIdle sets it back to null.
     */
    protected StartRecorderInfo mStartRecorderInfo = null;
    /**
     * Holds the thread started by onVideoStopClicked(true), so that a second stop request while it
     * is alive does not start another one and waitStopRecordingThread can join it.
     */
    protected Thread mStopRecordingThread = null;
    /**
     * Shutter callback for normal still capture; it asks for the snapshot effect and leaves the
     * in-recording flag false.
     */
    protected CameraManagerBase.CameraShutterCallback mShutterCallback = new CameraManagerBase.CameraShutterCallback() {
        @Override
        public void onShutter(CameraManager.CameraProxy camera) {
            DefaultCameraModule.this.onShutterCallback(true, true, false);
        }
    };
    /**
     * Passed to takePicture as the JPEG callback, which forwards to onPictureTakenCallback, a hook
     * that is empty here.
     */
    protected CameraManagerBase.CameraPictureCallback mPictureCallback = new CameraManagerBase.CameraPictureCallback() {
        @Override
        public void onPictureTaken(byte[] pictureData, CameraManager.CameraProxy camera) {
            DefaultCameraModule.this.onPictureTakenCallback(pictureData, camera);
        }
    };
    /**
     * Set to false when a pause is accepted, so a repeated pause is refused. It goes back to true
     * when the stop runnable runs, in onPauseAfter and in restoreRecorderToIdle.
     */
    protected boolean mAllowPause = true;
    /**
     * Self-reposting tick; updateRecordingTime posts it again only while the camera state is 6.
     */
    protected HandlerRunnable mUpdateRecordingTime = new HandlerRunnable(this) {
        @Override
        public void handleRun() {
            DefaultCameraModule.this.updateRecordingTime();
        }
    };

    /**
     * Shutter callback for captures taken during recording. It returns early when the module check
     * with flag 64 passes. Otherwise it forwards with the in-recording flag true.
     */
    protected class ShutterCallbackInRecording implements CameraManagerBase.CameraShutterCallback {
        protected ShutterCallbackInRecording() {
        }

        @Override
        public void onShutter(CameraManager.CameraProxy camera) {
            if (DefaultCameraModule.this.checkModuleValidate(64)) {
                CamLog.i("OscCameraApp", "ShutterCallbackInRecording : camera state is not recording state.");
                return;
            }
            DefaultCameraModule.this.onShutterCallback(true, true, true);
        }
    }

    /**
     * Picture callback for captures taken during recording; it only releases capture progress
     * through onPictureTakenCallbackInRecording.
     */
    protected class CameraPictureCallbackInRecording implements CameraManagerBase.CameraPictureCallback {
        protected CameraPictureCallbackInRecording() {
        }

        @Override
        public void onPictureTaken(byte[] pictureData, CameraManager.CameraProxy camera) {
            DefaultCameraModule.this.onPictureTakenCallbackInRecording(pictureData, camera);
        }
    }

    public DefaultCameraModule(ActivityBridge bridge) {
        super(bridge);
    }

    @Override
    public void onPauseBefore() {
        // If a timer countdown is running, the clean-view state is cleared before pausing so the
        // UI is not left hidden when the screen comes back.
        if (this.mTimerManager != null && this.mTimerManager.isTimerShotCountdown()) {
            AppControlUtil.setCleanViewState(false);
        }
        super.onPauseBefore();
    }

    @Override
    public void onPauseAfter() {
        CamLog.d("OscCameraApp", "onPauseAfter - start");
        // Resets the capture bookkeeping so that a resume does not start with a half-finished
        // capture or a refused pause.
        this.mIsTakePictureBefore = false;
        this.mAllowPause = true;
        this.mInCaptureProgress = 0;
        super.onPauseAfter();
    }

    @Override
    public void onDestroy() {
        this.mCaptureData = null;
        super.onDestroy();
    }

    @Override
    protected void setupPreview(OscParameters parameters) {
        // Preview parameters go straight to startPreview; this class needs no extra setup step.
        startPreview(parameters);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // When the flag-64 check passes, only the clean view is restored. Otherwise the recording
        // overlay is shown again and the texture is resized to the stored video size, because the
        // configuration change may have reset its layout.
        if (checkModuleValidate(64)) {
            doCleanView(false, false, false);
        } else {
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.show();
                if (sVideoSize != null) {
                    this.mGet.setTextureLayoutParams(sVideoSize[0], sVideoSize[1], -1);
                }
            }
            // Without live snapshot the extra button is switched to mode 0 and hidden, matching
            // what happens when recording starts.
            if (!(isLiveSnapshotSupported() || this.mCaptureButtonManager == null)) {
                this.mCaptureButtonManager.changeExtraButton(0, 1);
                this.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
            }
        }
    }

    @Override
    protected void addModuleManager() {
        super.addModuleManager();
        // Registering the recording UI manager makes it receive the per-manager broadcasts below:
        // module change, rotation from message 40, and camera switching.
        this.mManagerList.add(this.mRecordingUIManager);
    }

    @Override
    protected void onChangeModuleAfter() {
        super.onChangeModuleAfter();
        // Open menus are removed 500 ms later, and only if the module still passes check 1 at that
        // moment; this keeps them from being torn down for a module that has already gone.
        if (this.mGet.isSettingMenuVisible() || this.mGet.isSceneModeMenuVisible()) {
            this.mGet.postOnUiThread(new HandlerRunnable(this) {
                @Override
                public void handleRun() {
                    if (DefaultCameraModule.this.checkModuleValidate(1)) {
                        DefaultCameraModule.this.mGet.removeSettingMenu(false);
                        DefaultCameraModule.this.hideSceneModeMenu(false);
                    }
                }
            }, 500);
        }
        for (ManagerInterfaceImpl manager : this.mManagerList) {
            manager.onChangeModuleAfter();
        }
    }

    @Override
    protected void enableControls(boolean enable) {
        super.enableControls(enable);
        if (checkModuleValidate(96) && this.mQuickButtonManager != null) {
            this.mQuickButtonManager.refreshButtonEnable(100, enable);
        }
    }

    @Override
    protected void initializeSettingMenus() {
        this.mGet.setAllSettingMenuEnable(true);
        requestFocusOnShutterButton(true);
    }

    protected int setPictureOrientation(OscParameters parameters) {
        return 0;
    }

    /**
     * Does nothing unless params is non-null and includeExif is true. With includeExif true the
     * flag z is always true, so the only effect is whether setParameters runs. It is skipped when
     * the flag-64 check passes and applied otherwise. GPS is added only when geotagging is "on",
     * location recording is enabled and a current location exists. Any exception is logged and
     * swallowed, so the capture goes ahead without these values.
     */
    protected void setParameterBeforeTakePicture(OscParameters params, boolean useBurstShotSetting, boolean includeExif) {
        if (params != null && includeExif) {
            try {
                if (!useBurstShotSetting || includeExif) {
                    if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.getRecordLocation() && this.mLocationServiceManager.getCurrentLocation() != null) {
                        this.mLocationServiceManager.setGpsLocation(params, this.mLocationServiceManager.getRecordLocation(), this.mLocationServiceManager.getCurrentLocation());
                    }
                    params.set("exif-datetime", Utils.getCurrentDateTime(System.currentTimeMillis()));
                }
                boolean z = (useBurstShotSetting && !includeExif) ? false : true;
                if (checkModuleValidate(64)) {
                    if (!z) {
                        this.mCameraDevice.getParameters();
                        return;
                    }
                    return;
                } else if (z) {
                    setParameters(params, true);
                    return;
                } else {
                    return;
                }
            } catch (Exception e) {
                CamLog.e("OscCameraApp", "setParameterBeforeTakePicture is failed : ", e);
                return;
            }
        }
    }

    @Override
    public String getShotMode() {
        return "mode_normal";
    }

    /**
     * Restores the device parameters from params; used first when recording stops, so the later
     * stop-time settings are applied on top of the restored set.
     */
    protected void revertParameterByLGSF(OscParameters params) {
        if (this.mCameraDevice != null) {
            this.mCameraDevice.restoreParameters(params);
        }
    }

    @Override
    protected void takePicture() {
        if (checkModuleValidate(111)) {
            if (this.mCameraDevice == null) {
                CamLog.w("OscCameraApp", "Camera Device is null.");
            } else if (isStorageFull()) {
                if (this.mGet.isSettingMenuVisible()) {
                    this.mGet.removeSettingMenu(true);
                }
                hideSceneModeMenu(false);
                enableControls(true);
                this.mIsTakePictureBefore = false;
                if (this.mReviewThumbnailManager != null) {
                    this.mReviewThumbnailManager.setEnabled(true);
                }
                showDialog(20);
            } else {
                onTakePictureBefore();
                doTakePicture();
            }
        }
    }

    @Override
    protected void onTakePictureBefore() {
        super.onTakePictureBefore();
        this.mIsTakePictureBefore = true;
        if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(true);
        }
        hideSceneModeMenu(false);
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnable(100, false);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(false);
        }
        if (this.mCaptureButtonManager != null) {
            setCaptureButtonEnable(false, 3);
            this.mCaptureButtonManager.setExtraButtonEnable(false, 3);
        }
    }

    @Override
    protected void onTakePictureAfter() {
        // Unlocks everything onTakePictureBefore disabled, releases the pressed state of the
        // shutter, and gives focus back to the shutter button for key navigation.
        super.onTakePictureAfter();
        this.mIsTakePictureBefore = false;
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.show();
        }
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.updateButton(100);
        }
        if (this.mCaptureButtonManager != null) {
            setCaptureButtonEnable(true, 3);
            requestFocusOnShutterButton(true);
            Log.d("OscCameraApp", "TIME CHECK : Shot to Shot [END] - onTakePictureAfter, shutter button will be enabled ");
            this.mCaptureButtonManager.setExtraButtonEnable(true, 3);
            this.mCaptureButtonManager.setShutterButtonPressed(false, 2);
        }
        sendLdbIntentAfterTakePicture();
    }

    @Override
    protected void doTakePicture() {
        Log.d("OscCameraApp", "TIME CHECK : Shot to Shot [START] - doTakePicture");
        CamLog.d("OscCameraApp", "#### doTakePicture");
        this.mInCaptureProgress = 1;
        this.mCameraDevice.takePicture(this.mHandler, this.mShutterCallback, null, null, this.mPictureCallback);
    }

    protected void takePictureInRecording() {
    }

    @Override
    protected void doPhoneStateListenerAction(int callState) {
    }

    @Override
    protected void oneShotPreviewCallbackDone() {
        CamLog.i("OscCameraApp", " oneShotPreviewCallbackDone");
        this.mGet.setCameraChanging(false);
        if (this.mCameraState == 5) {
            runStartRecorder();
        } else if (!(this.mCameraState == 6 || this.mCameraState == 7)) {
            setCameraState(1);
        }
        // The shutter button gets focus only when both the flag-64 and flag-32 checks pass.
        if (checkModuleValidate(64) && checkModuleValidate(32)) {
            requestFocusOnShutterButton(true);
        }
        super.oneShotPreviewCallbackDone();
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                DefaultCameraModule.this.mGet.getHybridView().setSurfaceViewTransparent(false);
            }
        }, 500);
        this.mGet.loadSound();
    }

    @Override
    public void onShutterBottomButtonFocus(boolean isFocused) {
        // Because the whole condition ends with isFocused, it holds only when isFocused is true,
        // and in that case both earlier groups are already satisfied. The net effect is that the
        // pressed states are cleared only on focus gain.
        if (((isFocused || !SystemBarUtil.isSystemUIVisible(getActivity())) && (isFocused || (!this.mCaptureButtonManager.isShutterButtonPressed(2) && !this.mKeyManager.isVolumeLongKeyPressed() && !this.mKeyManager.isCenterKeyPressed()))) && isFocused) {
            if (this.mReviewThumbnailManager != null) {
                this.mReviewThumbnailManager.setPressed(false);
            }
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.setExtraButtonPressed(false, 3);
            }
            if (this.mQuickButtonManager != null) {
                this.mQuickButtonManager.setPressed(100, false);
            }
        }
    }

    @Override
    public void onShutterBottomButtonClickListener() {
        if (this.mCaptureButtonManager != null) {
            // Dispatches on the bottom shutter button's mode: 1 captures a photo, 4 pauses and 5
            // resumes. Pause and resume are throttled by interval check 1, so taps that come too
            // quickly are dropped.
            switch (this.mCaptureButtonManager.getShutterButtonMode(2)) {
                case 1:
                    onCameraShutterButtonClicked();
                    return;
                case 4:
                    if (this.mIntervalChecker != null && this.mIntervalChecker.checkTimeInterval(1)) {
                        onVideoPauseClicked();
                        return;
                    }
                    return;
                case 5:
                    if (this.mIntervalChecker != null && this.mIntervalChecker.checkTimeInterval(1)) {
                        onVideoResumeClicked();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCameraShutterButtonClicked() {
        CamLog.d("OscCameraApp", "camera shutter clicked.");
        // A capture starts only when the flag-47 check passes, no rotate dialog is shown, the
        // camera state is 1 and no animation runs. If the rotate dialog is what blocked the tap,
        // the extra button is re-enabled so it is not left disabled.
        if (checkModuleValidate(47) && !isRotateDialogVisible() && getCameraState() == 1 && !this.mGet.isAnimationShowing()) {
            if (isShutterKeyOptionTimerActivated()) {
                doStartTimerShot(new TimerManager.TimerTypeCamera());
            } else {
                takePicture();
            }
        } else {
            CamLog.d("OscCameraApp", "Exit camera shutter clicked.");
            if (isRotateDialogVisible()) {
                this.mCaptureButtonManager.setExtraButtonEnable(true, 3);
            }
        }
    }

    protected void doStartTimerShot(TimerManager.TimerType timerType) {
        // A timer starts only if none is already counting down, so repeated taps do not stack
        // timers. The broadcast sends the resolved time with an "s" suffix; for example, "3"
        // becomes "3s".
        if (checkModuleValidate(103) && checkStorageByTimerType(timerType) && this.mTimerManager != null && !this.mTimerManager.isTimerShotCountdown()) {
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(false);
            }
            hideSceneModeMenu(false);
            String time = setTimerValueByType(timerType);
            startTimerShotByType(timerType, time);
            IntentBroadcastUtil.sendLDBIntent(this.mGet.getAppContext(), "Camera_TimerShutter", -1, time + "s");
        }
    }

    private boolean checkStorageByTimerType(TimerManager.TimerType timerType) {
        return true;
    }

    private String setTimerValueByType(TimerManager.TimerType timerType) {
        // A timer type with time "0" falls back to the user's key_camera_timer setting; any other
        // value is used as it is.
        String time = timerType.getTime();
        if ("0".equals(time)) {
            return this.mGet.getCurSettingValue("key_camera_timer");
        }
        return time;
    }

    private void startTimerShotByType(TimerManager.TimerType timerType, String time) {
        // Integer.valueOf takes the timer type's own time string and throws NumberFormatException
        // if that string is not numeric. onTakePictureBefore locks the UI for the whole countdown,
        // which is why stopTimerShot must call onTakePictureAfter.
        this.mTimerManager.startTimerShot(Integer.valueOf(timerType.getTime()).intValue(), timerType.getShutter());
        onTakePictureBefore();
        doCleanView(true, true, false);
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setThumbnailVisibility(8, true);
        }
    }

    public void onShutterStopButtonClicked() {
        CamLog.d("OscCameraApp", "video stop clicked.");
        // A stop is ignored while the system bars are visible. It is refused when the recording
        // manager reports that the minimum recording time has not been reached; a null manager
        // skips that check.
        if (!checkModuleValidate(39) || SystemBarUtil.isSystemUIVisible(getActivity())) {
            return;
        }
        if (this.mRecordingUIManager == null || this.mRecordingUIManager.checkMinRecTime()) {
            onVideoStopClicked(true);
        } else {
            CamLog.i("OscCameraApp", "Video recording time is too short.");
        }
    }

    @Override
    public void onVideoPauseClicked() {
        CamLog.d("OscCameraApp", "video pause clicked.");
        if (!checkModuleValidate(39)) {
            CamLog.d("OscCameraApp", "exit video pause clicked.");
        } else if (this.mCameraState == 1) {
            CamLog.d("OscCameraApp", "exit video pause clicked.");
        } else if (this.mAllowPause && (this.mRecordingUIManager == null || this.mRecordingUIManager.checkMinRecTime())) {
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.changeButtonByMode(4);
                if (!isLiveSnapshotSupported()) {
                    this.mCaptureButtonManager.changeExtraButton(0, 1);
                    this.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
                }
            }
            if (this.mRecordingUIManager != null) {
                // The pause moment is stored in video-time slot 2 before the recorder pauses, and
                // the state becomes 7. In state 7 updateRecordingTime stops reposting itself, so
                // the clock freezes.
                this.mRecordingUIManager.updateVideoTime(2, SystemClock.uptimeMillis());
            }
            this.mAllowPause = false;
            pauseAndResumeRecorder(true);
            setCameraState(7);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.updateRecStatusIcon();
            }
        } else {
            CamLog.i("OscCameraApp", "Video recording time is too short.");
        }
    }

    @Override
    public void onVideoResumeClicked() {
        CamLog.d("OscCameraApp", "video resume clicked.");
        // Resuming sets state 6, which lets updateRecordingTime run again when it is next posted;
        // mAllowPause is not reset here.
        if (checkModuleValidate(7)) {
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.changeButtonByMode(5);
                if (!isLiveSnapshotSupported()) {
                    this.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
                }
            }
            pauseAndResumeRecorder(false);
            setCameraState(6);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.show();
                this.mRecordingUIManager.updateRecStatusIcon();
            }
        }
    }

    @Override
    public void onShutterTopButtonClickListener() {
        if (this.mCaptureButtonManager != null) {
            // Mode 2 on the top button starts a recording and mode 3 stops it; other modes are
            // ignored.
            switch (this.mCaptureButtonManager.getShutterButtonMode(1)) {
                case 2:
                    onRecordStartButtonClicked();
                    return;
                case 3:
                    onShutterStopButtonClicked();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onShutterTopButtonFocus(boolean isFocused) {
    }

    @Override
    public boolean onRecordStartButtonClicked() {
        CamLog.d("OscCameraApp", "video record clicked.");
        prepareRecordingVideo();
        return true;
    }

    public void prepareRecordingVideo() {
        // When the shutter-key timer option is on, a countdown of type (0, 1) is started instead
        // of recording at once, and the view is cleaned for it. When the countdown ends,
        // takePictureForSelfTimer runs with a non-zero mode and calls
        // onVideoShutterClickedByTimer.
        if (isShutterKeyOptionTimerActivated()) {
            if (this.mTimerManager != null && !this.mTimerManager.isTimerShotCountdown()) {
                this.mTimerManager.startTimerShot(0, 1);
                hideSceneModeMenu(false);
                setQuickButtonEnable(100, false);
                doCleanView(true, true, false);
                if (this.mReviewThumbnailManager != null) {
                    this.mReviewThumbnailManager.setThumbnailVisibility(8, true);
                }
            }
            return;
        }
        onVideoShutterClicked();
    }

    @Override
    public void onShutterLargeButtonClicked() {
        CamLog.d("OscCameraApp", "shutter large clicked.");
        if (checkModuleValidate(7)) {
        }
    }

    @Override
    public void onShutterLargeButtonLongClicked() {
    }

    @Override
    public void onSnapShotButtonClicked() {
        CamLog.d("OscCameraApp", "snap shot clicked.");
        // Snapshots are refused in full-camera mode and throttled by interval check 2. Progress is
        // set to 1 before the hook so that the recording shutter and picture callbacks can move it
        // on and then release it.
        if (!checkModuleValidate(47) || isFullCamera() || this.mIntervalChecker == null || !this.mIntervalChecker.checkTimeInterval(2)) {
            return;
        }
        this.mInCaptureProgress = 1;
        takePictureInRecording();
    }

    public void onSwapCameraButtonClicked() {
        CamLog.d("OscCameraApp", "swap button clicked.");
        if (checkModuleValidate(7) && this.mHandler != null) {
            // Removing any pending message 6 before sending a new one merges rapid taps into one
            // pending switch request.
            this.mHandler.removeMessages(6);
            this.mHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onExtraButtonClicked(int subId) {
        if (checkModuleValidate(7)) {
            // Only extra-button mode 6 has an action, which is a snapshot.
            switch (this.mCaptureButtonManager.getExtraButtonMode(subId)) {
                case 6:
                    onSnapShotButtonClicked();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void childSettingMenuClicked(String key, String value) {
        if (checkModuleValidate(7)) {
            super.childSettingMenuClicked(key, value);
        }
    }

    @Override
    public void onVideoShutterClicked() {
        CamLog.d("OscCameraApp", "video shutter clicked.");
        // State 5 must be set before startRecorder, because oneShotPreviewCallbackDone and
        // runStartRecorder rely on it. The UI is switched to recording mode first, and flash and
        // shutter updates are posted afterwards. If the state has fallen back to 1 by the time the
        // post runs, those updates are skipped.
        if (checkModuleValidate(103)) {
            setCameraState(5);
            setQuickButtonEnable(100, false);
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.changeButtonByMode(2);
                if (!isLiveSnapshotSupported()) {
                    this.mCaptureButtonManager.changeExtraButton(0, 1);
                    this.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
                }
            }
            if (this.mIndicatorManager != null) {
                this.mIndicatorManager.show();
            }
            if (this.mSceneModeButtonManager != null) {
                this.mSceneModeButtonManager.hide(false);
            }
            if (this.mBackButtonManager != null) {
                this.mBackButtonManager.setBackButton(false);
            }
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(true);
            }
            if (isRotateDialogVisible()) {
                removeRotateDialog();
            }
            hideSceneModeMenu(false);
            setAnimationLayout(3);
            startRecorder();
            this.mGet.postOnUiThread(new HandlerRunnable(this) {
                @Override
                public void handleRun() {
                    if (DefaultCameraModule.this.getCameraState() != 1) {
                        DefaultCameraModule.this.updateRecordingFlashState(true, true);
                        if (DefaultCameraModule.this.mCaptureButtonManager != null) {
                            DefaultCameraModule.this.setCaptureButtonEnable(true, 3);
                        }
                    }
                }
            });
        }
    }

    /**
     * Timer-driven path: the countdown already cleaned the view and hid the menus, so only the
     * storage check, state 5 and the recorder start remain.
     */
    public void onVideoShutterClickedByTimer() {
        CamLog.d("OscCameraApp", "video shutter clicked by timer.");
        if (checkModuleValidate(103)) {
            if (isStorageFull()) {
                if (this.mGet.isSettingMenuVisible()) {
                    this.mGet.removeSettingMenu(true);
                }
                hideSceneModeMenu(false);
                enableControls(true);
                if (this.mReviewThumbnailManager != null) {
                    this.mReviewThumbnailManager.setEnabled(true);
                }
                showDialog(20);
                return;
            }
            setCameraState(5);
            setAnimationLayout(3);
            startRecorder();
        }
    }

    /**
     * During the shutter flow in auto mode, the flash quick button shows index 1 when the current
     * flash-mode parameter is "torch" and 0 otherwise. Outside that flow in auto mode, the saved
     * flash setting is applied again. With isAutoMode false nothing changes.
     */
    protected void updateRecordingFlashState(boolean isInCameraShutterBtnProcess, boolean isAutoMode) {
        if (isInCameraShutterBtnProcess) {
            if (this.mQuickButtonManager != null) {
                if (isAutoMode) {
                    String flash_value = this.mParamUpdater.getParamValue("flash-mode");
                    if ("torch".equals(flash_value)) {
                        this.mQuickButtonManager.setButtonIndex(R.id.quick_button_flash, 1);
                        return;
                    } else {
                        this.mQuickButtonManager.setButtonIndex(R.id.quick_button_flash, 0);
                        return;
                    }
                }
                return;
            }
            return;
        }
        if (isAutoMode) {
            ListPreference preference = getListPreference("flash-mode");
            if (preference != null) {
                setSetting("flash-mode", preference.loadSavedValue(), false);
            }
        }
    }

    @Override
    public void onVideoStopClicked(boolean threadUse) {
        updateButtonsOnVideoStopClicked();
        setCameraState(8);
        if (threadUse) {
            if (this.mStopRecordingThread == null || !this.mStopRecordingThread.isAlive()) {
                this.mStopRecordingThread = new Thread(this.mStopRecorderByThread);
                this.mStopRecordingThread.start();
                return;
            }
            return;
        }
        this.mStopRecorderByThread.run();
    }

    /**
     * Puts the idle controls back and disables the capture button until stopping finishes; the
     * back button follows the current clean-view state.
     */
    protected void updateButtonsOnVideoStopClicked() {
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.changeButtonByMode(3);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(true);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.show(false);
        }
        if (this.mBackButtonManager != null) {
            this.mBackButtonManager.setBackButton(AppControlUtil.isCleanViewState());
        }
        setCaptureButtonEnable(false, 3);
    }

    protected void doAfterStopRecorderThread() {
        // If the module no longer passes check 1, only the state is reset to 0, and only when it
        // is above -2. The full post-stop work is skipped.
        if (!checkModuleValidate(1)) {
            if (this.mCameraState > -2) {
                setCameraState(0);
            }
            return;
        }
        afterStopRecording();
        setRecordingNoPreviewMode(false);
        AudioUtil.setAudioFocus(getAppContext(), false);
    }

    /**
     * Blocks the caller until the stop thread ends, then clears the reference; an interrupt or
     * other exception is logged, and the reference is left as it was.
     */
    protected void waitStopRecordingThread() {
        try {
            if (this.mStopRecordingThread != null && this.mStopRecordingThread.isAlive()) {
                this.mStopRecordingThread.join();
                this.mStopRecordingThread = null;
            }
        } catch (Exception e) {
            CamLog.e("OscCameraApp", "Stop recorder thread wait exception : ", e);
        }
    }

    /**
     * Builds a fresh parameter set, adds GPS when geotagging is on and location recording is
     * enabled, then hands off to the start or stop variant depending on isStartRecording.
     */
    public boolean setParamForVideoRecord(boolean isStartRecording, ListPreference videoSizeSetting, String videoSize) {
        if (this.mCameraDevice == null) {
            CamLog.w("OscCameraApp", "Camera device is null.");
            return false;
        }
        OscParameters params = new OscParameters();
        if (params == null) {
            CamLog.w("OscCameraApp", "Camera parameter is null.");
            return false;
        }
        if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.getRecordLocation()) {
            CamLog.d("OscCameraApp", "setLocation = " + this.mLocationServiceManager.getRecordLocation());
            this.mLocationServiceManager.setGpsLocation(params, this.mLocationServiceManager.getRecordLocation(), this.mLocationServiceManager.getCurrentLocation());
        }
        if (isStartRecording) {
            return doSetParamForStartRecording(params, isStartRecording, videoSizeSetting, videoSize);
        }
        return doSetParamForStopRecording(params, isStartRecording, videoSize);
    }

    protected boolean doSetParamForStartRecording(OscParameters params, boolean isStartRecording, ListPreference videoSizeSetting, String videoSize) {
        setPreviewFpsRange(params, isStartRecording);
        // The fps range has already been applied, so a null size argument returns false with that
        // change made and sVideoSize left as it was.
        if (videoSizeSetting == null || videoSize == null) {
            return false;
        }
        sVideoSize = Utils.sizeStringToArray(videoSizeSetting.getExtraInfo(2));
        setLiveSnapshotSize(params, videoSize);
        setVideoSize(params, videoSize);
        return true;
    }

    protected boolean doSetParamForStopRecording(OscParameters params, boolean isStartRecording, String videoSize) {
        // Order matters: the stored parameters are restored first, then the preview fps, preview
        // size and picture size are applied over them, and finally the saved flash setting is
        // reloaded.
        revertParameterByLGSF(params);
        setPreviewFpsRange(params, isStartRecording);
        setPreviewSize(params, videoSize, false);
        this.mParamUpdater.setParamValue("picture-size", getSettingValue("picture-size"), false, true);
        updateRecordingFlashState(false, true);
        return true;
    }

    /**
     * The menu entry is disabled before the default value is written, so the user cannot change it
     * in between.
     */
    protected void setDefaultSettingValueAndDisable(String key, boolean save) {
        ListPreference preference = getListPreference(key);
        if (preference != null) {
            setSettingMenuEnable(key, false);
            setSetting(key, preference.getDefaultValue(), save);
        }
    }

    @Override
    protected void restoreSettingValue(String key) {
        // Reloads the saved value and writes it back with save set to true.
        ListPreference preference = getListPreference(key);
        if (preference != null) {
            setSetting(key, preference.loadSavedValue(), true);
        }
    }

    public void restoreFlashSetting() {
        restoreSettingValue("flash-mode");
    }

    protected void startRecorder() {
    }

    /**
     * Synchronized so that concurrent callers cannot both see mNeedRun true. When
     * mStartRecorderInfo is null there is no guard, and the post goes ahead with null info.
     */
    public synchronized void runStartRecorder() {
        if (this.mStartRecorderInfo != null) {
            if (this.mStartRecorderInfo.mNeedRun) {
                this.mStartRecorderInfo.mNeedRun = false;
            } else {
                CamLog.d("OscCameraApp", "exit runStartRecorder because recording is already started");
                return;
            }
        }
        // The start runs on the UI thread with no delay, using whatever mStartRecorderInfo holds
        // when the post executes.
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                DefaultCameraModule.this.doRunnableStartRecorder(DefaultCameraModule.this.mStartRecorderInfo);
            }
        }, 0);
    }

    protected void doRunnableStartRecorder(StartRecorderInfo info) {
    }

    protected void checkThemperatureOnRecording(boolean isCheckTemperature) {
    }

    protected void setSSRSetting(boolean isStartRecording) {
    }

    /**
     * Rolls back a failed or aborted recording. The camera is locked and reconnected, and a
     * RuntimeException there is logged so the UI reset still completes. After that, state 1, the
     * idle controls, stop-time parameters and the hidden preview cover are restored.
     */
    protected void restoreRecorderToIdle() {
        try {
            if (this.mCameraDevice != null) {
                this.mCameraDevice.lock();
                CamLog.d("OscCameraApp", "### mCameraDevice.reconnect()");
                this.mCameraDevice.reconnect(this.mHandler, null);
                CamLog.d("OscCameraApp", "### camera reconnected");
            }
        } catch (RuntimeException e) {
            CamLog.d("OscCameraApp", "cameraDevice.lock() or reconnect() RuntimeException: " + e);
            e.printStackTrace();
        }
        setCameraState(1);
        this.mStartRecorderInfo = null;
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.changeButtonByMode(3);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(true);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.show(false);
        }
        setCaptureButtonEnable(false, 3);
        this.mAllowPause = true;
        keepScreenOnAwhile();
        // Only the part of the stored video size before the first "@" is used; for "A@B" the size
        // passed on is "A".
        String videoSize = getSettingValue("video-size").split("@")[0];
        ListPreference videoSizeSetting = getListPreference("video-size");
        setParamForVideoRecord(false, videoSizeSetting, videoSize);
        updatePreviewCoverForVideoRecord(false);
        afterStopRecording();
    }

    protected void updatePreviewCoverForVideoRecord(boolean isStartRecording) {
        // Only in no-preview recording mode. Start makes the cover visible (0). Stop may show it
        // through showPreviewCoverForRecording, but then sets it to 4, so it ends invisible either
        // way.
        if (isRecordingNoPreviewMode()) {
            if (isStartRecording) {
                setPreviewCoverVisibility(0);
                return;
            }
            showPreviewCoverForRecording(false);
            setPreviewCoverVisibility(4);
        }
    }

    protected void stopRecorder(boolean toDB) {
    }

    /**
     * Compares the width and height from extra-info slot 2 of the video-size and picture-size
     * preferences; a missing preference counts as {0, 0}. Equal sizes return false with no change.
     * Different sizes make the cover visible and return true.
     */
    public boolean showPreviewCoverForRecording(boolean isStartRecording) {
        int[] videoSizeArr = new int[]{0, 0};
        int[] pictureSizeArr = new int[]{0, 0};
        ListPreference videoSizeSetting = this.mGet.getListPreference("video-size");
        if (videoSizeSetting != null) {
            videoSizeArr = Utils.sizeStringToArray(videoSizeSetting.getExtraInfo(2));
        }
        videoSizeSetting = this.mGet.getListPreference("picture-size");
        if (videoSizeSetting != null) {
            pictureSizeArr = Utils.sizeStringToArray(videoSizeSetting.getExtraInfo(2));
        }
        if (videoSizeArr[0] == pictureSizeArr[0] && videoSizeArr[1] == pictureSizeArr[1]) {
            return false;
        }
        CamLog.d("OscCameraApp", "Video and picture screen size is different. isStart?=" + isStartRecording);
        setPreviewCoverVisibility(0);
        return true;
    }

    protected void pauseAndResumeRecorder(boolean isPause) {
    }

    /**
     * Restarts the preview with null parameters, sends message 40 at once to update rotation, and
     * sends message 9 500 ms later.
     */
    protected void onPostviewRelease() {
        startPreview(null);
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessageDelayed(9, 500);
            this.mHandler.sendEmptyMessage(40);
        }
    }

    protected void onShutterCallback(boolean isRemoveButton, boolean isDoSnapshotEffect, boolean isInRecording) {
        CamLog.d("OscCameraApp", "### onShutterCallback");
        doSnapshotEffect(isDoSnapshotEffect);
        // Moves capture progress from 1 (requested) to 2 (shutter fired); any other value is left
        // alone, so a late or repeated callback does not change it.
        if (this.mInCaptureProgress == 1) {
            this.mInCaptureProgress = 2;
        }
    }

    protected void doSnapshotEffect(boolean isDoSnapshotEffect) {
        if (isDoSnapshotEffect && this.mAnimationManager != null) {
            this.mAnimationManager.startSnapShotEffect();
        }
    }

    protected void onPictureTakenCallback(byte[] pictureData, CameraManager.CameraProxy camera) {
    }

    protected void releaseCaptureProgressOnPictureCallback() {
        this.mInCaptureProgress = 0;
    }

    protected void onPictureTakenCallbackInRecording(byte[] pictureData, CameraManager.CameraProxy camera) {
        CamLog.d("OscCameraApp", "##picture taken LiveSnapShot!");
        releaseCaptureProgressOnPictureCallback();
    }

    /**
     * Elapsed time is measured from video-time slot 1. For delta 2350 ms, the next tick comes
     * after 1000 - 350 = 650 ms, and seconds = round(2.35) = 2. Slot 4 and the label change only
     * when slot 4 is below seconds * 1000, so each whole second is shown once. The tick reposts
     * itself only in state 6. Every fifth second, the recording state is polled when no capture is
     * at progress 1.
     */
    protected void updateRecordingTime() {
        CamLog.d("OscCameraApp", "updateRecordingTime : Cam State: " + getCameraState());
        if (this.mRecordingUIManager != null) {
            long now = SystemClock.uptimeMillis();
            long delta = now - this.mRecordingUIManager.getVideoTime(1);
            long next_update_delay = 1000 - (delta % 1000);
            long seconds = (long) Math.round(((float) delta) / 1000.0f);
            if (getCameraState() == 6) {
                if (Long.compare(this.mRecordingUIManager.getVideoTime(4), 1000 * seconds) < 0) {
                    this.mRecordingUIManager.updateVideoTime(4, 1000 * seconds);
                    this.mRecordingUIManager.updateUIRecordingTime(seconds, getCameraState());
                }
                this.mGet.postOnUiThread(this.mUpdateRecordingTime, next_update_delay);
                if (!(this.mInCaptureProgress == 1 || seconds % 5 != 0 || this.mCameraDevice == null)) {
                    this.mCameraDevice.getRecordingState();
                }
            }
        }
    }

    public int getRecCompensationTime() {
        return 0;
    }

    @Override
    public void takePictureForSelfTimer(final int takeMode) {
        // Mode 0 captures a still and, if the view was cleaned, restores it after 500 ms; any
        // other mode starts a recording and always restores the recording controls after 500 ms.
        if (takeMode == 0) {
            takePicture();
            if (AppControlUtil.isCleanViewState()) {
                restoreCleanViewForSelfTimer(500);
                return;
            }
            return;
        }
        onVideoShutterClickedByTimer();
        restoreCleanViewForSelfTimerRecording(500);
    }

    protected void restoreCleanViewForSelfTimer(long delayTime) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                AppControlUtil.setCleanViewState(false);
                DefaultCameraModule.this.doCleanView(false, true, false);
            }
        }, delayTime);
    }

    protected void restoreCleanViewForSelfTimerRecording(long delayTime) {
        // Runs after the timer-started recording. The top button returns to stop mode (3) when the
        // flag-64 check passes and the state is not 5, and to start mode (2) otherwise.
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                AppControlUtil.setCleanViewState(false);
                if (DefaultCameraModule.this.mCaptureButtonManager != null) {
                    if (DefaultCameraModule.this.checkModuleValidate(64) && DefaultCameraModule.this.mCameraState != 5) {
                        DefaultCameraModule.this.mCaptureButtonManager.changeButtonByMode(3);
                    } else {
                        DefaultCameraModule.this.mCaptureButtonManager.changeButtonByMode(2);
                    }
                    if (!DefaultCameraModule.this.isLiveSnapshotSupported()) {
                        DefaultCameraModule.this.mCaptureButtonManager.changeExtraButton(0, 1);
                        DefaultCameraModule.this.mCaptureButtonManager.setExtraButtonVisibility(8, 1);
                    }
                }
                DefaultCameraModule.this.doCleanView(false, true, false);
            }
        }, delayTime);
    }

    @Override
    public boolean onShutterUp(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onShutterDown(int keyCode, KeyEvent event) {
        CamLog.d("OscCameraApp", "onShutterDown keyCode" + keyCode);
        if (!checkModuleValidate(47)) {
        }
        return true;
    }

    @Override
    public boolean onVolumeKeyLongPressed(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean doMenuKey() {
        // Only when the Wi-Fi debug UI is enabled: toggles the debug layout between GONE (8) and
        // VISIBLE (0). An INVISIBLE layout becomes GONE. The key is always reported as handled.
        if (FunctionProperties.isUseWifiDebugUi()) {
            View layout = this.mGet.findViewById(R.id.indicator_wifi_debug_layout);
            if (layout != null) {
                layout.setVisibility(layout.getVisibility() == 8 ? 0 : 8);
            }
        }
        return true;
    }

    @Override
    public boolean doDpadKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean doDpadCenterKey(KeyEvent event) {
        return false;
    }

    @Override
    public boolean doVolumeUpKey() {
        return false;
    }

    @Override
    public boolean doHeadSetHookAndMediaKey(KeyEvent event) {
        // Consumes the key (true) when the flag-96 check fails or a timer countdown is running;
        // otherwise returns false.
        if (!checkModuleValidate(96) || this.mTimerManager.isTimerShotCountdown()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnableVolumeKey() {
        return false;
    }

    public void requestFocusOnShutterButton(boolean isAfterCapture) {
        // Delegates with isCenterKey false; the two-argument version is empty here.
        requestFocusOnShutterButton(isAfterCapture, false);
    }

    public void requestFocusOnShutterButton(boolean isAfterCapture, boolean isCenterKey) {
    }

    @Override
    public Uri getUri() {
        return this.mReviewThumbnailManager == null ? null : this.mReviewThumbnailManager.getUri();
    }

    @Override
    protected boolean mainHandlerHandleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            // Sent by onPostviewRelease. Every registered manager and the dialog manager are
            // rotated to the current orientation without animation. Other messages go to the base
            // handler, whose result is returned.
            case 40:
                CamLog.d("OscCameraApp", "postview released");
                int degree = getOrientationDegree();
                for (ManagerInterfaceImpl manager : this.mManagerList) {
                    manager.setRotateDegree(degree, false);
                }
                if (this.mDialogManager != null) {
                    this.mDialogManager.setOrientationDegree(degree);
                    break;
                }
                break;
            default:
                ret = super.mainHandlerHandleMessage(msg);
                break;
        }
        return ret;
    }

    @Override
    protected void onCameraSwitchingStart() {
        super.onCameraSwitchingStart();
        // The base class runs first, then each registered manager, including the recording UI
        // manager, is notified in list order.
        for (ManagerInterfaceImpl manager : this.mManagerList) {
            manager.onCameraSwitchingStart();
        }
    }

    @Override
    protected void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        for (ManagerInterfaceImpl manager : this.mManagerList) {
            manager.onCameraSwitchingEnd();
        }
    }

    @Override
    public void launchGallery(Uri uri) {
        // Nothing is launched until the capture is complete. A null uri falls back to the
        // thumbnail's uri. If both are null, the gallery opens with no target.
        if (!isCaptureCompleted()) {
            CamLog.d("OscCameraApp", "Capture should be completed, return.");
        } else if (this.mReviewThumbnailManager != null) {
            if (uri == null && getUri() == null) {
                this.mReviewThumbnailManager.launchGallery();
            } else {
                if (uri == null) {
                    uri = getUri();
                }
                this.mReviewThumbnailManager.launchGallery(uri);
            }
        }
    }

    @Override
    protected boolean onReviewThumbnailClicked(int waitType) {
        boolean result = true;
        CamLog.d("OscCameraApp", " Progress type= " + this.mNeedProgressDuringCapture);
        // Returns true, meaning handled, only while a capture needs a progress indicator; the
        // saving dialog is shown unless a progress dialog is already up. Otherwise false lets the
        // thumbnail click go ahead.
        if (this.mNeedProgressDuringCapture > 0) {
            if (this.mDialogManager == null || !this.mDialogManager.isProgressDialogVisible()) {
                showSavingDialog(true, 0);
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onDialogDismiss() {
        if (this.mDialogManager != null) {
            boolean checkSettingEnable;
            switch (this.mDialogManager.getDialogID()) {
                // When the location-settings call is still pending, the system location screen
                // opens and the call is recorded as done. The method then returns without
                // dismissing the dialog or refocusing the shutter. Otherwise the GPS indicator is
                // refreshed.
                case 3:
                    if (checkModuleValidate(1)) {
                        if (SharedPreferenceUtil.isNeedLocationSettingCall(this.mGet.getAppContext())) {
                            try {
                                this.mGet.getActivity().startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
                                SharedPreferenceUtil.setLocationSettingCall(this.mGet.getAppContext(), 1);
                                return;
                            } catch (ActivityNotFoundException e) {
                                CamLog.e("OscCameraApp", "gps setting menu open fail", e);
                                return;
                            }
                        }
                        checkLocationSetting();
                    }
                    break;
                case 8:
                    // If the stored initial location-service value is non-zero, the geotag menu
                    // entry's enable flag is set to the opposite of its current "on" value and the
                    // indicator is hidden. If it is zero and a follow-up dialog was shown, the
                    // method returns so that the new dialog is not dismissed.
                    if (checkModuleValidate(1)) {
                        checkSettingEnable = "on".equals(getSettingValue("key_geotagging"));
                        if (SharedPreferenceUtil.getInitialLocationService(this.mGet.getAppContext()) != 0) {
                            setSettingMenuEnable("key_geotagging", !checkSettingEnable);
                            this.mIndicatorManager.setGpsVisible(false);
                            break;
                        }
                        if (showDialogAfterGpsSettingOn()) {
                            return;
                        }
                    }
                    break;
            }
            // Reached for every other dialog ID and for paths that did not return early.
            this.mDialogManager.onDismiss();
            requestFocusOnShutterButton(true);
        }
    }

    @Override
    public void showLocationPermissionRequestDialog() {
        CamLog.d("OscCameraApp", "showLocationPermissionRequestDialog");
        this.mGet.showLocationPermissionRequestDialog();
    }

    /**
     * Returns true, after showing dialog 3, only when location permission is granted, the device
     * reports no built-in GPS support, geotagging is "on", and neither the gps nor the network
     * provider is enabled. A missing permission shows the request dialog and returns false, so the
     * caller still dismisses the current dialog.
     */
    protected boolean showDialogAfterGpsSettingOn() {
        if (!hasPermission()) {
            showLocationPermissionRequestDialog();
            return false;
        }
        boolean locationSettingEnabled = "on".equals(getSettingValue("key_geotagging"));
        LocationManager locationManager = (LocationManager) this.mGet.getAppContext().getSystemService("location");
        boolean locationProviderGpsOn = locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
        if (getCameraCapabilities().isGpsSupported() || !locationSettingEnabled || locationProviderGpsOn) {
            return false;
        }
        showDialog(3);
        return true;
    }

    protected boolean hasPermission() {
        // Below API 23 permissions are granted at install time, so true is returned. Otherwise 0
        // is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23 || this.mGet.getAppContext().getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", this.mGet.getAppContext().getPackageName()) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isOrientationLocked() {
        return this.mGet.isOrientationLocked();
    }

    @Override
    protected boolean checkPreviewCallbackCondition() {
        return isFullCamera();
    }

    @Override
    protected void setPreviewCallbackAll(boolean enable) {
        CamLog.d("OscCameraApp", "setPreviewCallbackAll: " + enable + "checkPreviewCallbackCondition = " + checkPreviewCallbackCondition());
        if (checkPreviewCallbackCondition()) {
        }
    }

    @Override
    protected void checkLocationSetting() {
        // The GPS indicator is visible only when geotagging is "on" and the gps provider is
        // enabled. Tag on with GPS off, and tag off, both hide it; the first through the inner
        // branch and the second through the else branch with false.
        LocationManager locationManager = (LocationManager) this.mGet.getAppContext().getSystemService("location");
        boolean isChanged = locationManager.isProviderEnabled("gps");
        boolean isGetTagon = "on".equals(getSettingValue("key_geotagging"));
        if ((!isGetTagon || !isChanged) && isGetTagon) {
            if (isGetTagon && !isChanged) {
                this.mIndicatorManager.setGpsVisible(false);
            }
        } else {
            this.mIndicatorManager.setGpsVisible(isGetTagon);
        }
    }

    @Override
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        // The location check is repeated after each camera open and each gain of window focus, so
        // that provider changes made in system settings are picked up.
        checkLocationSetting();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkLocationSetting();
        }
    }

    @Override
    public void onCameraKeyUp(KeyEvent event) {
        // While recording or paused (states 6 and 7) the camera key takes a snapshot; in any other
        // state it takes a still.
        switch (this.mCameraState) {
            case 6:
            case 7:
                onSnapShotButtonClicked();
                return;
            default:
                onCameraShutterButtonClicked();
                return;
        }
    }

    @Override
    public void onVideoKeyUp(KeyEvent event) {
        // When the flag-96 check passes, a recording starts directly. Otherwise the key goes
        // through the top-button dispatcher, which can start or stop depending on its mode.
        if (checkModuleValidate(96)) {
            onRecordStartButtonClicked();
        } else {
            onShutterTopButtonClickListener();
        }
    }

    @Override
    protected void onChangePictureSize() {
        super.onChangePictureSize();
        if (this.mCameraDevice != null) {
            // The device is asked to report remaining storage again, because the picture size has
            // changed.
            this.mCameraDevice.notifyRemainStorage();
        }
    }

    @Override
    public void startCameraSwitchingAnimation(int animStyle) {
        this.mGet.startCameraSwitchingAnimation(animStyle);
    }

    @Override
    public void setPreviewCoverBackground(Drawable drawable) {
        this.mGet.setPreviewCoverBackground(drawable);
    }

    @Override
    public void setPreviewCoverVisibility(int visibility) {
        this.mGet.setPreviewCoverVisibility(visibility);
    }

    @Override
    public Drawable getCurPreviewBitmapDrawable() {
        return this.mGet.getCurPreviewBitmapDrawable();
    }

    @Override
    public boolean isAnimationShowing() {
        return this.mGet.isAnimationShowing();
    }

    public void setAnimationShowing(boolean isShowing) {
        this.mGet.setAnimationShowing(isShowing);
    }

    @Override
    public Bitmap getCurPreviewBlurredBitmap(int w, int h, int downSampling, boolean needSurfaceViewOnly) {
        return this.mGet.getCurPreviewBlurredBitmap(w, h, downSampling, needSurfaceViewOnly);
    }

    @Override
    public Bitmap getCurPreviewBitmap(int w, int h) {
        return this.mGet.getCurPreviewBitmap(w, h);
    }

    @Override
    public void handleTouchModeChanged(boolean isInTouchMode) {
        CamLog.d("OscCameraApp", "handleTouchModeChanged : " + isInTouchMode);
        if (!isInTouchMode) {
            requestFocusOnShutterButton(true);
        }
    }

    @Override
    public boolean isCaptureCompleted() {
        CamLog.i("OscCameraApp", "mInCaptureProgress " + this.mInCaptureProgress);
        // Capture counts as complete only when the flag-24 check passes and no animation is
        // playing; mInCaptureProgress is logged, but the check does not use it.
        if (checkModuleValidate(24) && !isAnimationShowing()) {
            return true;
        }
        CamLog.d("OscCameraApp", "Capture should be completed, return.");
        return false;
    }

    @Override
    public void doAfterCancelPicture() {
    }

    @Override
    public void waitDone() {
        this.mGet.waitDone();
    }

    @Override
    public boolean needChangeShutterButton() {
        return this.mGet.needChangeShutterButton();
    }

    @Override
    public boolean isRecordingPriorityMode() {
        return false;
    }

    @Override
    public void onDialogShowing() {
    }

    @Override
    public void setSceneMode(String value) {
        setSetting("key_mode_scene", value, false);
        OscParameters parameters = new OscParameters();
        setParamUpdater(parameters, "scene-mode", value);
        setParameters(parameters);
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.updateButton(value);
        }
        if (this.mQuickButtonManager != null) {
        }
    }

    public boolean stopTimerShot() {
        // Returns false when no countdown is running, so the caller can handle the event some
        // other way. Otherwise it undoes the timer-start UI, including the lock set up by
        // onTakePictureBefore, and stops the timer. It assumes the thumbnail and scene-mode
        // managers are non-null.
        if (this.mTimerManager == null || !this.mTimerManager.isTimerShotCountdown()) {
            return false;
        }
        onTakePictureAfter();
        this.mTimerManager.stopTimerShot();
        setQuickButtonEnable(100, true);
        AppControlUtil.setCleanViewState(false);
        doCleanView(false, true, false);
        this.mReviewThumbnailManager.setEnabled(true);
        this.mSceneModeButtonManager.show(true);
        return true;
    }

    @Override
    public boolean doBackKey() {
        CamLog.d("OscCameraApp", "doBackKey");
        // Priority order: cancel a running timer, then close a rotate dialog, the setting menu and
        // the scene menu. Returning false leaves the back key to the caller.
        if (stopTimerShot()) {
            return true;
        }
        if (this.mDialogManager != null && this.mDialogManager.isBackKeyAvailable()) {
            this.mDialogManager.onDismissRotateDialog();
            return true;
        } else if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(false);
            return true;
        } else if (!this.mGet.isSceneModeMenuVisible()) {
            return false;
        } else {
            hideSceneModeMenu(true);
            return true;
        }
    }

    protected void stopRecordingByBackKey() {
        if (this.mRecordingUIManager != null) {
            // The stop time (slot 3) and the compensation time are stored before the
            // minimum-length check, so they are set even when a short recording is refused.
            this.mRecordingUIManager.updateVideoTime(3, SystemClock.uptimeMillis());
            this.mRecordingUIManager.setRecDurationTime(getRecCompensationTime());
            if (this.mRecordingUIManager != null && !this.mRecordingUIManager.checkMinRecTime()) {
                CamLog.i("OscCameraApp", "Video recording time is too short.");
                return;
            }
        }
        onVideoStopClicked(true);
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setThumbnailVisibility(0);
        }
    }

    protected boolean isStorageFull() {
        return false;
    }

    @Override
    public CameraCapabilities getCameraCapabilities() {
        return this.mCameraCapabilities;
    }
}
