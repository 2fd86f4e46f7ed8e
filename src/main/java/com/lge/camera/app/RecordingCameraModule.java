/*
 * Drives a recording-capable camera screen. It turns shutter, video-key, touch and back-key input
 * into photo capture, timer shots and video start, pause, resume and stop, and it moves the camera
 * state through setCameraState as it goes. The managers in mManagerList are kept in step with
 * orientation, camera-switch and module-change events. A photo runs through takePicture,
 * onTakePictureBefore and doTakePicture, the callbacks move mInCaptureProgress from 1 to 2 to 0,
 * and onTakePictureAfter unlocks the UI. A stop sets state 8 and runs mStopRecorderByThread either
 * on its own thread or inline, and updateRecordingTime reposts mUpdateRecordingTime once per whole
 * second while recording.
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
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

import com.lge.camera.components.RecorderStartInfo;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.DeviceOpenListener;
import com.lge.camera.device.FrameCallback;
import com.lge.camera.device.TakePictureCallback;
import com.lge.camera.manual.BaseManualControl;
import com.lge.camera.manual.DefaultValueHolder;
import com.lge.camera.manual.RecIndicatorManager;
import com.lge.camera.manual.ValueHolder;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPreferences;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.DisplayUtil;
import com.lge.camera.util.EventTracker;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.RecordingUtils;
import com.lge.camera.util.UiTask;

public class RecordingCameraModule extends OscCameraModule3 {
    /**
     * Static, so it is shared by every instance of the module. It stays null until
     * doSetParamForStartRecording parses the video-size preference, and onConfigurationChanged
     * reads it to resize the texture layout.
     */
    protected static int[] sVideoSize = null;
    /**
     * Added to mManagerList in addModuleManager, so it receives the broadcast callbacks. Its time
     * fields hold the recording timestamps: 1 is the start reference, 2 is set on pause, 3 on
     * back-key stop, 4 is the last second shown and 5 is the limit in seconds.
     */
    protected RecIndicatorManager mRecordingUIManager = new RecIndicatorManager(this);
    protected byte[] mCaptureData = null;
    /**
     * True from onTakePictureBefore until onTakePictureAfter. takePicture and onPauseAfter also
     * clear it when no shot goes ahead.
     */
    protected boolean mIsTakePictureBefore = false;
    protected boolean mIsPictureTaken = false;
    /**
     * Makes the duration-limit toast in showLimitDurationPopup appear at most once after it is
     * set.
     */
    protected boolean mIsShownlimitDurationPopup = false;
    /**
     * onVideoStopClicked runs this either on mStopRecordingThread or directly on the caller's
     * thread, depending on fromPaused.
     */
    protected Runnable mStopRecorderByThread = new StopRecorderTask(this);
    /**
     * Acts as the one-shot gate in runStartRecorder. restoreRecorderToIdle sets it back to null,
     * and the gate is open whenever it is null.
     */
    protected RecorderStartInfo mStartRecorderInfo = null;
    /**
     * Only replaced when the previous thread is no longer alive. waitStopRecordingThread joins it
     * and then drops the reference.
     */
    protected Thread mStopRecordingThread = null;
    /**
     * Passed with mPictureCallback to takePicture in doTakePicture.
     */
    protected TakePictureCallback mShutterCallback = new ShutterCallbackHandler(this);
    protected FrameCallback mPictureCallback = new PictureCallbackHandler(this);
    /**
     * onVideoPauseClicked requires this to be true and clears it on a successful pause; resume
     * leaves it unchanged. In this class only restoreRecorderToIdle and onPauseAfter set it back
     * to true.
     */
    protected boolean mAllowPause = true;
    /**
     * updateRecordingTime posts this with a delay chosen to land on the next whole second of
     * recording.
     */
    protected UiTask mUpdateRecordingTime = new RecordingTimeUpdater(this, this);

    public RecordingCameraModule(CameraHost cameraHost) {
        super(cameraHost);
    }


    /**
     * Appends after the superclass's managers, so these three are notified last. The broadcast
     * loops cast each element to BaseManualControl, so anything added here must be of that type.
     */
    protected void addModuleManager() {
        super.addModuleManager();
        this.mManagerList.add(this.mRecordingUIManager);
        this.mManagerList.add(this.mIntervalShotOptionManager);
        this.mManagerList.add(this.mTimeLapseOptionManager);
    }

    /**
     * Returns the holder's text unless it is "0", in which case it falls back to the
     * key_camera_timer setting. For example, text "0" with a setting of "3" returns "3".
     * doStartTimerShot uses the result for the tracked event's sub value.
     */
    private String setTimerValueByType(ValueHolder holder) {
        String shotTime = holder.getText();
        if ("0".equals(shotTime)) {
            shotTime = this.mGet.getCurSettingValue("key_camera_timer");
        }
        return shotTime;
    }

    private boolean checkStorageByTimerType(ValueHolder holder) {
        return true;
    }

    /**
     * The timer length is parsed from holder.getText() with Integer.valueOf, so non-numeric text
     * throws NumberFormatException. onTakePictureBefore then locks the capture UI, which
     * stopTimerShot later undoes through onTakePictureAfter.
     */
    private void startTimerShotByType(ValueHolder holder, String shotTime) {
        this.mTimerManager.startTimer(Integer.valueOf(holder.getText()).intValue(), holder.getValue());
        onTakePictureBefore();
        doCleanView(true, true, false);
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setVisibility(8, true);
        }
    }

    protected void checkThemperatureOnRecording(boolean checkThemperature) {
    }

    /**
     * Works out to setGeotagEnabled(geotaggingOn && gpsEnabled). Off gives false; on with GPS
     * gives true; on without GPS gives false. Only the GPS provider counts here, unlike
     * showDialogAfterGpsSettingOn, which also accepts the network provider.
     */
    protected void checkLocationSetting() {
        boolean gpsEnabled = ((LocationManager) this.mGet.getAppContext().getSystemService("location")).isProviderEnabled("gps");
        boolean geotaggingOn = "on".equals(getSettingValue("key_geotagging"));
        if ((geotaggingOn && gpsEnabled) || !geotaggingOn) {
            this.mIndicatorManager.setGeotagEnabled(geotaggingOn);
        } else if (geotaggingOn && !gpsEnabled) {
            this.mIndicatorManager.setGeotagEnabled(false);
        }
    }

    /**
     * Message 40 is sent by onPostviewRelease. It reapplies the current orientation to every
     * manager and to the dialog manager, and returns true to mark the message handled; any other
     * message goes to the superclass.
     */
    protected boolean mainHandlerHandleMessage(Message msg) {
        switch (msg.what) {
            case 40:
                CameraLog.d("OscCameraApp", "postview released");
                int orientation = getOrientationDegree();
                Iterator it = this.mManagerList.iterator();
                while (it.hasNext()) {
                    ((BaseManualControl) it.next()).onOrientationChanged(orientation, false);
                }
                if (this.mDialogManager != null) {
                    this.mDialogManager.setOrientation(orientation);
                }
                return true;
            default:
                return super.mainHandlerHandleMessage(msg);
        }
    }

    public void childSettingMenuClicked(String key, String value) {
        if (checkModuleValidate(7)) {
            super.childSettingMenuClicked(key, value);
        }
    }

    /**
     * When checkModuleValidate(64) passes, only the view is cleaned and the rest is skipped.
     * Otherwise the recording time view and the texture size from sVideoSize are restored, with -1
     * as the third argument.
     */
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (checkModuleValidate(64)) {
            doCleanView(false, false, false);
            return;
        }
        if (this.mRecordingUIManager != null) {
            this.mRecordingUIManager.showTimeView();
            if (sVideoSize != null) {
                this.mGet.setTextureLayoutParams(sVideoSize[0], sVideoSize[1], -1);
            }
        }
        // Without live snapshot, capture button 1 stays visible with its icon hidden.
        // onVideoShutterClicked and onVideoPauseClicked apply the same pair.
        if (!isLiveSnapshotSupported() && this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.setVisibility(0, 1);
            this.mCaptureButtonManager.setIconVisibility(8, 1);
        }
    }

    public boolean isEnableVolumeKey() {
        return false;
    }

    protected void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        Iterator it = this.mManagerList.iterator();
        while (it.hasNext()) {
            ((BaseManualControl) it.next()).onCameraSwitchingEnd();
        }
    }

    protected void onCameraSwitchingStart() {
        super.onCameraSwitchingStart();
        Iterator it = this.mManagerList.iterator();
        while (it.hasNext()) {
            ((BaseManualControl) it.next()).onCameraSwitchingStart();
        }
    }

    /**
     * When any of the three menus is open, SettingMenuRefresher is posted 500 ms later. The
     * managers are still notified right away.
     */
    protected void onChangeModuleAfter() {
        super.onChangeModuleAfter();
        if (this.mGet.isSettingMenuVisible() || this.mGet.isSceneModeMenuVisible() || this.mGet.isSphereModeMenuVisible()) {
            this.mGet.postOnUiThread(new SettingMenuRefresher(this, this), 500);
        }
        Iterator it = this.mManagerList.iterator();
        while (it.hasNext()) {
            ((BaseManualControl) it.next()).onChangeModuleAfter();
        }
    }

    protected void onChangePictureSize() {
        super.onChangePictureSize();
        if (this.mCameraDevice != null) {
            this.mCameraDevice.requestStatusUpdate();
        }
    }

    public void doAfterCancelPicture() {
    }

    public boolean needChangeShutterButton() {
        return this.mGet.needChangeShutterButton();
    }

    /**
     * mInCaptureProgress is only logged here. The result is false when checkModuleValidate(24)
     * fails or an animation is showing; launchGallery relies on this gate.
     */
    public boolean isCaptureCompleted() {
        boolean isCompleted = true;
        CameraLog.i("OscCameraApp", "mInCaptureProgress " + this.mInCaptureProgress);
        if (!checkModuleValidate(24) || isAnimationShowing()) {
            CameraLog.d("OscCameraApp", "Capture should be completed, return.");
            isCompleted = false;
        }
        return isCompleted;
    }

    /**
     * The fps range is always written. The size parameters are set only when both pref and
     * videoSize are non-null, and the return value reports whether that happened. sVideoSize comes
     * from the preference's value at index 2, not from the videoSize argument.
     */
    protected boolean doSetParamForStartRecording(CameraParameters parameters, boolean disable, ListPreference2 pref, String videoSize) {
        setPreviewFpsRange(parameters, disable);
        boolean doFunction = false;
        if (!(pref == null || videoSize == null)) {
            sVideoSize = LayoutUtil.parseSize(pref.getValue(2));
            setLiveSnapshotSize(parameters, videoSize);
            setVideoSize(parameters, videoSize);
            doFunction = true;
        }
        return doFunction;
    }

    /**
     * revertParameterByLGSF applies the parameters to the device first, before the fps range and
     * preview size are written into them. Picture size goes through mParamUpdater, and
     * updateRecordingFlashState(false, true) reapplies the flash-mode preference. Always returns
     * true.
     */
    protected boolean doSetParamForStopRecording(CameraParameters parameters, boolean enable, String videoSize) {
        revertParameterByLGSF(parameters);
        setPreviewFpsRange(parameters, enable);
        setPreviewSize(parameters, videoSize, false);
        this.mParamUpdater.updateParameter("picture-size", getSettingValue("picture-size"), false, true);
        updateRecordingFlashState(false, true);
        return true;
    }

    protected void doPhoneStateListenerAction(int state) {
    }

    public CameraCapabilities getCameraCapabilities() {
        return this.mCameraCapabilities;
    }

    public void setPreviewCoverVisibility(int visibility) {
        this.mGet.setPreviewCoverVisibility(visibility);
    }

    public void setPreviewCoverBackground(Drawable d) {
        this.mGet.setPreviewCoverBackground(d);
    }

    public Drawable getCurPreviewBitmapDrawable() {
        return this.mGet.getCurPreviewBitmapDrawable();
    }

    public Bitmap getCurPreviewBlurredBitmap(int width, int height, int radius, boolean isVertical) {
        return this.mGet.getCurPreviewBlurredBitmap(width, height, radius, isVertical);
    }

    public Bitmap getCurPreviewBitmap(int width, int height) {
        return this.mGet.getCurPreviewBitmap(width, height);
    }

    public void setAnimationShowing(boolean isShowing) {
        this.mGet.setAnimationShowing(isShowing);
    }

    public boolean isAnimationShowing() {
        return this.mGet.isAnimationShowing();
    }

    public void startCameraSwitchingAnimation(int nextCameraType) {
        this.mGet.startCameraSwitchingAnimation(nextCameraType);
    }

    public void waitDone() {
        this.mGet.waitDone();
    }

    protected boolean checkPreviewCallbackCondition() {
        return isFullCamera();
    }

    protected void setPreviewCallbackAll(boolean enable) {
        CameraLog.d("OscCameraApp", "setPreviewCallbackAll: " + enable + "checkPreviewCallbackCondition = " + checkPreviewCallbackCondition());
        if (!checkPreviewCallbackCondition()) {
        }
    }

    protected int setPictureOrientation(CameraParameters param) {
        return 0;
    }

    /**
     * The effect plays only when useAnimation is true and an animation manager exists.
     */
    protected void doSnapshotEffect(boolean useAnimation) {
        if (useAnimation && this.mAnimationManager != null) {
            this.mAnimationManager.startSnapshotEffect();
        }
    }

    /**
     * Moves the progress from 1, set by doTakePicture, to 2. Any other progress value is left
     * alone.
     */
    protected void onShutterCallback(boolean isBurst, boolean useAnimation, boolean animationQuick) {
        CameraLog.d("OscCameraApp", "### onShutterCallback");
        doSnapshotEffect(useAnimation);
        if (this.mInCaptureProgress == 1) {
            this.mInCaptureProgress = 2;
        }
    }

    /**
     * Restarts the preview with null parameters, queues message 9 for 500 ms later, and sends
     * message 40 at once, which mainHandlerHandleMessage handles.
     */
    protected void onPostviewRelease() {
        startPreview(null);
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessageDelayed(9, 500);
            this.mHandler.sendEmptyMessage(40);
        }
    }

    protected void onPictureTakenCallback(byte[] data, CameraDevice2 camera) {
    }

    /**
     * Resets the progress to 0; onSnapShotButtonClicked set it to 1 before the live snapshot.
     */
    protected void onPictureTakenCallbackInRecording(byte[] data, CameraDevice2 camera) {
        CameraLog.d("OscCameraApp", "##picture taken LiveSnapShot!");
        releaseCaptureProgressOnPictureCallback();
    }

    protected void releaseCaptureProgressOnPictureCallback() {
        this.mInCaptureProgress = 0;
    }

    protected void setSSRSetting(boolean enable) {
    }

    /**
     * Applies the given parameters to the device straight away, and does nothing when there is no
     * device.
     */
    protected void revertParameterByLGSF(CameraParameters parameters) {
        if (this.mCameraDevice != null) {
            this.mCameraDevice.applyParameters(parameters);
        }
    }

    /**
     * With value true during recording, the flash quick button shows state 1 when the flash-mode
     * parameter is "torch" and state 0 otherwise. With value false during recording, the
     * preference's current flash mode is applied again without saving. When isRecording is false,
     * nothing happens.
     */
    protected void updateRecordingFlashState(boolean value, boolean isRecording) {
        if (value) {
            if (this.mQuickButtonManager != null && isRecording) {
                if ("torch".equals(this.mParamUpdater.getParameter("flash-mode"))) {
                    this.mQuickButtonManager.setState(ViewIds.quick_button_flash, 1);
                } else {
                    this.mQuickButtonManager.setState(ViewIds.quick_button_flash, 0);
                }
            }
        } else if (isRecording) {
            ListPreference2 listPrefer = getListPreference("flash-mode");
            if (listPrefer != null) {
                setSetting("flash-mode", listPrefer.getCurrentValue(), false);
            }
        }
    }

    /**
     * When checkModuleValidate(1) passes, the stop is finished and the app-wide recording flag
     * cleared. Otherwise the state is reset to 0 only when it is above -2, so states of -2 and
     * below are kept.
     */
    protected void doAfterStopRecorderThread() {
        if (checkModuleValidate(1)) {
            afterStopRecording();
            setRecordingNoPreviewMode(false);
            RecordingUtils.setRecording(getAppContext(), false);
            return;
        }
        if (this.mCameraState > -2) {
            setCameraState(0);
        }
    }

    /**
     * Runs after the first preview frame. State 5, set just before startRecorder, moves on to
     * runStartRecorder. States 6 and 7 (resume and pause) are kept, and any other state becomes 1.
     */
    protected void oneShotPreviewCallbackDone() {
        CameraLog.i("OscCameraApp", " oneShotPreviewCallbackDone");
        if (this.mGet.isCameraChanging()) {
            this.mGet.onCameraSwitchingEnd();
        }
        if (this.mCameraState == 5) {
            runStartRecorder();
        } else if (this.mCameraState != 6 && this.mCameraState != 7) {
            setCameraState(1);
        }
        // The shutter focus request needs both checkModuleValidate(64) and checkModuleValidate(32)
        // to pass.
        if (checkModuleValidate(64)) {
            if (checkModuleValidate(32)) {
                requestFocusOnShutterButton(true);
            }
        }
        super.oneShotPreviewCallbackDone();
        this.mGet.postOnUiThread(new OneShotPreviewFinisher(this, this), 500);
        this.mGet.loadSound();
    }

    protected void enableControls(boolean enable) {
        super.enableControls(enable);
        // Quick button 100 follows enable only when checkModuleValidate(96) passes.
        if (checkModuleValidate(96) && this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnabled(100, enable);
        }
    }

    /**
     * The progress is set to 1 before the call so onShutterCallback can advance it. mCameraDevice
     * must be non-null; takePicture checks this before calling.
     */
    protected void doTakePicture() {
        Log.d("OscCameraApp", "TIME CHECK : Shot to Shot [START] - doTakePicture");
        CameraLog.d("OscCameraApp", "#### doTakePicture");
        this.mInCaptureProgress = 1;
        this.mCameraDevice.takePicture(this.mHandler, this.mShutterCallback, null, null, this.mPictureCallback);
    }

    public boolean isOrientationLocked() {
        return this.mGet.isOrientationLocked();
    }

    public boolean isRecordingPriorityMode() {
        return false;
    }

    /**
     * Shows dialog 30 and returns false when the preview reset feature is off.
     */
    public boolean isPreviewResetSupport() {
        if (!FunctionProperties.isSupportedPreviewReset()) {
            showDialog(30);
            return false;
        }
        return true;
    }

    protected boolean isStorageFull() {
        return false;
    }

    protected void doRunnableStartRecorder(RecorderStartInfo info) {
    }

    protected void pauseAndResumeRecorder(boolean pause) {
    }

    /**
     * Returns false, leaving the key unconsumed, only when checkModuleValidate(96) passes and no
     * timer is running. Otherwise the key is consumed.
     */
    public boolean doHeadSetHookAndMediaKey(KeyEvent event) {
        if (checkModuleValidate(96) && !this.mTimerManager.isTimerRunning()) {
            return false;
        }
        return true;
    }

    /**
     * In the test menu, the debug layout toggles between View.GONE (8) and View.VISIBLE (0). The
     * key is consumed even when the layout is missing.
     */
    public boolean doMenuKey() {
        if (FunctionProperties.isVisibleTestMenu()) {
            View v = this.mGet.findViewById(ViewIds.indicator_wifi_debug_layout);
            if (v != null) {
                v.setVisibility(v.getVisibility() == 8 ? 0 : 8);
            }
        }
        return true;
    }

    public boolean doDpadCenterKey(KeyEvent event) {
        return false;
    }

    public boolean doDpadKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Closes one thing per press, in priority order: a running timer shot, then the dialog, the
     * setting menu, the scene menu and the sphere menu. Returns false only when none of these is
     * open, leaving the press to the caller.
     */
    public boolean doBackKey() {
        CameraLog.d("OscCameraApp", "doBackKey");
        if (stopTimerShot()) {
            return true;
        }
        if (this.mDialogManager != null && this.mDialogManager.isDialogShowing()) {
            this.mDialogManager.dismissDialog();
            return true;
        } else if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(false);
            return true;
        } else if (this.mGet.isSceneModeMenuVisible()) {
            hideSceneModeMenu(true);
            return true;
        } else if (!this.mGet.isSphereModeMenuVisible()) {
            return false;
        } else {
            hideSphereModeMenu(true);
            return true;
        }
    }

    public boolean doVolumeUpKey() {
        return false;
    }

    /**
     * Leaving touch mode, such as on key navigation, moves focus back to the shutter button.
     */
    public void handleTouchModeChanged(boolean isInTouchMode) {
        CameraLog.d("OscCameraApp", "handleTouchModeChanged : " + isInTouchMode);
        if (!isInTouchMode) {
            requestFocusOnShutterButton(true);
        }
    }

    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        checkLocationSetting();
    }

    public void requestFocusOnShutterButton(boolean fromPause, boolean isDelayed) {
    }

    /**
     * Delegates to the two-argument form with isDelayed false.
     */
    public void requestFocusOnShutterButton(boolean fromPause) {
        requestFocusOnShutterButton(fromPause, false);
    }

    public void onSwapCameraButtonClicked() {
        CameraLog.d("OscCameraApp", "swap button clicked.");
        // Removing pending message 6 before sending a new one means repeated taps queue at most
        // one swap message.
        if (checkModuleValidate(7) && this.mHandler != null) {
            this.mHandler.removeMessages(6);
            this.mHandler.sendEmptyMessage(6);
        }
    }

    public void onShutterLargeButtonLongClicked() {
    }

    /**
     * Only a focus gain has an effect: it makes the thumbnail unclickable, disables capture
     * buttons 3 and deactivates quick button 100. A focus loss changes nothing here.
     */
    public void onShutterBottomButtonFocus(boolean focus) {
        if (focus || !DisplayUtil.isInMultiWindow(getActivity())) {
            if (focus || (!this.mCaptureButtonManager.isEnabled(2) && !this.mKeyManager.isLocked() && !this.mKeyManager.isBusy())) {
                if (focus) {
                    if (this.mReviewThumbnailManager != null) {
                        this.mReviewThumbnailManager.setClickable(false);
                    }
                    if (this.mCaptureButtonManager != null) {
                        this.mCaptureButtonManager.setEnabled(false, 3);
                    }
                    if (this.mQuickButtonManager != null) {
                        this.mQuickButtonManager.setActivated(100, false);
                    }
                }
            }
        }
    }

    public void onShutterBottomButtonClickListener() {
        if (this.mCaptureButtonManager != null) {
            // Button state 1 takes a picture, 4 pauses and 5 resumes. Pause and resume are
            // throttled by the interval checker; a rejected tap enables the shutters again, which
            // its press disabled.
            switch (this.mCaptureButtonManager.getButtonState(2)) {
                case 1:
                    onCameraShutterButtonClicked();
                    return;
                case 4:
                    if (this.mIntervalChecker != null && this.mIntervalChecker.isAllowed(1)) {
                        onVideoPauseClicked();
                        return;
                    }
                    setCaptureButtonEnable(true, 3);
                    return;
                case 5:
                    if (this.mIntervalChecker != null && this.mIntervalChecker.isAllowed(1)) {
                        onVideoResumeClicked();
                        return;
                    }
                    setCaptureButtonEnable(true, 3);
                    return;
                default:
                    return;
            }
        }
    }

    public void onShutterTopButtonFocus(boolean focus) {
    }

    /**
     * Top button state 2 starts recording, state 3 stops it, and any other state is ignored.
     */
    public void onShutterTopButtonClickListener() {
        if (this.mCaptureButtonManager != null) {
            switch (this.mCaptureButtonManager.getButtonState(1)) {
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

    public boolean onShutterDown(int keyId, KeyEvent event) {
        CameraLog.d("OscCameraApp", "onShutterDown keyCode" + keyId);
        if (!checkModuleValidate(47)) {
        }
        return true;
    }

    public boolean onShutterUp(int keyId, KeyEvent event) {
        return true;
    }

    /**
     * Returns early unless checkModuleValidate(47) passes, no rotate dialog shows, the state is 1
     * and no animation runs. When a rotate dialog blocked the tap, button 3 becomes clickable
     * again.
     */
    public void onCameraShutterButtonClicked() {
        CameraLog.d("OscCameraApp", "camera shutter clicked.");
        if (!checkModuleValidate(47) || isRotateDialogVisible() || getCameraState() != 1 || this.mGet.isAnimationShowing()) {
            CameraLog.d("OscCameraApp", "Exit camera shutter clicked.");
            if (isRotateDialogVisible()) {
                this.mCaptureButtonManager.setClickable(true, 3);
            }
        } else if (isShutterKeyOptionTimerActivated()) {
            // The shutter-key timer option turns the tap into a timer shot with a default holder
            // instead of an immediate picture.
            DefaultValueHolder defaultVH = new DefaultValueHolder();
            doStartTimerShot(defaultVH);
        } else {
            takePicture();
        }
    }

    public void onSnapShotButtonClicked() {
        CameraLog.d("OscCameraApp", "snap shot clicked.");
        // Live snapshot needs a non-full camera and interval-checker approval for 2. The progress
        // stays 1 until onPictureTakenCallbackInRecording resets it.
        if (checkModuleValidate(47) && !isFullCamera() && this.mIntervalChecker != null && this.mIntervalChecker.isAllowed(2)) {
            this.mInCaptureProgress = 1;
            takePictureInRecording();
        }
    }

    public void onVideoShutterClicked() {
        CameraLog.d("OscCameraApp", "video shutter clicked.");
        if (checkModuleValidate(103)) {
            // State 5 must be set before startRecorder, because oneShotPreviewCallbackDone calls
            // runStartRecorder only in state 5.
            setCameraState(5);
            // Locks controls that must not change mid-recording: the quick button, capture button
            // mode 2, the scene and back buttons, and any open menus or rotate dialog.
            setQuickButtonEnable(100, false);
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.setMode(2);
                if (!isLiveSnapshotSupported()) {
                    this.mCaptureButtonManager.setVisibility(0, 1);
                    this.mCaptureButtonManager.setIconVisibility(8, 1);
                }
            }
            if (this.mIndicatorManager != null) {
                this.mIndicatorManager.refresh();
            }
            if (this.mSceneModeButtonManager != null) {
                this.mSceneModeButtonManager.setEnabled(false);
            }
            if (this.mBackButtonManager != null) {
                this.mBackButtonManager.setEnabled(false);
            }
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(true);
            }
            if (isRotateDialogVisible()) {
                removeRotateDialog();
            }
            hideSceneModeMenu(false);
            hideSphereModeMenu(false);
            setAnimationLayout(3);
            startRecorder();
            this.mGet.postOnUiThread(new VideoShutterFinisher(this, this));
        }
    }

    /**
     * A storage-full check comes first: controls are re-enabled and dialog 20 shown instead of
     * recording. Unlike onVideoShutterClicked, this path leaves the quick, capture, scene and back
     * buttons as they are.
     */
    public void onVideoShutterClickedByTimer() {
        CameraLog.d("OscCameraApp", "video shutter clicked by timer.");
        if (checkModuleValidate(103)) {
            if (isStorageFull()) {
                if (this.mGet.isSettingMenuVisible()) {
                    this.mGet.removeSettingMenu(true);
                }
                hideSceneModeMenu(false);
                hideSphereModeMenu(false);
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

    public void onVideoPauseClicked() {
        CameraLog.d("OscCameraApp", "video pause clicked.");
        // Needs checkModuleValidate(39), a state other than 1, mAllowPause and sufficient storage
        // (or no UI manager). A rejected tap only logs.
        if (checkModuleValidate(39) && this.mCameraState != 1) {
            if (this.mAllowPause && (this.mRecordingUIManager == null || this.mRecordingUIManager.isStorageSufficient())) {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.setMode(4);
                    if (!isLiveSnapshotSupported()) {
                        this.mCaptureButtonManager.setVisibility(0, 1);
                        this.mCaptureButtonManager.setIconVisibility(8, 1);
                    }
                }
                if (this.mRecordingUIManager != null) {
                    // Time field 2 stores the pause moment in uptime milliseconds, and state 7
                    // then marks the recording as paused.
                    this.mRecordingUIManager.setTimeField(2, SystemClock.uptimeMillis());
                }
                this.mAllowPause = false;
                pauseAndResumeRecorder(true);
                setCameraState(7);
                if (this.mRecordingUIManager != null) {
                    this.mRecordingUIManager.updateRecordingIndicator();
                }
            } else {
                CameraLog.i("OscCameraApp", "Video recording time is too short.");
            }
        } else {
            CameraLog.d("OscCameraApp", "exit video pause clicked.");
        }
    }

    /**
     * Sets state 6, which is the only state in which updateRecordingTime keeps its one-second loop
     * going. The time view is shown again; mAllowPause is not restored.
     */
    public void onVideoResumeClicked() {
        CameraLog.d("OscCameraApp", "video resume clicked.");
        if (checkModuleValidate(7)) {
            if (this.mCaptureButtonManager != null) {
                this.mCaptureButtonManager.setMode(5);
                if (!isLiveSnapshotSupported()) {
                    this.mCaptureButtonManager.setIconVisibility(8, 1);
                }
            }
            pauseAndResumeRecorder(false);
            setCameraState(6);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.showTimeView();
                this.mRecordingUIManager.updateRecordingIndicator();
            }
        }
    }

    protected void startRecorder() {
    }

    protected void stopRecorder(boolean translucent) {
    }

    protected void updateButtonsOnVideoStopClicked() {
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.setMode(3);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(true);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setVisible(false);
        }
        if (this.mBackButtonManager != null) {
            // The back button stays enabled only while the timer flag is active.
            this.mBackButtonManager.setEnabled(CameraStateFlag.isTimerActive());
        }
        setCaptureButtonEnable(false, 3);
    }

    /**
     * Buttons are updated and state 8 set before the stop runs. With fromPaused true, a new thread
     * starts only when no stop thread is alive, so a second stop during the first is dropped. With
     * fromPaused false, the stop runs synchronously on the caller's thread.
     */
    public void onVideoStopClicked(boolean fromPaused) {
        updateButtonsOnVideoStopClicked();
        setCameraState(8);
        if (fromPaused) {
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
     * Blocks the caller until the stop thread ends. The reference is dropped only after a join
     * that succeeds; an interrupted wait is logged and the thread stays referenced.
     */
    protected void waitStopRecordingThread() {
        try {
            if (this.mStopRecordingThread != null && this.mStopRecordingThread.isAlive()) {
                this.mStopRecordingThread.join();
                this.mStopRecordingThread = null;
            }
        } catch (Exception e) {
            CameraLog.e("OscCameraApp", "Stop recorder thread wait exception : ", e);
        }
    }

    public void updateGpsToDevice() {
    }

    /**
     * Synchronized so that two callers cannot both get through the gate. With no info, it always
     * posts. With info, a started value of true is flipped to false and RecorderStarter posted,
     * while false returns without posting.
     */
    public synchronized void runStartRecorder() {
        if (this.mStartRecorderInfo != null) {
            if (this.mStartRecorderInfo.started) {
                this.mStartRecorderInfo.started = false;
            } else {
                CameraLog.d("OscCameraApp", "exit runStartRecorder because recording is already started");
                return;
            }
        }
        this.mGet.postOnUiThread(new RecorderStarter(this, this), 0);
    }

    public boolean onRecordStartButtonClicked() {
        CameraLog.d("OscCameraApp", "video record clicked.");
        prepareRecordingVideo();
        return true;
    }

    public void prepareRecordingVideo() {
        // With the shutter-key timer option, a timer is started only if none is running and the UI
        // is cleared. Recording does not begin here.
        if (isShutterKeyOptionTimerActivated()) {
            if (this.mTimerManager != null && !this.mTimerManager.isTimerRunning()) {
                this.mTimerManager.startTimer(0, 1);
                hideSceneModeMenu(false);
                hideSphereModeMenu(false);
                setQuickButtonEnable(100, false);
                doCleanView(true, true, false);
                if (this.mReviewThumbnailManager != null) {
                    this.mReviewThumbnailManager.setVisibility(8, true);
                }
            }
        } else {
            // Without the timer option, the time-lapse options are hidden and recording starts at
            // once.
            if (this.mTimeLapseOptionManager != null) {
                this.mTimeLapseOptionManager.setShown(false, false);
            }
            onVideoShutterClicked();
        }
    }

    public void onShutterLargeButtonClicked() {
        CameraLog.d("OscCameraApp", "shutter large clicked.");
        if (!checkModuleValidate(7)) {
            return;
        }
        if (this.mCaptureButtonManager != null) {
            // Button 4 states 13 and 22 take photos and state 14 starts recording. With the timer
            // option, state 22 still shoots at once while state 13 starts a timer shot.
            int state = this.mCaptureButtonManager.getButtonState(4);
            switch (state) {
                case 13:
                case 22:
                    if (isShutterKeyOptionTimerActivated()) {
                        if (state == 22) {
                            takePicture();
                            return;
                        }
                        DefaultValueHolder defaultVH = new DefaultValueHolder();
                        doStartTimerShot(defaultVH);
                        return;
                    }
                    takePicture();
                    return;
                case 14:
                    onRecordStartButtonClicked();
                    return;
                default:
                    return;
            }
        }
    }

    public void onShutterStopButtonClicked() {
        CameraLog.d("OscCameraApp", "video stop clicked.");
        // Stopping needs checkModuleValidate(39), no multi-window mode and sufficient storage. The
        // stop then runs on the background thread.
        if (checkModuleValidate(39) && !DisplayUtil.isInMultiWindow(getActivity())) {
            if (this.mRecordingUIManager == null || this.mRecordingUIManager.isStorageSufficient()) {
                onVideoStopClicked(true);
            } else {
                CameraLog.i("OscCameraApp", "Video recording time is too short.");
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouched = true;
        // In interval-shot or time-lapse scenes, an ACTION_UP (1) or ACTION_CANCEL (3) while a
        // menu is open shows that scene's option panel and hides the other. The time-lapse branch
        // does not check the sphere menu.
        if ("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
            if ((this.mGet.isSettingChildMenuVisible() || this.mGet.isSettingMenuVisible() || this.mGet.isSceneModeMenuVisible() || this.mGet.isSphereModeMenuVisible()) && (event.getAction() == 1 || event.getAction() == 3)) {
                this.mIntervalShotOptionManager.setShown(true, false);
                this.mTimeLapseOptionManager.setShown(false, false);
            }
            // An up event while the panel is already showing is consumed here and never reaches
            // the superclass.
            if (this.mIntervalShotOptionManager.isShowing() && event.getAction() == 1) {
                this.mIntervalShotOptionManager.setShown(true, false);
                this.mTimeLapseOptionManager.setShown(false, false);
                return isTouched;
            }
        } else if ("_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
            if ((this.mGet.isSettingChildMenuVisible() || this.mGet.isSettingMenuVisible() || this.mGet.isSceneModeMenuVisible()) && (event.getAction() == 1 || event.getAction() == 3)) {
                this.mIntervalShotOptionManager.setShown(false, false);
                this.mTimeLapseOptionManager.setShown(true, false);
            }
            if (this.mTimeLapseOptionManager.isShowing() && event.getAction() == 1) {
                this.mIntervalShotOptionManager.setShown(false, false);
                this.mTimeLapseOptionManager.setShown(true, false);
                return isTouched;
            }
        }
        isTouched = super.onTouchEvent(event);
        return isTouched;
    }

    public void onExtraButtonClicked(int id) {
        if (checkModuleValidate(7)) {
            // Extra-button action 6 takes a live snapshot; other actions are ignored.
            switch (this.mCaptureButtonManager.getExtraButtonAction(id)) {
                case 6:
                    onSnapShotButtonClicked();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The limit is in seconds and has to be positive. For example, a 600 s limit shows the toast
     * from second 595 with 600/60 = 10 in the text. Integer division turns a 90 s limit into 1.
     */
    protected void showLimitDurationPopup(long timeSecond) {
        if (this.mRecordingUIManager != null) {
            long timeLimit = this.mRecordingUIManager.getTimeField(5);
            if (!this.mIsShownlimitDurationPopup && timeSecond >= timeLimit - 5 && Long.compare(timeLimit, 0) > 0) {
                if (this.mToastManager != null) {
                    this.mToastManager.showToast(String.format(getActivity().getString(StringIds.record_stop_due_to_temperature), new Object[]{Integer.valueOf(((int) timeLimit) / 60)}));
                }
                this.mIsShownlimitDurationPopup = true;
            }
        }
    }

    protected void updateRecordingTime() {
        CameraLog.d("OscCameraApp", "updateRecordingTime : Cam State: " + getCameraState());
        if (this.mRecordingUIManager != null) {
            long elapsed = SystemClock.uptimeMillis() - this.mRecordingUIManager.getTimeField(1);
            // Delay until the next whole second of recording time.
            long nextDelay = 1000 - elapsed % 1000;
            // Float division and rounding: 2499 ms gives 2 s, and 2500 ms gives 3 s.
            long seconds = Math.round(elapsed / 1000.0f);
            if (getCameraState() == 6) {
                // The text changes only when the rounded second moves past field 4, so a tick that
                // lands in the same second does not redraw or re-check the limit.
                if (Long.compare(this.mRecordingUIManager.getTimeField(4), seconds * 1000) < 0) {
                    this.mRecordingUIManager.setTimeField(4, seconds * 1000);
                    this.mRecordingUIManager.updateTimeText(seconds, getCameraState());
                    showLimitDurationPopup(seconds);
                }
                this.mGet.postOnUiThread(this.mUpdateRecordingTime, nextDelay);
                // Asks the camera for its recording state about every fifth second (the first
                // tick too), but not while a snapshot is in progress (progress value 1). Not the
                // state the phone holds: at the start that may still be the idle of before.
                if (this.mInCaptureProgress != 1 && seconds % 5 == 0 && this.mCameraDevice != null) {
                    this.mCameraDevice.requestRecordingState();
                }
            }
        }
    }

    public boolean onVolumeKeyLongPressed(int volumeType, KeyEvent event) {
        return true;
    }

    public void onCameraKeyUp(KeyEvent event) {
        // While recording or paused (states 6 and 7), the camera key takes a live snapshot;
        // otherwise it takes a photo.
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

    public void onVideoKeyUp(KeyEvent event) {
        // When checkModuleValidate(96) fails, the video key acts like the top button, which starts
        // or stops recording depending on its state.
        if (checkModuleValidate(96)) {
            onRecordStartButtonClicked();
        } else {
            onShutterTopButtonClickListener();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example when returning from location settings, brings the geotag
        // indicator up to date.
        if (hasFocus) {
            checkLocationSetting();
        }
    }

    /**
     * Undoes onTakePictureBefore. stopTimerShot also calls it to release a lock that a timer start
     * set.
     */
    protected void onTakePictureAfter() {
        super.onTakePictureAfter();
        this.mIsTakePictureBefore = false;
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.refresh();
        }
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setVisible(100, true);
        }
        if (this.mIntervalShotOptionManager != null) {
            this.mIntervalShotOptionManager.setEnabled(true);
        }
        if (this.mCaptureButtonManager != null) {
            setCaptureButtonEnable(true, 3);
            setCaptureButtonEnable(true, 4);
            requestFocusOnShutterButton(true);
            Log.d("OscCameraApp", "TIME CHECK : Shot to Shot [END] - onTakePictureAfter, shutter button will be enabled ");
            this.mCaptureButtonManager.setClickable(true, 3);
            this.mCaptureButtonManager.setSelected(false, 2);
        }
        sendLdbIntentAfterTakePicture();
    }

    /**
     * Returns false when it only requests the location permission. With the permission, dialog 3
     * is shown and true returned when the device lacks GPS support, geotagging is on and neither
     * the GPS nor the network provider is enabled.
     */
    protected boolean showDialogAfterGpsSettingOn() {
        if (!hasPermission()) {
            showLocationPermissionRequestDialog();
        } else {
            boolean locationServiceSetted = "on".equals(getSettingValue("key_geotagging"));
            LocationManager managerLocationService = (LocationManager) this.mGet.getAppContext().getSystemService("location");
            boolean isProviderForGeotagEnabled = managerLocationService.isProviderEnabled("gps") || managerLocationService.isProviderEnabled("network");
            if (!getCameraCapabilities().isGpsSupported() && locationServiceSetted && !isProviderForGeotagEnabled) {
                showDialog(3);
                return true;
            }
        }
        return false;
    }

    protected boolean hasPermission() {
        // Below API level 23 there are no runtime permissions, so the result is true. A result of
        // 0 equals PackageManager.PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 23 || this.mGet.getAppContext().getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", this.mGet.getAppContext().getPackageName()) == 0;
    }

    public void showLocationPermissionRequestDialog() {
        CameraLog.d("OscCameraApp", "showLocationPermissionRequestDialog");
        this.mGet.showLocationPermissionRequestDialog();
    }

    public void onDialogShowing() {
    }

    public void onDialogDismiss() {
        if (this.mDialogManager != null) {
            // Paths that open location settings, fail to open them, or show another dialog return
            // before clear, so the dialog manager is left untouched. All other paths clear it and
            // refocus the shutter.
            switch (this.mDialogManager.getDialogId()) {
                case 3:
                    if (!checkModuleValidate(1)) {
                        break;
                    } else if (CameraPrefs.isLocationSettingNotNeeded(this.mGet.getAppContext())) {
                        try {
                            // The flag is saved only after the settings activity starts;
                            // ActivityNotFoundException is logged and nothing is saved.
                            this.mGet.getActivity().startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
                            CameraPreferences.saveNeedToSetLocationSetting(this.mGet.getAppContext(), 1);
                            return;
                        } catch (ActivityNotFoundException ex) {
                            CameraLog.e("OscCameraApp", "gps setting menu open fail", ex);
                            return;
                        }
                    } else {
                        checkLocationSetting();
                        break;
                    }
                case 8:
                    if (!checkModuleValidate(1)) {
                        break;
                    }
                    boolean geotaggingOn = "on".equals(getSettingValue("key_geotagging"));
                    // A nonzero initial location service sets the menu item's enabled state to the
                    // inverse of geotagging and turns the geotag indicator off. A zero value may
                    // show dialog 3 through showDialogAfterGpsSettingOn.
                    if (CameraPrefs.getInitialLocationService(this.mGet.getAppContext()) != 0) {
                        setSettingMenuEnable("key_geotagging", !geotaggingOn);
                        this.mIndicatorManager.setGeotagEnabled(false);
                        break;
                    } else if (showDialogAfterGpsSettingOn()) {
                        return;
                    }
                    break;
                default:
                    break;
            }
            this.mDialogManager.clear();
            requestFocusOnShutterButton(true);
        }
    }

    /**
     * Reapplies the preference's current value and saves it. A missing preference makes this a
     * no-op.
     */
    protected void restoreSettingValue(String key) {
        ListPreference2 pref = getListPreference(key);
        if (pref != null) {
            setSetting(key, pref.getCurrentValue(), true);
        }
    }

    public void restoreFlashSetting() {
        restoreSettingValue("flash-mode");
    }

    protected void setDefaultSettingValueAndDisable(String key, boolean save) {
        ListPreference2 pref = getListPreference(key);
        if (pref != null) {
            // The menu item is disabled before the default value is written. save decides whether
            // the default persists.
            setSettingMenuEnable(key, false);
            setSetting(key, pref.getDefaultValue(), save);
        }
    }

    public Uri getUri() {
        if (this.mReviewThumbnailManager == null) {
            return null;
        }
        return this.mReviewThumbnailManager.getUri();
    }

    /**
     * With mNeedProgressDuringCapture above 0, it shows the saving dialog unless one is already
     * showing and returns true; otherwise it returns false.
     */
    protected boolean onReviewThumbnailClicked(int viewId) {
        boolean isPreLoadedThumbOnly = true;
        CameraLog.d("OscCameraApp", " Progress type= " + this.mNeedProgressDuringCapture);
        if (this.mNeedProgressDuringCapture > 0) {
            if (this.mDialogManager == null || !this.mDialogManager.isSavingShown()) {
                showSavingDialog(true, 0);
            }
        } else {
            isPreLoadedThumbOnly = false;
        }
        return isPreLoadedThumbOnly;
    }

    public void launchGallery(Uri fileUri) {
        if (!isCaptureCompleted()) {
            CameraLog.d("OscCameraApp", "Capture should be completed, return.");
        } else if (this.mReviewThumbnailManager != null) {
            // The gallery opens only when neither fileUri nor the stored URI exists. Otherwise the
            // URI is stored, with fileUri taking precedence, and nothing is opened here.
            if (fileUri == null && getUri() == null) {
                this.mReviewThumbnailManager.openGallery();
            } else {
                Uri uri = fileUri;
                if (fileUri == null) {
                    uri = getUri();
                }
                this.mReviewThumbnailManager.setUri(uri);
            }
        }
    }

    public void onResumeBefore() {
        super.onResumeBefore();
        setOnViewModeButtonListener();
    }

    public void setOnViewModeButtonListener() {
        // Set again on every resume through onResumeBefore.
        this.mIntervalShotOptionManager.setListener(new ViewModeListener(this));
        this.mTimeLapseOptionManager.setOnModeButtonListener(new TimeLapseViewModeListener(this));
    }

    public void onPauseBefore() {
        // A timer still running at pause clears the app-wide timer flag before the superclass
        // pauses.
        if (this.mTimerManager != null && this.mTimerManager.isTimerRunning()) {
            CameraStateFlag.setTimerActive(false);
        }
        super.onPauseBefore();
    }

    public void onPauseAfter() {
        CameraLog.d("OscCameraApp", "onPauseAfter - start");
        this.mIsTakePictureBefore = false;
        // Resets the capture and pause guards so the module resumes unlocked.
        this.mAllowPause = true;
        this.mInCaptureProgress = 0;
        super.onPauseAfter();
    }

    public void onDestroy() {
        this.mCaptureData = null;
        super.onDestroy();
    }

    protected void takePicture() {
        // Checks checkModuleValidate(111), then the device, then storage. When storage is full,
        // the UI is restored and dialog 20 shown instead of a shot.
        if (!checkModuleValidate(111)) {
        } else if (this.mCameraDevice == null) {
            CameraLog.w("OscCameraApp", "Camera Device is null.");
        } else if (isStorageFull()) {
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(true);
            }
            hideSceneModeMenu(false);
            hideSphereModeMenu(false);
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

    /**
     * Undone by onTakePictureAfter, which shows the quick buttons again, re-enables the capture
     * buttons 3 and 4 and makes button 3 clickable again.
     */
    protected void onTakePictureBefore() {
        super.onTakePictureBefore();
        // Marks a capture as pending; onTakePictureAfter clears the mark.
        this.mIsTakePictureBefore = true;
        if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(true);
        }
        hideSceneModeMenu(false);
        hideSphereModeMenu(false);
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setVisible(100, false);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(false);
        }
        if (this.mCaptureButtonManager != null) {
            setCaptureButtonEnable(false, 3);
            setCaptureButtonEnable(false, 4);
            this.mCaptureButtonManager.setClickable(false, 3);
        }
    }

    protected void setParameterBeforeTakePicture(CameraParameters parameters, boolean isBurstShot, boolean updateParameters) {
        boolean applyParameters = true;
        // Only updateParameters true gets past this test. In that case location and the EXIF
        // date-time are written and applyParameters stays true. The parameters are then sent
        // through setParameters unless checkModuleValidate(64) passes, in which case nothing is
        // sent here. Exceptions are logged, not thrown.
        if (parameters != null && updateParameters) {
            try {
                if (!isBurstShot || updateParameters) {
                    if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.isEnabled() && this.mLocationServiceManager.getLocation() != null) {
                        this.mLocationServiceManager.setLocation(parameters, this.mLocationServiceManager.isEnabled(), this.mLocationServiceManager.getLocation());
                    }
                    parameters.set("exif-datetime", LayoutUtil.formatExifDateTime(System.currentTimeMillis()));
                }
                if (isBurstShot && !updateParameters) {
                    applyParameters = false;
                }
                if (checkModuleValidate(64)) {
                    if (!applyParameters) {
                        this.mCameraDevice.applyPendingParameters();
                    }
                } else if (applyParameters) {
                    setParameters(parameters, true);
                }
            } catch (Exception e) {
                CameraLog.e("OscCameraApp", "setParameterBeforeTakePicture is failed : ", e);
            }
        }
    }

    protected void restoreCleanViewForSelfTimer(long delayMillis) {
        this.mGet.postOnUiThread(new SelfTimerCleanViewRestorer(this, this), delayMillis);
    }

    protected void restoreCleanViewForSelfTimerRecording(long delayMillis) {
        this.mGet.postOnUiThread(new SelfTimerRecordingRestorer(this, this), delayMillis);
    }

    public void takePictureForSelfTimer(int timerShotType) {
        // Type 0 takes a photo and restores the clean view after 500 ms only if the timer flag is
        // still active. Any other type starts recording through the timer path and always
        // schedules the restore.
        if (timerShotType == 0) {
            takePicture();
            if (CameraStateFlag.isTimerActive()) {
                restoreCleanViewForSelfTimer(500);
                return;
            }
            return;
        }
        onVideoShutterClickedByTimer();
        restoreCleanViewForSelfTimerRecording(500);
    }

    protected void doStartTimerShot(ValueHolder holder) {
        // The check that no timer is running keeps a second tap from restarting an active timer.
        if (checkModuleValidate(103) && checkStorageByTimerType(holder) && this.mTimerManager != null && !this.mTimerManager.isTimerRunning()) {
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(false);
            }
            hideSceneModeMenu(false);
            hideSphereModeMenu(false);
            String shotTime = setTimerValueByType(holder);
            startTimerShotByType(holder, shotTime);
            // The tracked sub value is the shot time plus "s", for example "3s".
            String eventSubValue = shotTime + "s";
            EventTracker.track(this.mGet.getAppContext(), "Camera_TimerShutter", -1, eventSubValue);
        }
    }

    public boolean stopTimerShot() {
        // Returns false with no timer running, so doBackKey moves on to closing menus. Otherwise
        // it releases the capture lock, stops the timer, clears both flags and restores the view.
        if (this.mTimerManager == null || !this.mTimerManager.isTimerRunning()) {
            return false;
        }
        onTakePictureAfter();
        this.mTimerManager.stopTimer();
        setQuickButtonEnable(100, true);
        CameraStateFlag.setTimerActive(false);
        CameraStateFlag.setFlag(false);
        doCleanView(false, true, false);
        this.mReviewThumbnailManager.setEnabled(true);
        this.mSceneModeButtonManager.setVisible(true);
        return true;
    }

    protected void takePictureInRecording() {
    }

    protected void initializeSettingMenus() {
        this.mGet.setAllSettingMenuEnable(true);
        requestFocusOnShutterButton(true);
    }

    public boolean setParamForVideoRecord(boolean enable, ListPreference2 pref, String videoSize) {
        // Returns false without a device. Location goes in only when geotagging is on and the
        // service is enabled.
        if (this.mCameraDevice == null) {
            CameraLog.w("OscCameraApp", "Camera device is null.");
            return false;
        }
        CameraParameters params = new CameraParameters();
        if (params == null) {
            CameraLog.w("OscCameraApp", "Camera parameter is null.");
            return false;
        }
        boolean doFunction = false;
        if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.isEnabled()) {
            CameraLog.d("OscCameraApp", "setLocation = " + this.mLocationServiceManager.isEnabled());
            this.mLocationServiceManager.setLocation(params, this.mLocationServiceManager.isEnabled(), this.mLocationServiceManager.getLocation());
        }
        // Start: fills the sizes, then sends them through setParameters. Stop:
        // doSetParamForStopRecording applies the parameters itself and returns true.
        if (enable) {
            doFunction = doSetParamForStartRecording(params, enable, pref, videoSize);
            setParameters(params, true);
        } else {
            doFunction = doSetParamForStopRecording(params, enable, videoSize);
        }
        return doFunction;
    }

    public void setPreviewReset() {
        CameraLog.d("OscCameraApp", "setPreviewRest()");
        this.mGet.getHybridView().resetPreview();
    }

    public void setSceneMode(String sceneMode) {
        // The scene value is set without saving. Interval shot gets capture mode 13, time-lapse
        // mode 14 and anything else mode 1, each with only its own option panel shown.
        setSetting("key_mode_scene", sceneMode, false);
        if ("intervalShot".equals(sceneMode)) {
            this.mCaptureButtonManager.setMode(13);
            this.mIntervalShotOptionManager.setShown(true, false);
            this.mTimeLapseOptionManager.setShown(false, false);
        } else if ("_timelapse".equals(sceneMode)) {
            this.mCaptureButtonManager.setMode(14);
            this.mIntervalShotOptionManager.setShown(false, false);
            this.mTimeLapseOptionManager.setShown(true, false);
        } else {
            this.mCaptureButtonManager.setMode(1);
            this.mIntervalShotOptionManager.setShown(false, false);
            this.mTimeLapseOptionManager.setShown(false, false);
        }
        CameraParameters params = new CameraParameters();
        setParamUpdater(params, "scene-mode", sceneMode);
        setParameters(params);
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.updateSceneMode(sceneMode);
        }
        if (this.mQuickButtonManager != null) {
        }
    }

    public void setSphereMode(String prevMode, String newMode) {
        setSetting("key_mode_sphere", newMode, true);
        // Entering full_sphere switches with false. Leaving it switches with true only when the
        // half mode faces away from the current swap value. For example, half_rear with swap
        // "front" gives true and half_rear with swap "rear" gives false. Any other change switches
        // the camera.
        if ("full_sphere".equals(newMode)) {
            handleSwitchSphereMode(false);
        } else if ("full_sphere".equals(prevMode)) {
            String swapValue = this.mGet.getCurSettingValue("key_swap");
            handleSwitchSphereMode(("half_rear".equals(newMode) && "front".equals(swapValue)) || ("half_front".equals(newMode) && "rear".equals(swapValue)));
        } else {
            handleSwitchCamera();
        }
        if (this.mQuickButtonManager != null) {
        }
    }

    protected void setupPreview(CameraParameters params) {
        startPreview(params);
    }

    protected void updatePreviewCoverForVideoRecord(boolean enable) {
        // Works only in no-preview recording mode. Disabling runs
        // showPreviewCoverForRecording(false), which may show the cover, and then sets visibility
        // 4, which settles the final visibility.
        if (isRecordingNoPreviewMode()) {
            if (enable) {
                setPreviewCoverVisibility(0);
                return;
            }
            showPreviewCoverForRecording(false);
            setPreviewCoverVisibility(4);
        }
    }

    public boolean showPreviewCoverForRecording(boolean showCover) {
        boolean showing = false;
        int[] resolutionvideo = new int[]{0, 0};
        int[] resolutionpicture = new int[]{0, 0};
        ListPreference2 videoSizePref = this.mGet.getListPreference("video-size");
        if (videoSizePref != null) {
            resolutionvideo = LayoutUtil.parseSize(videoSizePref.getValue(2));
        }
        ListPreference2 pictureSizePref = this.mGet.getListPreference("picture-size");
        if (pictureSizePref != null) {
            resolutionpicture = LayoutUtil.parseSize(pictureSizePref.getValue(2));
        }
        // A missing preference counts as 0x0. For example, video at 1920x1080 and picture at
        // 4000x3000 differ, so the cover is shown and true returned; equal sizes return false.
        // showCover is only logged.
        if (!(resolutionvideo[0] == resolutionpicture[0] && resolutionvideo[1] == resolutionpicture[1])) {
            CameraLog.d("OscCameraApp", "Video and picture screen size is different. isStart?=" + showCover);
            setPreviewCoverVisibility(0);
            showing = true;
        }
        return showing;
    }

    protected void restoreRecorderToIdle() {
        // Reconnects the device first, logging any RuntimeException. It then resets the state to 1
        // and clears mStartRecorderInfo so runStartRecorder posts again.
        try {
            if (this.mCameraDevice != null) {
                this.mCameraDevice.requestRecordingState();
                CameraLog.d("OscCameraApp", "### mCameraDevice.reconnect()");
                this.mCameraDevice.reconnect();
                CameraLog.d("OscCameraApp", "### camera reconnected");
            }
        } catch (RuntimeException exception) {
            CameraLog.d("OscCameraApp", "cameraDevice.lock() or reconnect() RuntimeException: " + exception);
            exception.printStackTrace();
        }
        setCameraState(1);
        this.mStartRecorderInfo = null;
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.setMode(3);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(true);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setVisible(false);
        }
        setCaptureButtonEnable(false, 3);
        // Reset so a pause is allowed in the next recording.
        this.mAllowPause = true;
        keepScreenOnAwhile();
        // Strips everything from the first "@" on, e.g. "1920x1080@30" becomes "1920x1080". A
        // value without "@" is used whole; a missing one (no video-size preference) stays null.
        String videoSize = getSettingValue("video-size");
        if (videoSize != null) {
            videoSize = videoSize.split("@")[0];
        }
        // Stop branch: restores the preview size, fps, picture size and flash for the stripped
        // video size.
        setParamForVideoRecord(false, getListPreference("video-size"), videoSize);
        updatePreviewCoverForVideoRecord(false);
        afterStopRecording();
    }

    public int getRecCompensationTime() {
        return 0;
    }

    protected void stopRecordingByBackKey() {
        if (this.mRecordingUIManager != null) {
            // The stop time (field 3) and compensation (0 here) are recorded before the storage
            // check. When storage is insufficient, the method returns without stopping.
            this.mRecordingUIManager.setTimeField(3, SystemClock.uptimeMillis());
            this.mRecordingUIManager.updatePausedTime((long) getRecCompensationTime());
            if (this.mRecordingUIManager != null && !this.mRecordingUIManager.isStorageSufficient()) {
                CameraLog.i("OscCameraApp", "Video recording time is too short.");
                return;
            }
        }
        // Stops on the background thread, then sets the thumbnail state to 0.
        onVideoStopClicked(true);
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setThumbnailState(0);
        }
    }

    public String getShotMode() {
        return "mode_normal";
    }
}
