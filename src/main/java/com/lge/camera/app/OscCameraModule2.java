/*
 * Drives video recording for the "mode_osc" shot mode. The device in mCameraDevice records and
 * reports back asynchronously through one RecordingCommandCallback. A shutter click runs
 * onVideoShutterClicked, onStartRecordingBefore and startRecorder, which sets video parameters,
 * prepares the recording UI through reconnectRecording(true) and then starts the device. Device
 * results come back to the updateRecording* methods, which hand them to UI tasks that set camera
 * state, buttons, timers and indicators. The flags mIsReconnectingRecord and
 * mCheckEnterStateRecording are shared with those tasks and the callback to tell a reconnected or
 * first recording from later ones. Preview layout sizes come from the picture and video aspect
 * ratios and the screen size.
 */
package com.lge.camera.app;

import android.os.SystemClock;
import android.util.Size;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import com.lge.camera.CameraParameterKeys;
import com.lge.camera.device.ShotCallback;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.params.CameraParameters;

public class OscCameraModule2 extends RecordingCameraModule {
    /**
     * Set by reconnectRecording. Cleared by the first recording-state reply in
     * RecordingCommandCallback or by a successful RecordingStartUiTask. While set, a state reply
     * rebuilds the start or pause UI instead of only syncing times.
     */
    protected boolean mIsReconnectingRecord = false;
    protected boolean mIsShooting = false;
    protected int mThumbnailState = 2;
    /**
     * Set once the camera is open. The next successful RecordingStartUiTask reads it to pass
     * changeType 2 (no preview rebuild) and then clears it, so later starts pass changeType 1.
     */
    protected boolean mCheckEnterStateRecording = false;
    public boolean mIsIntervalShotStarted = false;
    /**
     * One instance, registered with the device by both startRecorder and reconnectRecording, so
     * every recording result reaches this module.
     */
    private final ShotCallback mRecordingCommandCallback = new RecordingCommandCallback(this);
    protected boolean mStorageExist = false;

    public OscCameraModule2(CameraHost host) {
        super(host);
    }

    @Override
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        if (mCameraDevice != null) {
            mCameraDevice.refreshInfo();
            updateAvailablePictures(mCameraDevice.getParameters());
        }
        // A fresh parameter set carries only the video-size value (when the preference exists) and
        // the location fields.
        CameraParameters param = new CameraParameters();
        ListPreference2 pref = mGet.getListPreference("video-size");
        if (pref != null) {
            param.set("video-size", pref.getValue());
        }
        param = getLocationInfo(param);
        setParameters(param);
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.updateIndicators();
        }
        // Arms the first-start flag only after the parameters are pushed; RecordingStartUiTask
        // uses it to pick the preview change type.
        this.mCheckEnterStateRecording = true;
    }

    protected boolean isSupportSceneMode() {
        return true;
    }

    @Override
    public void onShutterStopButtonClicked() {
        CameraLog.d("OscCameraApp", "video stop clicked.");
        if (checkModuleValidate(39)) {
            // A missing recording UI manager skips the minimum-length check. Otherwise a stop
            // before the minimum time is logged and ignored, and recording keeps running.
            if (this.mRecordingUIManager == null || this.mRecordingUIManager.isMinimumTimePassed()) {
                onVideoStopClicked(true);
            } else {
                CameraLog.i("OscCameraApp", "Video recording time is too short.");
            }
        }
    }

    @Override
    public void onVideoShutterClicked() {
        CameraLog.d("OscCameraApp", "video shutter clicked.");
        if (checkModuleValidate(103)) {
            // With full storage, dialog 20 is shown and the camera state is left untouched.
            if (isStorageFull()) {
                showDialog(20);
                return;
            }
            // State 5 is set before the UI is prepared; startRecorder sets it again and falls back
            // to idle if it cannot start.
            setCameraState(5);
            onStartRecordingBefore();
            startRecorder();
        }
    }

    /**
     * Hides or disables controls for recording: the scene mode button, the review thumbnail (8 is
     * View.GONE), quick button 100, the setting menu, the rotate dialog, and the scene and sphere
     * menus. Remaining minutes are zeroed until the device reports a time. Both the shutter path
     * and reconnectRecording call it, so a shutter start runs it twice.
     */
    protected void onStartRecordingBefore() {
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.setRemainMinutes(0);
            this.mIndicatorManager.updateIndicators();
        }
        // The capture button switches to mode 2 only when CameraStateFlag reports not active.
        if (this.mCaptureButtonManager != null && !CameraStateFlag.isActive()) {
            this.mCaptureButtonManager.changeButtonMode(2);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setButtonVisible(false);
            this.mSceneModeButtonManager.setButtonEnabled(false);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setThumbnailEnabled(false);
            this.mReviewThumbnailManager.setThumbnailVisibility(8);
        }
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setButtonEnabled(100, false);
        }
        if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(true);
        }
        if (isRotateDialogVisible()) {
            removeRotateDialog();
        }
        this.mIsShownlimitDurationPopup = false;
        hideSceneModeMenu(false);
        hideSphereModeMenu(false);
    }

    @Override
    protected void updateAvailablePictures(CameraParameters param) {
        if (param != null) {
            CameraLog.d("OscCameraApp", "updateAvailablePictures : " + param.getAvailablePictures());
            // The snapshot is applied on the UI thread by PictureUpdateUiTask, which ignores it
            // while the recording UI is visible.
            this.mGet.runOnUiThread(new PictureUpdateUiTask(this, this, param));
        }
    }

    @Override
    protected void updateParameters() {
        CameraLog.d("OscCameraApp", "onUpdateParameters");
        // Reads the device parameters once and feeds the same snapshot to the picture count,
        // capture-mode and storage checks.
        if (mCameraDevice != null && checkModuleValidate(1)) {
            CameraParameters param = mCameraDevice.getParameters();
            updateAvailablePictures(param);
            updateCaptureMode(param);
            checkStorage(param);
        }
    }

    // Switches the device back to image capture when it reports video mode.
    private void updateCaptureMode(CameraParameters param) {
        if (param != null && "video".equals(param.getCaptureMode()) && checkModuleValidate(96)) {
            CameraParameters imageParam = new CameraParameters();
            imageParam.setCaptureMode("image");
            setParameters(imageParam);
        }
    }

    /**
     * Puts the module into recording state 5 and rebuilds the recording UI for a recording that is
     * running or about to run. With isAlreadyStarted true, as from startRecorder, it only prepares
     * the UI and sets mIsReconnectingRecord. With false it also sets max duration to -1, stamps
     * time slot 2 with now, registers the callback, asks the device for its recording state and
     * calls setCaptureButtonEnable(true, 3). The state reply in RecordingCommandCallback then
     * finishes the UI.
     */
    protected void reconnectRecording(boolean isAlreadyStarted) {
        CameraLog.d("OscCameraApp", "reconnectRecording START");
        if (mCameraDevice != null) {
            setCameraState(5);
            updatePreviewCoverForVideoRecord(true);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.initRecordingUI();
                int timeLapseTimes = CameraPrefs.getTimeLapseTimes(this.mGet.getAppContext());
                this.mRecordingUIManager.setTimeLapseTimes(timeLapseTimes);
            }
            if (this.mToastManager != null && this.mToastManager.isShowing()) {
                this.mToastManager.hide();
            }
            onStartRecordingBefore();
            // In no-preview recording mode, pending handler messages 9, 1 and 102 are dropped and
            // the surface is attached with null parameters, so nothing is pushed there.
            if (isRecordingNoPreviewMode() && this.mHandler != null) {
                this.mHandler.removeMessages(9);
                this.mHandler.removeMessages(1);
                this.mHandler.removeMessages(102);
                setupPreviewForNoPreviewRecording(null);
            }
            // Set before requestRecordingState so that the reply is handled as a reconnection.
            this.mIsReconnectingRecord = true;
            if (!isAlreadyStarted) {
                if (this.mRecordingUIManager != null) {
                    this.mRecordingUIManager.setMaxDuration(-1);
                    this.mRecordingUIManager.setTime(2, SystemClock.uptimeMillis());
                }
                mCameraDevice.setRecordingCallback(this.mRecordingCommandCallback);
                mCameraDevice.requestRecordingState();
                setCaptureButtonEnable(true, 3);
            }
            CameraLog.d("OscCameraApp", "reconnectRecording END");
        }
    }

    /**
     * changeType 1 rebuilds the preview even when the ratios match, 2 never rebuilds it, and any
     * other value rebuilds only when the ratios differ. isPicture forces the normal preview in
     * no-preview recording mode.
     */
    protected void changePreviewLayoutSize(boolean isPicture, int changeType, CameraParameters param) {
        CameraLog.d("OscCameraApp", "changePreviewLayoutSize pic=" + isPicture);
        // Continues only when the device exists and returns non-null parameters.
        if (this.mCameraDevice != null && (this.mCameraDevice == null || this.mCameraDevice.getParameters() != null)) {
            CameraParameters deviceParams = this.mCameraDevice.getParameters();
            Size pictureSize = deviceParams.getPictureSize();
            Size videoSize = deviceParams.getVideoSize();
            if (pictureSize != null && videoSize != null) {
                // Aspect ratios as height / width in percent.
                int ratioPicture = (pictureSize.getHeight() * 100) / pictureSize.getWidth();
                // Ratios are truncated integers. A 1920x1080 picture gives 56 and a 3840x1920
                // video gives 50, so they differ and the preview is set up again unless changeType
                // is 2. Sizes whose exact ratios are close may compare equal.
                int ratioVideo = (videoSize.getHeight() * 100) / videoSize.getWidth();
                CameraLog.d("OscCameraApp", "pictureSize : " + pictureSize + " videoSize : " + videoSize);
                if (ratioPicture == ratioVideo) {
                    if (changeType == 1) {
                        setupPreview(param);
                    }
                } else if (changeType != 2) {
                    // When the ratios differ, a picture change or normal mode uses setupPreview;
                    // video in no-preview recording mode uses the no-preview setup instead.
                    if (isPicture || !isRecordingNoPreviewMode()) {
                        setupPreview(param);
                    } else {
                        setupPreviewForNoPreviewRecording(param);
                    }
                }
            }
        }
    }

    /**
     * Parameters are filled and pushed only when param is non-null. reconnectRecording passes
     * null, so then only orientation, the preview target and the one-shot callback are set.
     */
    private void setupPreviewForNoPreviewRecording(CameraParameters param) {
        CameraLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording START");
        if (this.mCameraDevice == null) {
            CameraLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording EXIT");
            return;
        }
        if (this.mParamUpdater != null && param != null) {
            this.mParamUpdater.fillParameters(param);
            setParameters(param);
        }
        setDisplayOrientation(false);
        // The preview target follows the current view type: the surface holder for "surface", the
        // surface texture for any other value.
        if ("surface".equals(this.mGet.getCurrentViewType())) {
            CameraLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Surface");
            mCameraDevice.setPreviewDisplay(this.mGet.getSurfaceHolder());
        } else {
            CameraLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Texture");
            mCameraDevice.setPreviewTexture(this.mGet.getSurfaceTexture());
        }
        // The one-shot preview callback is set before handler message 15 is sent; without a
        // handler the message is skipped.
        setOneShotPreviewCallback();
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(15);
        }
        CameraLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording END");
    }

    final void showStorageFullDialog() {
        this.mGet.runOnUiThread(new StorageFullCheckTask(this, this));
    }

    /**
     * Reports the shutter key as handled without acting on it; onVolumeKeyLongPressed does the
     * same for volume long presses.
     */
    @Override
    public boolean onShutterDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onVolumeKeyLongPressed(int action, KeyEvent event) {
        return true;
    }

    @Override
    public String getShotMode() {
        return "mode_osc";
    }

    /**
     * Skipped when the parameters are null or module check 1 fails; otherwise StorageCheckTask
     * reads them on the UI thread.
     */
    public void checkStorage(CameraParameters cameraParam) {
        if (cameraParam != null && checkModuleValidate(1)) {
            this.mGet.postOnUiThread(new StorageCheckTask(this, this, cameraParam));
        }
    }

    @Override
    public void setQuickButtonByPreset(boolean clickChangeOshot, boolean reset) {
        if (this.mQuickButtonManager != null) {
            // supportMenu starts at 4. Without quick menu support it becomes 5, and without quick
            // setting support 6 is ORed in. That gives 6 (from 4) or 7 (from 5).
            int supportFilter = getPresetType();
            int supportMenu = 4;
            if (!this.mCameraCapabilities.isQuickMenuSupported()) {
                supportMenu = 5;
            }
            if (!this.mCameraCapabilities.isQuickSettingSupported()) {
                supportMenu |= 6;
            }
            this.mQuickButtonManager.setButtonsByPreset(supportFilter, supportMenu, clickChangeOshot, reset);
        }
    }

    /**
     * Order matters here. The callback is registered before the parameters are set and the device
     * starts, and reconnectRecording(true) sets the reconnect flag and prepares the UI before
     * startRecording. Each early exit calls restoreRecorderToIdle.
     */
    @Override
    protected void startRecorder() {
        if (this.mToastManager != null && this.mToastManager.isShowing()) {
            this.mToastManager.hide();
        }
        if (this.mCameraDevice == null || this.mRecordingUIManager == null) {
            CameraLog.d("OscCameraApp", "startRecorder EXIT");
            restoreRecorderToIdle();
            return;
        }
        ListPreference2 listPref = getListPreference("video-size");
        if (listPref == null) {
            CameraLog.w("OscCameraApp", "KEY_VIDEO_RECORDSIZE listPref is null in startRecorder");
            restoreRecorderToIdle();
            return;
        }
        setCameraState(5);
        this.mRecordingUIManager.initRecordingUI();
        mCameraDevice.setRecordingCallback(this.mRecordingCommandCallback);
        // Only the part of the video-size setting before the first '@' is kept; a value without
        // '@' is used whole.
        String videoSize = getSettingValue("video-size").split("@")[0];
        updatePreviewCoverForVideoRecord(true);
        setParamForVideoRecord(true, listPref, videoSize);
        // Module check 7 runs only after the video parameters are set; on failure the recorder
        // goes back to idle before updateDeviceParameter is reached.
        if (!checkModuleValidate(7)) {
            CameraLog.d("OscCameraApp", "VALIDATE_ALL check fail");
            restoreRecorderToIdle();
            return;
        }
        updateDeviceParameter();
        CameraLog.d("OscCameraApp", "start recording progress");
        // The progress indicator shown here is removed by RecordingStartUiTask once the start
        // result arrives, on success or failure.
        this.mIndicatorManager.showRecordingProgress(true);
        reconnectRecording(true);
        mCameraDevice.startRecording();
        sendLdbIntentStartRecorder();
    }

    /**
     * time is in elapsed seconds. Slot 1 gets now minus elapsed: now 100000 ms and time 12 give
     * 88000. Slot 5 gets maxTime as is. When paused, slot 4 gets the elapsed 12000 ms and slot 2
     * gets now.
     */
    final void syncRecordingTime(boolean isPause, int time, int maxTime) {
        if (this.mRecordingUIManager != null) {
            long currentTime = SystemClock.uptimeMillis();
            this.mRecordingUIManager.setTime(1, currentTime - ((long) (time * 1000)));
            this.mRecordingUIManager.setTime(5, (long) maxTime);
            if (isPause) {
                this.mRecordingUIManager.setTime(4, (long) (time * 1000));
                this.mRecordingUIManager.setTime(2, currentTime);
            }
        }
    }

    /**
     * Arguments are reordered: maxTime becomes the task's remainTime, and status becomes the max
     * duration it applies.
     */
    final void updateRecordingPauseUI(int maxTime, int time, int status) {
        this.mGet.postOnUiThread(new PauseUiTask(this, this, status, time, maxTime));
    }

    /**
     * Passes time as the task's recordingTime and maxTime as its remainTime; this path uses
     * runOnUiThread, while the pause and stop results use postOnUiThread.
     */
    final void updateRecordingResumeUI(boolean resume, int maxTime, int time, int errorCode) {
        this.mGet.runOnUiThread(new RecordingResumeUiTask(this, this, resume, time, maxTime, errorCode));
    }

    /**
     * The task receives originalMaxTime as its remainTime, used for max duration and time sync. It
     * receives maxTime as its maxTime, used for the remaining-minutes indicator.
     */
    final void updateRecordingStartUI(boolean recording, int maxTime, int time, int originalMaxTime, int errorCode) {
        this.mGet.runOnUiThread(new RecordingStartUiTask(this, this, recording, originalMaxTime, time, maxTime, errorCode));
    }

    @Override
    protected void updateThumbnail(String value, byte[] thumbnail, boolean updateThumbnail, boolean findLatestImage, String mimeType) {
    }

    final void updateRecordingStopResult(boolean success, String uriString, byte[] thumbnail, String state) {
        CameraLog.i("OscCameraApp", "updateRecordingStopResult");
        this.mGet.postOnUiThread(new RecordingStopUiTask(this, this, success, uriString, state));
    }

    /**
     * Runs when enableController is true or module check 96 fails. The UI update task is
     * scheduled, the device recorder is stopped and reset, and the module returns to idle.
     * Otherwise it only logs the flag and camera state. RecordingStopUiTask calls it with true
     * when a failed stop reports "idle".
     */
    protected void stopRecordingFromNetworkCamera(boolean enableController) {
        CameraLog.d("OscCameraApp", "stopRecordingFromNetworkCamera START");
        if (enableController || !checkModuleValidate(96)) {
            this.mGet.runOnUiThread(new RecordingUiUpdateTask2(this, this));
            if (mCameraDevice != null) {
                mCameraDevice.stopRecording();
                mCameraDevice.resetRecorder();
            }
            restoreRecorderToIdle();
            CameraLog.d("OscCameraApp", "stopRecordingFromNetworkCamera END");
            return;
        }
        CameraLog.d("OscCameraApp", "stopRecordingFromNetworkCamera EXIT :" + enableController + "," + mCameraState);
    }

    /**
     * A null param gets a new set. When GPS status is supported, only an on or off flag from the
     * geotagging setting is sent. Otherwise altitude, latitude and longitude are preset to
     * MAX_DOUBLE_VALUE. They are replaced with a real fix only when geotagging is "on", GPS is
     * enabled and a current location exists.
     */
    protected CameraParameters getLocationInfo(CameraParameters param) {
        if (param == null) {
            param = new CameraParameters();
        }
        if (this.mCameraCapabilities.isGpsStatusSupported()) {
            param.setGpsStatus(Boolean.valueOf("on".equals(getSettingValue("key_geotagging"))));
        } else {
            param.setGpsAltitude(CameraParameterKeys.MAX_DOUBLE_VALUE.doubleValue());
            param.setGpsLatitude(CameraParameterKeys.MAX_DOUBLE_VALUE.doubleValue());
            param.setGpsLongitude(CameraParameterKeys.MAX_DOUBLE_VALUE.doubleValue());
            if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.isGpsEnabled() && this.mLocationServiceManager.getCurrentLocation() != null) {
                this.mLocationServiceManager.setGpsParameters(param, this.mLocationServiceManager.isGpsEnabled(), this.mLocationServiceManager.getCurrentLocation());
            }
        }
        return param;
    }

    protected void setPreviewLayoutByRatio(CameraParameters param, int ratio, boolean setEnable) {
        if (param != null) {
            Size pictureSize = param.getPictureSize();
            Size videoSize = param.getVideoSize();
            if (pictureSize != null && videoSize != null) {
                int[] layoutSize = getPreviewScreenSize(new int[]{pictureSize.getWidth(), pictureSize.getHeight()}, new int[]{videoSize.getWidth(), videoSize.getHeight()}, ratio, setEnable);
                this.mGet.setTextureLayoutParams(layoutSize[0], layoutSize[1], -1);
            }
        }
    }

    /**
     * After the base class applies the layout, the device is given the same width and height.
     */
    @Override
    protected void setContentFrameLayoutParam(RelativeLayout.LayoutParams params) {
        super.setContentFrameLayoutParam(params);
        if (mCameraDevice != null) {
            mCameraDevice.setLayoutSize(params.width, params.height);
        }
    }

    /**
     * With setEnable false, the video size replaces the picture size. A ratio of 0 is derived from
     * the chosen size, and a non-positive width returns {0, 0}. Example with a 3840x1920 size and
     * size[1] of 1440: ratio 50, so rotation 0 gives 1440x720 and full sphere gives 1440x1440.
     * Rotation 90 uses inverse ratio 200, giving 2880x1440.
     */
    protected int[] getPreviewScreenSize(int[] pictureSize, int[] videoSize, int ratio, boolean setEnable) {
        int[] rslt = new int[]{0, 0};
        if (!(pictureSize == null || videoSize == null)) {
            if (!setEnable) {
                pictureSize = videoSize;
            }
            if (ratio == 0) {
                if (pictureSize[0] <= 0) {
                    return rslt;
                }
                ratio = (pictureSize[1] * 100) / pictureSize[0];
            }
            int[] size = LayoutUtil.getScreenSize(getAppContext(), true);
            int rotation = getOrientationDegree();
            if ("full".equals(getSettingValue("key_sphere"))) {
                // Full sphere view uses twice the height of the ratio.
                rslt[0] = size[1];
                rslt[1] = ((rslt[0] * ratio) / 100) * 2;
            } else if (rotation == 0 || rotation == 180) {
                rslt[0] = size[1];
                rslt[1] = (rslt[0] * ratio) / 100;
            } else {
                // The inverse ratio always comes from the chosen size, even when a nonzero ratio
                // was passed in.
                int inverseRatio = (pictureSize[0] * 100) / pictureSize[1];
                rslt[1] = size[1];
                rslt[0] = (rslt[1] * inverseRatio) / 100;
            }
        }
        return rslt;
    }
}
