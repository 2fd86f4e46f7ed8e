/*
 * Camera module that drives video recording on a camera device through recording commands and
 * keeps the phone's UI in step with what the device reports. onVideoShutterClicked leads to
 * startRecorder, which registers mRecordingCommandCallback and sends the start command. The
 * device's start, resume, stop and state replies come back through that callback and are applied
 * on the UI thread by the update*UI helpers. mIsReconnectingRecord, set by reconnectRecording,
 * makes the next recording onState report rebuild the recording UI instead of only resyncing the
 * timer. updateParameters refreshes the picture count, capture mode and storage state, and
 * checkStorage keeps mStorageExist, which gates the shutter and thumbnail buttons.
 */
package com.lge.camera.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Size;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.device.CameraManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.CheckStatusManager;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.Utils;
import com.lge.externalcamera.NetworkParameterConstants;
import com.lge.osc.options.OscParameters;

public class OscCameraModuleBase extends DefaultCameraModule {
    /**
     * Set by reconnectRecording and cleared by a successful start result or by the next onState
     * that reports recording; while true, onState rebuilds the recording UI from the reported
     * state.
     */
    protected boolean mIsReconnectingRecord = false;
    /**
     * Read only by checkStorage: while true and storage is present, the shutter and thumbnail
     * enable state is left as it is.
     */
    protected boolean mIsShooting = false;
    protected int mThumbnailState = 2;
    /**
     * True after checkStorage sees storage info "internal" or "external", false otherwise;
     * compared with the previous value to detect a removal.
     */
    protected boolean mStorageExist = false;
    /**
     * Set after camera open and cleared by the first successful start result, which then passes
     * mode 2 to changePreviewLayoutSize; in that method, mode 2 never calls either preview setup.
     */
    protected boolean mCheckEnterStateRecording = false;

    // Receives recording command results and state reports from the network camera
    private final CameraManager.RecordingCommandCallback mRecordingCommandCallback = new CameraManager.RecordingCommandCallback() {
        // Runs on the callback's thread; updateRecordingStartUI moves the work onto the UI thread.
        public void onStartResult(boolean isSuccess, int remainRecordingTime, int elapsedRecordingTime, int recordingTime, int errorCode) {
            CamLog.d("OscCameraApp", "onStartResult success : " + isSuccess + " , remainTime : " + remainRecordingTime + " , recordingTime : " + elapsedRecordingTime + ", maxTime : " + recordingTime + " , errorCode : " + errorCode);
            OscCameraModuleBase.this.updateRecordingStartUI(isSuccess, remainRecordingTime, elapsedRecordingTime, recordingTime, errorCode);
        }

        public void onResumeResult(boolean isSuccess, int remainRecordingTime, int elapsedRecordingTime, int errorCode) {
            CamLog.d("OscCameraApp", "onResumeResult success : " + isSuccess + " , remainTime : " + remainRecordingTime + " , recordingTime : " + elapsedRecordingTime + " , errorCode : " + errorCode);
            OscCameraModuleBase.this.updateRecordingResumeUI(isSuccess, remainRecordingTime, elapsedRecordingTime, errorCode);
        }

        public void onStopResult(boolean isSuccess, String fileUri, byte[] exifInfo, String status) {
            CamLog.d("OscCameraApp", "onStopResult success : " + isSuccess);
            OscCameraModuleBase.this.updateRecordingStopResult(isSuccess, fileUri, exifInfo, status);
        }

        // Only logged; the paused UI is applied from onState when a reconnect is pending.
        public void onPauseResult(boolean isSuccess) {
            CamLog.d("OscCameraApp", "onPauseResult success : " + isSuccess);
        }

        public void onState(boolean isRecording, boolean isPaused, int remainRecordingTime, int elapsedRecordingTime, int recordingTime) {
            CamLog.d("OscCameraApp", "onState recording : " + isRecording + " , isPaused : " + isPaused + ", remainTime : " + remainRecordingTime + " , recordingTime : " + elapsedRecordingTime);
            // Reports are dropped when the module fails validation 1 or the device says it is not
            // recording, so a stopped recording never reaches the UI from here.
            if (!OscCameraModuleBase.this.checkModuleValidate(1) || !isRecording) {
                CamLog.d("OscCameraApp", "onState EXIT");
                return;
            }
            // Reconnect path: the reported pause flag picks either the pause UI or the start UI
            // with a forced success and error 0, and the flag is cleared first so later reports
            // take the sync path.
            if (OscCameraModuleBase.this.mIsReconnectingRecord) {
                OscCameraModuleBase.this.mIsReconnectingRecord = false;
                if (isPaused) {
                    OscCameraModuleBase.this.updateRecordingPauseUI(remainRecordingTime, elapsedRecordingTime, recordingTime);
                } else {
                    OscCameraModuleBase.this.updateRecordingStartUI(true, remainRecordingTime, elapsedRecordingTime, recordingTime, 0);
                }
                if (OscCameraModuleBase.this.isRecordingNoPreviewMode() && OscCameraModuleBase.this.mToastManager != null) {
                    OscCameraModuleBase.this.mToastManager.showShortToast(String.format(OscCameraModuleBase.this.getActivity().getString(R.string.msg_no_preview_recording_by_high_temperature), OscCameraModuleBase.this.getActivity().getString(Utils.getFriendsName(OscCameraModuleBase.this.mGet.getAppContext()))));
                }
                return;
            }
            // Ordinary report: state 7 when paused, 6 otherwise, then the timer bases are
            // recomputed from the device's elapsed seconds.
            OscCameraModuleBase.this.setCameraState(isPaused ? 7 : 6);
            OscCameraModuleBase.this.syncRecordingTime(isPaused, elapsedRecordingTime, recordingTime);
        }
    };

    public OscCameraModuleBase(ActivityBridge activityBridge) {
        super(activityBridge);
    }

    public String getShotMode() {
        return "mode_osc";
    }

    protected boolean isSupportSceneMode() {
        return true;
    }

    public boolean onShutterDown(int keyCode, KeyEvent event) {
        return true;
    }

    public boolean onVolumeKeyLongPressed(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Builds an exclusion mask from the capabilities and hands it with the preset type to the
     * quick-button manager; no-op when there is no manager.
     */
    public void setQuickButtonByPreset(boolean checkOnly, boolean enable) {
        if (this.mQuickButtonManager != null) {
            int presetType = getPresetType();
            // Worked values: with both features supported the mask stays 4; with manual missing it
            // becomes 4|5 = 5; with live video missing it is 4|6 = 6; with both missing it is
            // 4|5|6 = 7.
            int typeExclude = 4 | 0;
            if (!this.mCameraCapabilities.isManualSupported()) {
                typeExclude |= 5;
            }
            if (!this.mCameraCapabilities.isLiveVideoSupported()) {
                typeExclude |= 6;
            }
            this.mQuickButtonManager.setQuickButtons(presetType, typeExclude, checkOnly, enable);
        }
    }

    /**
     * After the base setup, asks the device to report its state and refreshes the picture count.
     * It then sends the saved video size and location fields in a single OscParameters, so the
     * device gets them together. Finally it shows the indicators and arms
     * mCheckEnterStateRecording for the first start result.
     */
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        if (this.mCameraDevice != null) {
            this.mCameraDevice.notifyDeviceState();
            updateAvailablePictures(this.mCameraDevice.getParameters());
        }
        OscParameters params = new OscParameters();
        ListPreference videoSize = this.mGet.getListPreference("video-size");
        if (videoSize != null) {
            params.set("video-size", videoSize.getValue());
        }
        params = getLocationInfo(params);
        setParameters(params);
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.show();
        }
        this.mCheckEnterStateRecording = true;
    }

    /**
     * A null argument is replaced by a new object, so the result is never null. GPS-capable
     * devices get only an on/off status from the geotagging setting. Other devices get all three
     * coordinates set to PARAM_GPS_OFF, which are then handed to setGpsLocation with the phone's
     * location when geotagging is on and a current location exists.
     */
    protected OscParameters getLocationInfo(OscParameters params) {
        if (params == null) {
            params = new OscParameters();
        }
        if (this.mCameraCapabilities.isGpsSupported()) {
            params.setGpsStatus("on".equals(getSettingValue("key_geotagging")));
        } else {
            params.setGpsAltitude(NetworkParameterConstants.PARAM_GPS_OFF);
            params.setGpsLatitude(NetworkParameterConstants.PARAM_GPS_OFF);
            params.setGpsLongitude(NetworkParameterConstants.PARAM_GPS_OFF);
            if ("on".equals(getSettingValue("key_geotagging")) && this.mLocationServiceManager != null && this.mLocationServiceManager.getRecordLocation() && this.mLocationServiceManager.getCurrentLocation() != null) {
                this.mLocationServiceManager.setGpsLocation(params, this.mLocationServiceManager.getRecordLocation(), this.mLocationServiceManager.getCurrentLocation());
            }
        }
        return params;
    }

    public void onShutterStopButtonClicked() {
        CamLog.d("OscCameraApp", "video stop clicked.");
        // Validation 39 gates the click. Without a recording UI manager the stop goes ahead, and a
        // recording below the minimum time is ignored with a log.
        if (checkModuleValidate(39)) {
            if (this.mRecordingUIManager == null || this.mRecordingUIManager.checkMinRecTime()) {
                onVideoStopClicked(true);
            } else {
                CamLog.i("OscCameraApp", "Video recording time is too short.");
            }
        }
    }

    /**
     * Locks the UI for recording: clears the remaining-time indicator, disables and hides the
     * scene-mode button and review thumbnail, disables quick buttons and closes the setting menu,
     * rotate dialog and scene menu. startRecorder and reconnectRecording both call it.
     */
    protected void onStartRecordingBefore() {
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.updateAvailableRecordingTimeIndicator(0);
            this.mIndicatorManager.show();
        }
        // The capture button is switched to recording mode unless the app is in clean-view state.
        if (!(this.mCaptureButtonManager == null || AppControlUtil.isCleanViewState())) {
            this.mCaptureButtonManager.changeButtonByMode(2);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setEnable(false);
            this.mSceneModeButtonManager.hide(false);
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(false);
            this.mReviewThumbnailManager.setThumbnailVisibility(8);
        }
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnable(100, false);
        }
        if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(true);
        }
        if (isRotateDialogVisible()) {
            removeRotateDialog();
        }
        hideSceneModeMenu(false);
    }

    public void onVideoShutterClicked() {
        CamLog.d("OscCameraApp", "video shutter clicked.");
        if (checkModuleValidate(103)) {
            // A full storage shows dialog 20 and returns before any state change, so the module
            // stays idle.
            if (isStorageFull()) {
                showDialog(20);
                return;
            }
            setCameraState(5);
            onStartRecordingBefore();
            startRecorder();
        }
    }

    /**
     * Prepares the preview and parameters, then sends the start command. The callback is
     * registered before startRecording so the start result reaches mRecordingCommandCallback. The
     * progress bar shown here is hidden by updateRecordingStartUI on either outcome. The method
     * returns early with no state change if the device, recording UI manager or video-size
     * preference is missing.
     */
    protected void startRecorder() {
        if (!(this.mToastManager == null || !this.mToastManager.isShowing() || this.mToastManager == null)) {
            this.mToastManager.hide();
        }
        if (this.mCameraDevice == null || this.mRecordingUIManager == null) {
            CamLog.d("OscCameraApp", "startRecorder EXIT");
            return;
        }
        ListPreference lp = getListPreference("video-size");
        if (lp == null) {
            CamLog.e("OscCameraApp", "KEY_VIDEO_RECORDSIZE listPref is null in startRecorder");
            return;
        }
        setCameraState(5);
        this.mRecordingUIManager.initVideoTime();
        this.mCameraDevice.setRecordingCommandCallback(this.mRecordingCommandCallback);
        // Keeps only the text before "@", so a value such as "1920x1080@30" yields "1920x1080".
        String videoSize = getSettingValue("video-size").split("@")[0];
        updatePreviewCoverForVideoRecord(true);
        setParamForVideoRecord(true, lp, videoSize);
        // If validation 7 fails after the parameters were prepared, the recorder is returned to
        // idle instead of starting.
        if (checkModuleValidate(7)) {
            updateDeviceParameter();
            CamLog.d("OscCameraApp", "start recording progress");
            this.mIndicatorManager.setVisibleProgressBar(true);
            // With true, reconnectRecording only repeats the UI preparation and sets
            // mIsReconnectingRecord; it does not query the device, and the success result clears
            // the flag.
            reconnectRecording(true);
            this.mCameraDevice.startRecording();
            sendLdbIntentStartRecorder();
            return;
        }
        CamLog.d("OscCameraApp", "VALIDATE_ALL check fail");
        restoreRecorderToIdle();
    }

    /**
     * On success, clears the reconnect flag and re-lays out the preview: mode 2 for the first
     * start after camera open, mode 1 otherwise. It then sets state 6, allows pause, syncs the
     * timer from the device's elapsed time and shows the recording UI. On failure, it returns to
     * idle and hides the recording UI. Error 601 adds the high-temperature toast.
     */
    private void updateRecordingStartUI(final boolean isSuccess, final int remainRecordingTime, final int elapsedRecordingTime, final int recordingTime, final int errorCode) {
        this.mGet.runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (isSuccess) {
                    OscCameraModuleBase.this.mIsReconnectingRecord = false;
                    OscCameraModuleBase.this.changePreviewLayoutSize(false, OscCameraModuleBase.this.mCheckEnterStateRecording ? 2 : 1, null);
                    OscCameraModuleBase.this.mCheckEnterStateRecording = false;
                    CamLog.d("OscCameraApp", "updateRecordingStartUI");
                    OscCameraModuleBase.this.setCameraState(6);
                    if (OscCameraModuleBase.this.mCaptureButtonManager != null) {
                        OscCameraModuleBase.this.mCaptureButtonManager.changeButtonByMode(2);
                    }
                    OscCameraModuleBase.this.mAllowPause = true;
                    OscCameraModuleBase.this.updateRecordingFlashState(true, true);
                    // The capture button is re-enabled only when the shutter-key timer option is
                    // not running.
                    if (!OscCameraModuleBase.this.isShutterKeyOptionTimerActivated()) {
                        OscCameraModuleBase.this.setCaptureButtonEnable(true, 3);
                    }
                    OscCameraModuleBase.this.mRecordingUIManager.initLayout(recordingTime);
                    OscCameraModuleBase.this.syncRecordingTime(false, elapsedRecordingTime, recordingTime);
                    OscCameraModuleBase.this.mRecordingUIManager.updateRecStatusIcon();
                    OscCameraModuleBase.this.mRecordingUIManager.show();
                    OscCameraModuleBase.this.updateRecordingTime();
                    // Integer division by 60, so 125 remaining becomes 2 and anything under 60
                    // shows 0.
                    OscCameraModuleBase.this.mIndicatorManager.updateAvailableRecordingTimeIndicator(remainRecordingTime / 60);
                } else {
                    CamLog.d("OscCameraApp", "updateRecordingStartUI fail : " + errorCode);
                    OscCameraModuleBase.this.restoreRecorderToIdle();
                    OscCameraModuleBase.this.mRecordingUIManager.hide();
                    if (errorCode == 601 && OscCameraModuleBase.this.mToastManager != null) {
                        OscCameraModuleBase.this.mToastManager.showShortToast(String.format(OscCameraModuleBase.this.getActivity().getString(R.string.recoding_start_fail_by_high_temperature), OscCameraModuleBase.this.getActivity().getString(Utils.getFriendsName(OscCameraModuleBase.this.mGet.getAppContext()))));
                    }
                }
                CamLog.d("OscCameraApp", "remove recording progress");
                OscCameraModuleBase.this.mIndicatorManager.setVisibleProgressBar(false);
            }
        });
    }

    /**
     * On success, restores the recording button, state 6 and pause permission, and rebases the
     * timer on the elapsed time. Without a recording UI manager it returns before the indicator
     * update. On failure, it returns to idle, re-enables capture and shows the high-temperature
     * stop toast for error 601.
     */
    private void updateRecordingResumeUI(final boolean isSuccess, final int remainRecordingTime, final int elapsedRecordingTime, final int errorCode) {
        this.mGet.runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (isSuccess) {
                    if (OscCameraModuleBase.this.mCaptureButtonManager != null) {
                        OscCameraModuleBase.this.mCaptureButtonManager.changeButtonByMode(2);
                    }
                    OscCameraModuleBase.this.setCameraState(6);
                    OscCameraModuleBase.this.mAllowPause = true;
                    if (OscCameraModuleBase.this.mRecordingUIManager != null) {
                        long currentTime = SystemClock.uptimeMillis();
                        // Start base equals now minus elapsed seconds in milliseconds: elapsed 12
                        // at uptime 50000 gives 38000; slot 2, which syncRecordingTime fills with
                        // the pause time, is then reset to 0.
                        OscCameraModuleBase.this.mRecordingUIManager.updateVideoTime(1, currentTime - ((long) (1000 * elapsedRecordingTime)));
                        OscCameraModuleBase.this.mRecordingUIManager.updateVideoTime(2, 0L);
                        OscCameraModuleBase.this.mRecordingUIManager.show();
                        OscCameraModuleBase.this.mRecordingUIManager.updateRecStatusIcon();
                        OscCameraModuleBase.this.updateRecordingTime();
                        OscCameraModuleBase.this.mIndicatorManager.updateAvailableRecordingTimeIndicator(remainRecordingTime / 60);
                        return;
                    }
                    return;
                }
                CamLog.d("OscCameraApp", "updateRecordingResumeUI fail : " + errorCode);
                OscCameraModuleBase.this.restoreRecorderToIdle();
                OscCameraModuleBase.this.setCaptureButtonEnable(true, 3);
                OscCameraModuleBase.this.mRecordingUIManager.hide();
                if (errorCode == 601 && OscCameraModuleBase.this.mToastManager != null) {
                    OscCameraModuleBase.this.mToastManager.showShortToast(String.format(OscCameraModuleBase.this.getActivity().getString(R.string.msg_recording_stop_by_high_temperature), OscCameraModuleBase.this.getActivity().getString(Utils.getFriendsName(OscCameraModuleBase.this.mGet.getAppContext()))));
                }
            }
        });
    }

    /**
     * Posted to the UI thread. A successful stop finishes the recording: state 1 when validation
     * 96 fails, the new file URI handed to the thumbnail, the preview cover hidden and the scene
     * button restored. A failed stop with status "idle" is treated as already stopped, and any
     * other status leaves the app with a toast.
     */
    private void updateRecordingStopResult(final boolean isSuccess, final String fileUri, final byte[] exifInfo, final String status) {
        CamLog.i("OscCameraApp", "updateRecordingStopResult");
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (isSuccess) {
                    if (!OscCameraModuleBase.this.checkModuleValidate(96)) {
                        OscCameraModuleBase.this.setCameraState(1);
                        OscCameraModuleBase.this.afterStopRecording();
                    }
                    if (!(fileUri == null || OscCameraModuleBase.this.mReviewThumbnailManager == null)) {
                        // Uri.parse does not return null for a non-null string, so the recent URI
                        // is set whenever fileUri is present.
                        Uri recentUri = Uri.parse(fileUri);
                        if (recentUri != null) {
                            OscCameraModuleBase.this.mReviewThumbnailManager.setRecentMediaUri(recentUri);
                        }
                    }
                    OscCameraModuleBase.this.doAfterStopRecorderThread();
                    OscCameraModuleBase.this.mGet.setPreviewCoverVisibility(4);
                    OscCameraModuleBase.this.mSceneModeButtonManager.show(false);
                    OscCameraModuleBase.this.mSceneModeButtonManager.setEnable(OscCameraModuleBase.this.isSupportSceneMode());
                } else if ("idle".equals(status)) {
                    OscCameraModuleBase.this.stopRecordingFromNetworkCamera(true);
                } else {
                    OscCameraModuleBase.this.checkOutCameraAppWithToast();
                }
            }
        });
    }

    /**
     * Used only from the reconnect path of onState: sets button mode 4, state 7, forbids pause and
     * enables controls. The elapsed time is then written straight to the display because a paused
     * timer does not advance it.
     */
    private void updateRecordingPauseUI(final int remainRecordingTime, final int elapsedRecordingTime, final int recordingTime) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (OscCameraModuleBase.this.mCaptureButtonManager != null) {
                    OscCameraModuleBase.this.mCaptureButtonManager.changeButtonByMode(4);
                }
                OscCameraModuleBase.this.mAllowPause = false;
                OscCameraModuleBase.this.setCameraState(7);
                OscCameraModuleBase.this.enableControls(true);
                if (OscCameraModuleBase.this.mRecordingUIManager != null) {
                    OscCameraModuleBase.this.mRecordingUIManager.initLayout(recordingTime);
                    OscCameraModuleBase.this.syncRecordingTime(true, elapsedRecordingTime, recordingTime);
                    OscCameraModuleBase.this.mRecordingUIManager.show();
                    OscCameraModuleBase.this.mRecordingUIManager.updateRecStatusIcon();
                    OscCameraModuleBase.this.mRecordingUIManager.updateUIRecordingTime(elapsedRecordingTime, OscCameraModuleBase.this.getCameraState());
                    OscCameraModuleBase.this.mIndicatorManager.updateAvailableRecordingTimeIndicator(remainRecordingTime / 60);
                }
            }
        });
    }

    /**
     * Rebases the recording timer on the device's figures: slot 1 is the start base, slot 5 the
     * maximum time and, when paused, slot 4 the elapsed milliseconds and slot 2 the current time.
     * Example: elapsed 30 at uptime 100000 gives slot 1 = 70000, slot 4 = 30000, slot 2 = 100000.
     */
    private void syncRecordingTime(boolean isPaused, int elaspedRecordingTime, int recordingTime) {
        if (this.mRecordingUIManager != null) {
            long currentTime = SystemClock.uptimeMillis();
            this.mRecordingUIManager.updateVideoTime(1, currentTime - ((long) (1000 * elaspedRecordingTime)));
            this.mRecordingUIManager.updateVideoTime(5, (long) recordingTime);
            if (isPaused) {
                this.mRecordingUIManager.updateVideoTime(4, (long) (1000 * elaspedRecordingTime));
                this.mRecordingUIManager.updateVideoTime(2, currentTime);
            }
        }
    }

    /**
     * Puts the UI into the recording state and marks a reconnect. With isEnterState false it also
     * sets up a recording layout with no maximum (-1), stamps slot 2 with the current time,
     * registers the callback and asks the device for its recording state. The reply then arrives
     * in onState and takes the reconnect path.
     */
    protected void reconnectRecording(boolean isEnterState) {
        CamLog.d("OscCameraApp", "reconnectRecording START");
        if (this.mCameraDevice != null) {
            setCameraState(5);
            updatePreviewCoverForVideoRecord(true);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.initVideoTime();
            }
            if (!(this.mToastManager == null || !this.mToastManager.isShowing() || this.mToastManager == null)) {
                this.mToastManager.hide();
            }
            onStartRecordingBefore();
            // In no-preview recording, pending handler messages 9, 1 and 102 are removed before
            // the no-preview surface is attached, so a queued message does not run after the
            // switch.
            if (isRecordingNoPreviewMode() && this.mHandler != null) {
                this.mHandler.removeMessages(9);
                this.mHandler.removeMessages(1);
                this.mHandler.removeMessages(102);
                setupPreviewForNoPreviewRecording(null);
            }
            this.mIsReconnectingRecord = true;
            if (!isEnterState) {
                if (this.mRecordingUIManager != null) {
                    this.mRecordingUIManager.initLayout(-1);
                    this.mRecordingUIManager.updateVideoTime(2, SystemClock.uptimeMillis());
                }
                this.mCameraDevice.setRecordingCommandCallback(this.mRecordingCommandCallback);
                this.mCameraDevice.getRecordingState();
                setCaptureButtonEnable(true, 3);
            }
            CamLog.d("OscCameraApp", "reconnectRecording END");
        }
    }

    /**
     * Converts the parameters' picture and video sizes into a screen size and applies it to the
     * texture; does nothing if the parameters or either size is null.
     */
    protected void setPreviewLayoutByRatio(OscParameters params, int ratio, boolean isSetValue) {
        if (params != null) {
            Size pictureSize = params.getPictureSize();
            Size videoSize = params.getVideoSize();
            if (pictureSize != null && videoSize != null) {
                int[] screenSize = getPreviewScreenSize(new int[]{pictureSize.getWidth(), pictureSize.getHeight()}, new int[]{videoSize.getWidth(), videoSize.getHeight()}, ratio, isSetValue);
                this.mGet.setTextureLayoutParams(screenSize[0], screenSize[1], -1);
            }
        }
    }

    /**
     * Returns {0, 0} when either array is null, or when the ratio must be derived and the width is
     * not positive. A ratio of 0 is derived as height*100/width of the chosen size, so 1920x960
     * gives 50. In full sphere mode the width is the second LCD entry and the height is twice the
     * width*ratio/100: with 1440 and 50 that is 1440. For orientations 0 and 180 the height is
     * width*ratio/100.
     */
    protected int[] getPreviewScreenSize(int[] sizePic, int[] sizeVideo, int ratio, boolean isPicDimension) {
        int[] outScreensize = new int[]{0, 0};
        if (!(sizePic == null || sizeVideo == null)) {
            int[] paramSize = isPicDimension ? sizePic : sizeVideo;
            if (ratio == 0) {
                if (paramSize[0] <= 0) {
                    return outScreensize;
                }
                ratio = (paramSize[1] * 100) / paramSize[0];
            }
            int[] lcdWH = Utils.getLCDsize(getAppContext(), true);
            int settingOrientation = getOrientationDegree();
            if ("full".equals(getSettingValue("key_sphere"))) {
                outScreensize[0] = lcdWH[1];
                outScreensize[1] = ((outScreensize[0] * ratio) / 100) * 2;
            } else {
                if (!(settingOrientation == 0 || settingOrientation == 180)) {
                    // For other orientations the passed ratio is dropped and recomputed as
                    // width*100/height, so 1920x960 gives 200. The LCD entry then becomes the
                    // height, and with 1440 the width becomes 2880.
                    ratio = (paramSize[0] * 100) / paramSize[1];
                }
                if (settingOrientation == 0 || settingOrientation == 180) {
                    outScreensize[0] = lcdWH[1];
                    outScreensize[1] = (outScreensize[0] * ratio) / 100;
                } else {
                    outScreensize[1] = lcdWH[1];
                    outScreensize[0] = (outScreensize[1] * ratio) / 100;
                }
            }
        }
        return outScreensize;
    }

    /**
     * Compares picture and video aspect as integer percentages (4000x2000 and 1920x960 both give
     * 50). Equal ratios call setupPreview only in mode 1. Different ratios re-set up the preview
     * in any mode except 2. A video layout in no-preview recording mode uses the no-preview setup.
     */
    protected void changePreviewLayoutSize(boolean isPic, int previewModeDuringCaptureMode, OscParameters param) {
        CamLog.d("OscCameraApp", "changePreviewLayoutSize pic=" + isPic);
        // The condition reduces to a non-null device whose parameters are non-null.
        if (this.mCameraDevice != null && (this.mCameraDevice == null || this.mCameraDevice.getParameters() != null)) {
            OscParameters parameters = this.mCameraDevice.getParameters();
            Size pictureSize = parameters.getPictureSize();
            Size videoSize = parameters.getVideoSize();
            if (pictureSize != null && videoSize != null) {
                int pictureRatio = (pictureSize.getHeight() * 100) / pictureSize.getWidth();
                int videoRatio = (videoSize.getHeight() * 100) / videoSize.getWidth();
                CamLog.d("OscCameraApp", "pictureSize : " + pictureSize + " videoSize : " + videoSize);
                if (pictureRatio == videoRatio) {
                    if (previewModeDuringCaptureMode == 1) {
                        setupPreview(param);
                    }
                } else if (previewModeDuringCaptureMode != 2) {
                    if (!isPic && isRecordingNoPreviewMode()) {
                        setupPreviewForNoPreviewRecording(param);
                    } else {
                        setupPreview(param);
                    }
                }
            }
        }
    }

    /**
     * Attaches the preview without the full setup: optionally applies the given parameters, sets
     * the display orientation and binds either the surface holder or the surface texture,
     * depending on the current view type. It then arms a one-shot preview callback and sends
     * handler message 15.
     */
    private void setupPreviewForNoPreviewRecording(OscParameters param) {
        CamLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording START");
        if (this.mCameraDevice == null) {
            CamLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording EXIT");
            return;
        }
        if (!(this.mParamUpdater == null || param == null)) {
            this.mParamUpdater.updateAllParameters(param);
            setParameters(param);
        }
        setDisplayOrientation(false);
        if ("surface".equals(this.mGet.getCurrentViewType())) {
            CamLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Surface");
            this.mCameraDevice.setPreviewDisplay(this.mGet.getSurfaceHolder());
        } else {
            CamLog.d("OscCameraApp", "-hybrid- setPreviewDisplay Texture");
            this.mCameraDevice.setPreviewTexture(this.mGet.getSurfaceTexture());
        }
        setOneShotPreviewCallback();
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(15);
        }
        CamLog.d("OscCameraApp", "#setupPreviewForNoPreviewRecording END");
    }

    /**
     * Reads the device parameters once and feeds the same object to the picture count, capture
     * mode and storage checks in that order; skipped without a device or when validation 1 fails.
     */
    protected void updateParameters() {
        CamLog.d("OscCameraApp", "onUpdateParameters");
        if (this.mCameraDevice != null && checkModuleValidate(1)) {
            OscParameters param = this.mCameraDevice.getParameters();
            updateAvailablePictures(param);
            updateCaptureMode(param);
            checkStorage(param);
        }
    }

    /**
     * When the device reports capture mode "video" while validation 96 passes, a new parameter set
     * switches it back to "image".
     */
    private void updateCaptureMode(OscParameters param) {
        if ("video".equals(param.getCaptureMode()) && checkModuleValidate(96)) {
            OscParameters params = new OscParameters();
            params.setCaptureMode("image");
            setParameters(params);
        }
    }

    /**
     * The exif bytes are decoded as a bitmap for the thumbnail; nothing changes when they are null
     * or there is no thumbnail manager. The log shows their length, or "0" when null.
     */
    protected void updateThumbnail(String fileUri, byte[] exifInfo, boolean isSpherical, boolean isStitched, String type) {
        CamLog.i("OscCameraApp", "uri : " + fileUri + " updateThumbnail : " + (exifInfo == null ? "0" : Integer.valueOf(exifInfo.length)));
        if (exifInfo != null && this.mReviewThumbnailManager != null) {
            Bitmap thumbNail = BitmapFactory.decodeByteArray(exifInfo, 0, exifInfo.length);
            Uri uri = Uri.parse(fileUri);
            CamLog.d("OscCameraApp", "taken uri : " + uri);
            this.mReviewThumbnailManager.setRecentMediaUri(uri);
            this.mReviewThumbnailManager.updateThumbnail(thumbNail, isSpherical, isStitched, type);
        }
    }

    /**
     * After the base layout is applied, the device is given the same width and height as its
     * preview display size.
     */
    protected void setContentFrameLayoutParam(RelativeLayout.LayoutParams p) {
        super.setContentFrameLayoutParam(p);
        if (this.mCameraDevice != null) {
            this.mCameraDevice.setPreviewDisplaySize(p.width, p.height);
        }
    }

    /**
     * The picture indicator is updated on the UI thread, and only while a recording UI manager
     * exists and is hidden.
     */
    protected void updateAvailablePictures(final OscParameters param) {
        if (param != null) {
            CamLog.d("OscCameraApp", "updateAvailablePictures : " + param.getAvailablePictures());
            this.mGet.runOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    if (OscCameraModuleBase.this.mRecordingUIManager != null && !OscCameraModuleBase.this.mRecordingUIManager.isVisible()) {
                        OscCameraModuleBase.this.mIndicatorManager.updateAvailablePictureIndicator(param.getAvailablePictures());
                    }
                }
            });
        }
    }

    /**
     * Posted to the UI thread. Storage "internal" or "external" counts as present, and the first
     * such check in a CheckStatusManager session queues the storage-full check. Any other value
     * counts as absent and shows the removal toast on the first absent check, or whenever storage
     * had been present before. Afterwards the shutter and thumbnail are enabled to match
     * mStorageExist, except while shooting with storage present.
     */
    public void checkStorage(final OscParameters param) {
        if (param != null && checkModuleValidate(1)) {
            this.mGet.postOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    if ("internal".equals(param.getStorageInfo()) || "external".equals(param.getStorageInfo())) {
                        if (!CheckStatusManager.isEnterCheckCompleteStorageFull()) {
                            CheckStatusManager.setEnterCheckCompleteStorageFull(true);
                            OscCameraModuleBase.this.showStorageFullDialog();
                        }
                        OscCameraModuleBase.this.mStorageExist = true;
                    } else {
                        if (!CheckStatusManager.isEnterCheckCompleteNoStorage() || OscCameraModuleBase.this.mStorageExist) {
                            CheckStatusManager.setEnterCheckCompleteNoStorage(true);
                            if (OscCameraModuleBase.this.mToastManager != null) {
                                OscCameraModuleBase.this.mToastManager.showShortToast(String.format(OscCameraModuleBase.this.getActivity().getString(R.string.osc_sd_card_removed_msg), new Object[]{OscCameraModuleBase.this.getActivity().getString(Utils.getFriendsName(OscCameraModuleBase.this.mGet.getAppContext()))}));
                            }
                        }
                        OscCameraModuleBase.this.mStorageExist = false;
                    }
                    CamLog.i("OscCameraApp", "checkStorage mStorageExist :: " + OscCameraModuleBase.this.mStorageExist);
                    if (OscCameraModuleBase.this.mCaptureButtonManager != null && OscCameraModuleBase.this.mReviewThumbnailManager != null) {
                        if (!OscCameraModuleBase.this.mIsShooting || !OscCameraModuleBase.this.mStorageExist) {
                            OscCameraModuleBase.this.mCaptureButtonManager.setShutterButtonEnable(OscCameraModuleBase.this.mStorageExist, 3);
                            OscCameraModuleBase.this.mReviewThumbnailManager.setEnabled(OscCameraModuleBase.this.mStorageExist);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows dialog 20 only if the module is still valid, storage is actually full and the dialog
     * is not already showing. removeRunnable removes this runnable from the posted queue.
     */
    private void showStorageFullDialog() {
        this.mGet.runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (OscCameraModuleBase.this.checkModuleValidate(1) && OscCameraModuleBase.this.isStorageFull() && OscCameraModuleBase.this.mDialogManager != null && !OscCameraModuleBase.this.mDialogManager.isStorageFullDialogVisible()) {
                    OscCameraModuleBase.this.showDialog(20);
                }
            }

            public void removeRunnable() {
                OscCameraModuleBase.this.mGet.removePostRunnable(this);
            }
        });
    }

    /**
     * Runs when the caller says the stop already happened, or when validation 96 fails; otherwise
     * it only logs. It tears down the recording layout on the UI thread, returns the recorder to
     * idle and asks the device for a thumbnail of the new file.
     */
    protected void stopRecordingFromNetworkCamera(boolean isAfterStop) {
        CamLog.d("OscCameraApp", "stopRecordingFromNetworkCamera START");
        if (isAfterStop || !checkModuleValidate(96)) {
            this.mGet.runOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    if (OscCameraModuleBase.this.mRecordingUIManager != null) {
                        OscCameraModuleBase.this.mRecordingUIManager.hide();
                        OscCameraModuleBase.this.mRecordingUIManager.destroyLayout();
                    }
                }
            });
            restoreRecorderToIdle();
            if (this.mCameraDevice != null) {
                this.mCameraDevice.getThumbnail();
            }
            CamLog.d("OscCameraApp", "stopRecordingFromNetworkCamera END");
            return;
        }
        CamLog.d("OscCameraApp", "stopRecordingFromNetworkCamera EXIT :" + isAfterStop + "," + this.mCameraState);
    }
}
