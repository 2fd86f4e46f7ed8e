/*
 * Drives a network camera from the camera app: the device reports battery, file changes and
 * capture status, and these are handled on the UI thread, while user actions here become device
 * commands such as takePicture, interval shots and recording pause, resume and stop. Several
 * methods share a few flags. mIsShooting tracks a capture or recording seen from status updates,
 * mInCaptureProgress and mThumbnailState decide when a thumbnail is requested, and
 * mIsIntervalShotStarted tracks an interval shot. onTakePictureBefore and onTakePictureAfter
 * bracket each capture by disabling and then re-enabling the mode controls. A long-shutter guide
 * text view is inflated on first use and turned to follow the screen orientation.
 */
package com.lge.camera.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.camera.components.RotateLayout;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.log.DeviceModel;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.util.CameraPreferences;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.EventTracker;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ListPreference2;

public class OscCameraModule extends OscCameraModule2 {
    /**
     * Created once with the module. setCameraErrorCallback installs it on the device, and its
     * retry count is reset each time oneShotPreviewCallbackDone runs.
     */
    private NetworkCameraErrorCallback mNetworkCameraErrorCallback = new NetworkCameraErrorCallback(this);
    /**
     * Set in onResumeAfter, which attaches the touch listener. Cleared in onPauseAfter, which
     * detaches the listener, so the view is not held across a pause.
     */
    private TextureView mTextureView = null;

    public OscCameraModule(CameraHost host) {
        super(host);
    }

    /**
     * Thumbnail state machine driven by file-change notifications. mThumbnailState is 0 (nothing
     * pending), 1 (already requested by the picture callback), 2 (deferred until idle) or -1 (a
     * capture's idle came before its picture callback). Every
     * "idle" path returns, and the request is made at most once per idle.
     */
    final void doHandleFileChanged(String captureStatus, String sValue) {
        if ("idle".equals(sValue)) {
            // A capture still in progress also suppresses the request (its callback requests it),
            // and the state resets to 0 here, or to -1 so that the callback doesn't wait for this
            // idle. A deferred state 2 is therefore dropped rather than carried to the next idle.
            if (this.mThumbnailState == 1 || this.mInCaptureProgress != 0) {
                CameraLog.debug("OscCameraApp", "Exit because already updated thumbnail or capture progress : " + this.mInCaptureProgress);
                this.mThumbnailState = this.mInCaptureProgress != 0 ? -1 : 0;
                return;
            }
            // State 2 comes from an earlier non-idle change that carried "A" or "D". This idle
            // consumes it: the state goes back to 0 and exactly one request is made. For example,
            // a change "A" with a non-idle value sets 2, then idle gives requestThumbnail and
            // state 0.
            if (this.mThumbnailState == 2) {
                this.mThumbnailState = 0;
                if (this.mCameraDevice != null) {
                    this.mCameraDevice.requestThumbnail();
                    return;
                }
                return;
            } else if (("A".equals(captureStatus) || "D".equals(captureStatus)) && this.mCameraDevice != null) {
                this.mCameraDevice.requestThumbnail();
                return;
            } else {
                return;
            }
        }
        // Non-idle changes only defer. Statuses other than "A" or "D" leave the state as it is, so
        // a pending 1 or -1 lasts until the next idle.
        if ("A".equals(captureStatus) || "D".equals(captureStatus)) {
            this.mThumbnailState = 2;
        }
    }

    final void doHandleRecordingNoPreview() {
        CameraLog.debug("OscCameraApp", "doHandleRecordingNoPreview");
        // Two paths. When module check 96 holds, recording is reconnected in no-preview mode and
        // the guide is hidden. Otherwise the path runs only if no-preview mode is not already set;
        // it marks the mode, covers the preview and tells the user why.
        if (checkModuleValidate(96)) {
            setRecordingNoPreviewMode(true);
            reconnectRecording(true);
            setLongShutterGuideViewVisibility(false, 0);
        } else if (!isRecordingNoPreviewMode() && !checkModuleValidate(96)) {
            setRecordingNoPreviewMode(true);
            updatePreviewCoverForVideoRecord(true);
            if (this.mRecordingUIManager != null) {
                this.mRecordingUIManager.showNoPreviewState();
            }
            if (this.mToastManager != null) {
                // The product name from the app context fills the placeholder in the
                // high-temperature message.
                this.mToastManager.showToast(String.format(getActivity().getString(StringIds.msg_no_preview_by_high_temperature), new Object[]{getActivity().getString(LayoutUtil.getProductNameResId(this.mGet.getAppContext()))}));
            }
        }
    }

    final void doHandleRecordingStopByTemperature() {
        CameraLog.debug("OscCameraApp", "doHandleRecordingStopByTemperature");
        // Under module check 96 the stop notice is only logged and no toast appears.
        if (checkModuleValidate(96)) {
            CameraLog.debug("OscCameraApp", "Already Idle");
        } else if (this.mToastManager != null) {
            this.mToastManager.showToast(String.format(getActivity().getString(StringIds.msg_recording_stop_by_high_temperature), new Object[]{getActivity().getString(LayoutUtil.getProductNameResId(this.mGet.getAppContext()))}));
        }
    }

    /**
     * "interval" and "idle" are matched case-insensitively; any other status does nothing here.
     * sValue only decides whether a thumbnail is requested at the start of an interval shot.
     */
    final void doHandleStatusInterval(String captureStatus, String sValue) {
        CameraLog.debug("OscCameraApp", "-interval- send status:" + captureStatus + this.mIsIntervalShotStarted);
        if ("interval".equalsIgnoreCase(captureStatus)) {
            this.mIsShooting = true;
            this.mIsIntervalShotStarted = true;
            setLongShutterGuideViewVisibility(false, 0);
            onTakePictureBefore();
            // The scene setting is switched only if it differs, so repeated "interval" statuses
            // don't reapply it.
            if (!"intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                setSceneMode("intervalShot");
            }
            setCaptureButtonEnable(true, 4);
            this.mCaptureButtonManager.changeButtonByMode(22);
            this.mIntervalShotOptionManager.setEnabled(false);
            this.mReviewThumbnailManager.setIntervalShotRunning(true);
            // A thumbnail is requested here only when sValue is "A"; other values start the
            // interval UI without one.
            if ("A".equals(sValue) && this.mCameraDevice != null) {
                this.mCameraDevice.requestThumbnail();
            }
        } else if ("idle".equalsIgnoreCase(captureStatus)) {
            // The controls are restored only if this module saw the interval shot start, so an
            // idle alone doesn't touch them. The capture progress is cleared here as well.
            if (this.mIsIntervalShotStarted) {
                this.mIsIntervalShotStarted = false;
                this.mInCaptureProgress = 0;
                this.mCaptureButtonManager.changeButtonByMode(13);
                this.mCaptureButtonManager.setClickable(true, 3);
                this.mIntervalShotOptionManager.setEnabled(true);
                this.mQuickButtonManager.setVisible(100, true);
            }
            // The review thumbnail hide task is posted 3000 ms later on every idle status, whether
            // or not an interval shot was running.
            this.mGet.postOnUiThread(new ReviewThumbnailHideTask(this, this), 3000);
        }
    }

    /**
     * Turns the guide layout to the given degree and pins it to the matching screen edge.
     * convertToLayoutDegree gives the layout degree, and only 0, 90, 180 and 270 add rules; any
     * other result leaves the params reset with no anchor.
     */
    private void updateLongShutterGuideViewDegree(int giDegree) {
        RotateLayout guideViewLayout = (RotateLayout) this.mGet.findViewById(ViewIds.manual_long_shutter_guide_layout_rotate);
        if (guideViewLayout != null) {
            guideViewLayout.setAngle(giDegree);
            RelativeLayout.LayoutParams giLayoutParams = (RelativeLayout.LayoutParams) guideViewLayout.getLayoutParams();
            // Rules from the previous orientation must not mix with the new ones, so the rules are
            // reset before each new set is added.
            LayoutUtil.resetLayoutRules(giLayoutParams);
            switch (LayoutUtil.convertToLayoutDegree(this.mGet.getAppContext().getResources(), giDegree)) {
                case 0:
                    // RelativeLayout rule 12 is ALIGN_PARENT_BOTTOM and 14 is CENTER_HORIZONTAL,
                    // so at 0 the text sits centred above the bottom edge. The value 1 passed with
                    // each rule is the anchor value.
                    giLayoutParams.addRule(12, 1);
                    giLayoutParams.addRule(14, 1);
                    giLayoutParams.bottomMargin = LayoutUtil.getPixelFromDimens(this.mGet.getAppContext(), Dimens.manual_control_capturing_text_marginBottom);
                    break;
                case 90:
                    // Rule 21 is ALIGN_PARENT_END and 15 is CENTER_VERTICAL. The marginStart
                    // dimension is reused here as the end margin.
                    giLayoutParams.addRule(21, 1);
                    giLayoutParams.addRule(15, 1);
                    giLayoutParams.setMarginEnd(LayoutUtil.getPixelFromDimens(this.mGet.getAppContext(), Dimens.manual_control_capturing_text_marginStart));
                    break;
                case 180:
                    // Rule 10 is ALIGN_PARENT_TOP. The marginBottom dimension is reused as the top
                    // margin, so the gap matches the 0-degree case.
                    giLayoutParams.addRule(10, 1);
                    giLayoutParams.addRule(14, 1);
                    giLayoutParams.topMargin = LayoutUtil.getPixelFromDimens(this.mGet.getAppContext(), Dimens.manual_control_capturing_text_marginBottom);
                    break;
                case 270:
                    // Rule 20 is ALIGN_PARENT_START. Together with 90 degrees, this keeps the text
                    // the same distance from whichever side edge it is pinned to.
                    giLayoutParams.addRule(20, 1);
                    giLayoutParams.addRule(15, 1);
                    giLayoutParams.setMarginStart(LayoutUtil.getPixelFromDimens(this.mGet.getAppContext(), Dimens.manual_control_capturing_text_marginStart));
                    break;
            }
            guideViewLayout.setLayoutParams(giLayoutParams);
        }
    }

    @Override
    protected void afterStopRecording() {
        CameraLog.debug("OscCameraApp", "afterStopRecording");
        // Takes the size part before the first "@". For example, "1920x1080@30" gives "1920x1080",
        // and a value without "@" passes through whole.
        String videoSize = getSettingValue("video-size").split("@")[0];
        setParamForVideoRecord(false, getListPreference("video-size"), videoSize);
        // The capture button is restored only while CameraStateFlag is clear. The mode it returns
        // to follows the scene setting: 13 for intervalShot, 14 for _timelapse and 3 otherwise.
        // For the two special scenes, that scene's option panel is shown and the other is hidden.
        if (!CameraStateFlag.isSet()) {
            if ("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.changeButtonByMode(13);
                }
                if (this.mIntervalShotOptionManager != null) {
                    this.mIntervalShotOptionManager.setVisible(true, false);
                    this.mTimeLapseOptionManager.setVisible(false, false);
                }
                setCaptureButtonEnable(true, 13);
            } else if ("_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.changeButtonByMode(14);
                }
                if (this.mTimeLapseOptionManager != null) {
                    this.mIntervalShotOptionManager.setVisible(false, false);
                    this.mTimeLapseOptionManager.setVisible(true, false);
                }
                setCaptureButtonEnable(true, 14);
            } else {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.changeButtonByMode(3);
                }
                setCaptureButtonEnable(true, 3);
            }
        }
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setVisibility(0);
        }
        // In every case the preview layout is switched back with capture-mode "image" once the
        // button work is done.
        CameraParameters param = new CameraParameters();
        setParamUpdater(param, "capture-mode", "image");
        changePreviewLayoutSize(true, 1, param);
    }

    @Override
    protected void checkLocationSetting() {
        // Without permission, geotagging is forced off before the base check runs, so the base
        // check reads "off".
        if (!hasPermission()) {
            setSetting("key_geotagging", "off", true);
        }
        super.checkLocationSetting();
    }

    @Override
    public void childSettingMenuClicked(String settingMenuKey, String settingValue) {
        // The base handler runs first, then the key-specific work. isChecked starts at 1 and drops
        // to 0 only in the logo branch for any value other than "on".
        int isChecked = 1;
        super.childSettingMenuClicked(settingMenuKey, settingValue);
        CameraLog.debug("OscCameraApp", "childSettingMenuClicked key : " + settingMenuKey + " , value : " + settingValue);
        if ("key_geotagging".equals(settingMenuKey)) {
            // The GPS dialog is shown before the setting is saved. The location service then
            // follows the value, checkLocationSetting may force it off again, and the resulting
            // location parameters go to the device last.
            if ("on".equals(settingValue)) {
                showDialogAfterGpsSettingOn();
            }
            setSetting("key_geotagging", settingValue, true);
            if ("on".equals(settingValue)) {
                this.mLocationServiceManager.startLocationService();
            } else {
                this.mLocationServiceManager.stopLocationService();
            }
            checkLocationSetting();
            setParameters(getLocationInfo(null));
        } else if ("key_audio".equals(settingMenuKey)) {
            // The audio setting is pushed under the parameter name "_audioChannel". The steady
            // video and HDR branches below follow the same save-then-push pattern with one
            // parameter each.
            setSetting("key_audio", settingValue, true);
            this.mIndicatorManager.updateAudioIndicator(settingValue);
            CameraParameters param = new CameraParameters();
            setParamUpdater(param, "_audioChannel", settingValue);
            setParameters(param);
        } else if ("key_steady_video".equals(settingMenuKey)) {
            setSetting("key_steady_video", settingValue, true);
            CameraParameters param = new CameraParameters();
            setParamUpdater(param, "steady_video", settingValue);
            setParameters(param);
        } else if ("hdr-mode".equals(settingMenuKey)) {
            setSetting("hdr-mode", settingValue, true);
            CameraParameters param = new CameraParameters();
            setParamUpdater(param, "hdr-mode", settingValue);
            setParameters(param);
        } else if ("key-logo".equals(settingMenuKey)) {
            // When the device supports a logo, the choice is stored in preferences as 1 or 0 and
            // applied to the hybrid view, the setting and the sticker parameter, in that order. A
            // toast lasting 2000 ms appears only when the logo is turned on.
            if (DeviceModel.supportsLogo()) {
                if (!"on".equals(settingValue)) {
                    isChecked = 0;
                }
                CameraPreferences.saveBrandLogo(this.mGet.getAppContext(), isChecked);
                if (this.mGet.getHybridView() != null) {
                    this.mGet.getHybridView().setLogoVisible(isChecked == 1);
                }
                setSetting("key-logo", settingValue, true);
                CameraParameters param = new CameraParameters();
                setParamUpdater(param, "pref_sticker_mode_key", settingValue);
                setParameters(param);
                if ("on".equals(settingValue)) {
                    this.mGet.showToast(this.mGet.getAppContext().getString(StringIds.logo_added), 2000);
                    return;
                }
                return;
            }
            // Without logo support nothing is saved and only dialog 30 is shown.
            showDialog(30);
        }
    }

    @Override
    protected void doAfterStopRecorderThread() {
        CameraLog.debug("OscCameraApp", "doAfterStopRecorderThread");
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnabled(100, true);
        }
    }

    /**
     * Only "max_file_size_reached", in any letter case, shows the size-limit toast; other statuses
     * are ignored.
     */
    protected void doHandleMaxFileSizeReached(String captureStatus) {
        if ("max_file_size_reached".equalsIgnoreCase(captureStatus) && this.mToastManager != null) {
            this.mToastManager.showToast(String.format(getActivity().getString(StringIds.video_size_reached_4GB), new Object[]{getActivity().getString(LayoutUtil.getProductNameResId(this.mGet.getAppContext()))}));
        }
    }

    protected void doHandleSettingByState(String captureStatus, String sValue) {
    }

    /**
     * Re-enables the scene button (only if scene modes are supported) and both option panels, then
     * may offer the tag-location dialog.
     */
    protected void doHandleStatusIdle() {
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setEnabled(isSupportSceneMode());
        }
        if (this.mIntervalShotOptionManager != null) {
            this.mIntervalShotOptionManager.setEnabled(true);
        }
        if (this.mTimeLapseOptionManager != null) {
            this.mTimeLapseOptionManager.setEnabled(true);
        }
        showTagLocationPopup();
    }

    protected void doHandleStatusIdleCommon() {
        CameraLog.debug("OscCameraApp", "IsShooting=" + this.mIsShooting + ", cameraState=" + this.mCameraState);
        // A capture or recording seen earlier restarts the preview in one of two ways. A camera
        // state below 1 gets a full startPreview(null). State 1 in no-preview mode only resumes
        // the device preview.
        if (this.mIsShooting) {
            if (this.mCameraState < 1) {
                startPreview(null);
            } else if (isRecordingNoPreviewMode() && this.mCameraState == 1) {
                this.mCameraDevice.startPreview();
            }
            this.mIsShooting = false;
        }
        // No-preview mode is cleared only after the shooting check above has read it.
        setRecordingNoPreviewMode(false);
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnabled(100, true);
        }
        // The stop from the network camera is applied only when module check 96 does not hold.
        if (!checkModuleValidate(96)) {
            stopRecordingFromNetworkCamera(false);
        }
        setLongShutterGuideViewVisibility(false, 0);
    }

    /**
     * The option panels are hidden and the preview is restarted with the same rules as the idle
     * handler. The recording is reconnected with a preview only when module check 96 holds.
     */
    protected void doHandleStatusRecording() {
        this.mIntervalShotOptionManager.setVisible(false, false);
        this.mTimeLapseOptionManager.setVisible(false, false);
        if (this.mIsShooting) {
            if (this.mCameraState < 1) {
                startPreview(null);
            } else if (isRecordingNoPreviewMode() && this.mCameraState == 1) {
                this.mCameraDevice.startPreview();
            }
            this.mIsShooting = false;
        }
        if (checkModuleValidate(96)) {
            reconnectRecording(false);
            setLongShutterGuideViewVisibility(false, 0);
        }
    }

    protected void doHandleStatusShooting() {
        this.mTimeLapseOptionManager.setEnabled(false);
        // Only the first shooting status shows the guide and runs onTakePictureBefore. Later
        // repeats only disable the time-lapse option again.
        if (!this.mIsShooting) {
            this.mIsShooting = true;
            // Message id 0 makes setLongShutterGuideViewVisibility fall back to
            // camera_taking_photo.
            setLongShutterGuideViewVisibility(true, 0);
            onTakePictureBefore();
        }
    }

    protected void doHandleStatusTimelapse(String captureStatus) {
        // Unlike the interval handler, this match is exact and case-sensitive. The scene setting
        // is stored with false as the third argument, unlike the settings menu path, which passes
        // true.
        if ("timelapse".equals(captureStatus)) {
            setSetting("key_mode_scene", "_timelapse", false);
            this.mIntervalShotOptionManager.setVisible(false, false);
            this.mTimeLapseOptionManager.setVisible(false, false);
            setParamUpdater(new CameraParameters(), "scene-mode", "_timelapse");
            // Preview restart and recording reconnect follow the same rules as
            // doHandleStatusRecording.
            if (this.mIsShooting) {
                if (this.mCameraState < 1) {
                    startPreview(null);
                } else if (isRecordingNoPreviewMode() && this.mCameraState == 1) {
                    this.mCameraDevice.startPreview();
                }
                this.mIsShooting = false;
            }
            if (checkModuleValidate(96)) {
                reconnectRecording(false);
                setLongShutterGuideViewVisibility(false, 0);
            }
        }
    }

    protected void doHandleStatusTimerCounting() {
        // A positive id replaces the default text, so the guide reads waiting_save_image during
        // the countdown.
        setLongShutterGuideViewVisibility(true, StringIds.waiting_save_image);
        onTakePictureBefore();
    }

    @Override
    protected void doTakePicture() {
        Log.d("OscCameraApp", "TIME CHECK : Shot to Shot [START] - doTakePicture");
        CameraLog.debug("OscCameraApp", "#### doTakePicture");
        // Capture progress is set before any device call, so an idle file change that arrives
        // meanwhile takes the -1 path in doHandleFileChanged. Location parameters are sent before
        // the shot so they apply to it.
        this.mInCaptureProgress = 1;
        setParameters(getLocationInfo(null), true);
        if (this.mCameraDevice != null) {
            this.mIsShooting = true;
            // An interval shot already running is not photographed again. The click stops the
            // interval shot and clears the shooting flags.
            if (this.mIsIntervalShotStarted) {
                this.mInCaptureProgress = 0;
                this.mIsShooting = false;
                this.mCameraDevice.stopIntervalShot();
            } else if ("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                this.mInCaptureProgress = 0;
                this.mIsShooting = false;
                this.mCameraDevice.startIntervalShot();
                this.mIsIntervalShotStarted = true;
                return;
            } else {
                // A normal single shot. mIsShooting stays true until a later status handler
                // restarts the preview, and mInCaptureProgress stays set until
                // releaseCaptureProgressOnPictureCallback.
                this.mCameraDevice.takePicture(this.mHandler, this.mShutterCallback, null, null, this.mPictureCallback);
            }
        }
    }

    @Override
    public void onOrientationChanged(int degree, boolean screenUpside) {
        // The base class handles the orientation first, then the guide is turned. The preview
        // layout is recomputed only when a device exists and module check 7 holds.
        super.onOrientationChanged(degree, screenUpside);
        updateLongShutterGuideViewDegree(degree);
        if (this.mCameraDevice != null) {
            if (checkModuleValidate(7)) {
                // The video snapshot preview is used when module check 64 holds and the camera
                // state is not 5.
                boolean usePreviewForVideoSnapShot = checkModuleValidate(64) && this.mCameraState != 5;
                setPreviewLayoutByRatio(this.mCameraDevice.getParameters(), 0, usePreviewForVideoSnapShot);
            }
        }
    }

    @Override
    public void onPauseAfter() {
        // mThumbnailState is reset so that a deferred (2) or early-idle (-1) state does not carry
        // into the next resume.
        super.onPauseAfter();
        setLongShutterGuideViewVisibility(false, 0);
        this.mThumbnailState = 0;
        if (this.mTextureView != null) {
            this.mTextureView.setOnTouchListener(null);
            this.mTextureView = null;
        }
    }

    @Override
    public void onPauseBefore() {
        // Pending handler messages with what 1 are dropped before the base pause runs, so none of
        // them runs after the pause.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
        super.onPauseBefore();
    }

    @Override
    protected void onPictureTakenCallback(byte[] imageData, CameraDevice2 camera) {
        CameraLog.debug("OscCameraApp", "### onPictureTaken");
        this.mIsPictureTaken = true;
        if (imageData != null) {
            Uri imageUri = Uri.parse(new String(imageData));
            CameraLog.debug("OscCameraApp", "### onPictureTaken uri : " + imageUri);
            this.mReviewThumbnailManager.setUri(imageUri);
            // State 1 tells doHandleFileChanged that a thumbnail was already requested here, so
            // the next "idle" file change resets the state instead of requesting a second one
            // (unless that idle came first, -1: a stale 1 would take the next file's request).
            this.mThumbnailState = this.mThumbnailState == -1 ? 0 : 1;
            if (this.mCameraDevice != null) {
                this.mCameraDevice.requestThumbnail();
            }
        }
        this.mReviewThumbnailManager.setEnabled(true);
        this.mSceneModeButtonManager.setEnabled(isSupportSceneMode());
        onTakePictureAfter();
        releaseCaptureProgressOnPictureCallback();
    }

    @Override
    protected void onPictureTakenCallbackInRecording(byte[] imageData, CameraDevice2 camera) {
        CameraLog.debug("OscCameraApp", "##picture taken LiveSnapShot!");
        this.mIsPictureTaken = true;
        if (imageData != null) {
            Uri imageUri = Uri.parse(new String(imageData));
            CameraLog.debug("OscCameraApp", "### onPictureTakenCallbackInRecording uri **: " + imageUri);
            this.mReviewThumbnailManager.setUri(imageUri);
        }
        this.mCaptureButtonManager.setButtonEnabled(6, 1, true);
        enableControls(true);
        releaseCaptureProgressOnPictureCallback();
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_LiveSnapshot", -1, null);
    }

    @Override
    public void onResumeAfter() {
        // The base resume runs first. The preview view is looked up and cast without a null check,
        // so it must exist by this point.
        super.onResumeAfter();
        this.mTextureView = (TextureView) this.mGet.findViewById(ViewIds.preview_texture_view);
        this.mTextureView.setOnTouchListener(new FullCameraTouchListener(this));
    }

    @Override
    protected void onTakePictureAfter() {
        super.onTakePictureAfter();
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setEnabled(true);
        }
        if (getCameraDevice() != null) {
            checkStorage(getCameraDevice().getParameters());
        }
    }

    @Override
    protected void onTakePictureBefore() {
        super.onTakePictureBefore();
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setEnabled(false);
        }
        hideSceneModeMenu(false);
        hideSphereModeMenu(false);
        if (this.mIntervalShotOptionManager != null) {
            this.mIntervalShotOptionManager.setEnabled(false);
        }
        if (this.mTimeLapseOptionManager != null) {
            this.mTimeLapseOptionManager.setEnabled(false);
        }
    }

    @Override
    public void onVideoPauseClicked() {
        CameraLog.debug("OscCameraApp", "video pause clicked.");
        // A pause needs module check 39, a camera state other than 1 and mAllowPause. Every
        // rejected click re-enables capture button 3 so the user can try again.
        if (checkModuleValidate(39) && this.mCameraState != 1 && this.mAllowPause) {
            // With no recording UI manager the minimum-time check is skipped and the pause goes
            // ahead.
            if (this.mRecordingUIManager == null || this.mRecordingUIManager.isMinRecordingTimePassed()) {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.changeButtonByMode(4);
                    this.mCaptureButtonManager.setEnabled(true, 3);
                }
                if (this.mRecordingUIManager != null) {
                    this.mRecordingUIManager.setRecordingState(2, SystemClock.uptimeMillis());
                }
                // mAllowPause stays false after a pause; restoreRecorderToIdle sets it back to
                // true. The recording UI gets state 2 with the uptime clock as its timestamp, and
                // the module moves to camera state 7.
                this.mAllowPause = false;
                pauseAndResumeRecorder(true);
                setCameraState(7);
                if (this.mRecordingUIManager != null) {
                    this.mRecordingUIManager.showPausedState();
                    return;
                }
                return;
            }
            CameraLog.warn("OscCameraApp", "Video recording time is too short.");
            setCaptureButtonEnable(true, 3);
            return;
        }
        CameraLog.debug("OscCameraApp", "exit video pause clicked.");
        setCaptureButtonEnable(true, 3);
    }

    @Override
    public void onVideoResumeClicked() {
        CameraLog.debug("OscCameraApp", "video resume clicked.");
        // The recorder resumes only under module check 7. With storage full, dialog 20 is shown
        // instead, and the button and camera state stay as they are.
        if (checkModuleValidate(7)) {
            if (isStorageFull()) {
                showDialog(20);
            } else {
                if (this.mCaptureButtonManager != null) {
                    this.mCaptureButtonManager.changeButtonByMode(5);
                    this.mCaptureButtonManager.setEnabled(true, 3);
                }
                pauseAndResumeRecorder(false);
            }
        }
    }

    @Override
    public void onVideoStopClicked(boolean finishActivity) {
        // The order matters: the buttons are switched and disabled first, then camera state 8 is
        // set, then the device stop is sent, and capture progress is released last.
        updateButtonsOnVideoStopClicked();
        setCameraState(8);
        stopRecorder(true);
        releaseCaptureProgressOnPictureCallback();
    }

    @Override
    protected void oneShotPreviewCallbackDone() {
        // A completed preview frame callback resets the error callback's retry count.
        super.oneShotPreviewCallbackDone();
        if (this.mNetworkCameraErrorCallback != null) {
            this.mNetworkCameraErrorCallback.resetRetryCount();
        }
    }

    @Override
    protected void pauseAndResumeRecorder(boolean pause) {
        // Without a device nothing is sent and no event is logged. The event label records which
        // action was taken.
        if (this.mCameraDevice != null) {
            String label;
            if (pause) {
                this.mCameraDevice.pauseRecording();
                label = "Pause";
            } else {
                this.mCameraDevice.resumeRecording();
                label = "Resume";
            }
            EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_PauseResume", -1, label);
        }
    }

    @Override
    protected void restoreRecorderToIdle() {
        CameraLog.debug("OscCameraApp", "restoreRecorderToIdle");
        setCameraState(1);
        if (this.mReviewThumbnailManager != null) {
            this.mReviewThumbnailManager.setEnabled(true);
        }
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setEnabled(isSupportSceneMode());
            this.mSceneModeButtonManager.setSelected(false);
        }
        this.mAllowPause = true;
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setEnabled(100, true);
        }
        keepScreenOnAwhile();
        afterStopRecording();
    }

    @Override
    protected void setCameraErrorCallback() {
        // Installs the single shared callback; with no device this does nothing.
        if (this.mCameraDevice != null) {
            this.mCameraDevice.setErrorCallback(this.mNetworkCameraErrorCallback);
        }
    }

    protected void setLongShutterGuideViewVisibility(boolean show, int msgId) {
        // The guide layout is inflated into contents_base on first use only. Even a hide call
        // inflates it when it is absent.
        if (((RelativeLayout) this.mGet.findViewById(ViewIds.manual_long_shutter_guide_layout)) == null) {
            this.mGet.layoutInflate(LayoutIds.manual_long_shutter_guide, (FrameLayout) findViewById(ViewIds.contents_base));
        }
        // The guide is turned on every call, so a guide shown after a rotation matches the current
        // degree.
        updateLongShutterGuideViewDegree(getOrientationDegree());
        TextView guideTextView = (TextView) this.mGet.findViewById(ViewIds.manual_long_shutter_guide_textview);
        if (guideTextView != null) {
            int iMessageId = msgId;
            // Any id of 0 or below selects the default camera_taking_photo text; for example,
            // (false, 0) still sets that text before hiding.
            if (msgId <= 0) {
                iMessageId = StringIds.camera_taking_photo;
            }
            guideTextView.setText(iMessageId);
            // Android visibility 0 is VISIBLE and 8 is GONE.
            guideTextView.setVisibility(show ? 0 : 8);
        }
    }

    @Override
    protected void setPreviewLayoutParam(boolean showPreviewCover) {
        ListPreference2 pic = this.mGet.getListPreference("picture-size");
        ListPreference2 vid = this.mGet.getListPreference("video-size");
        // Without both the picture-size and video-size preferences nothing changes.
        if (pic != null && vid != null) {
            boolean usePreviewForVideoSnapShot = checkModuleValidate(64) && this.mCameraState != 5;
            int[] previewScreenSize = getPreviewScreenSize(LayoutUtil.getSizeFromString(pic.getValue()), LayoutUtil.getSizeFromString(vid.getValue()), 0, usePreviewForVideoSnapShot);
            // The preview cover is shown only when its size differs from the computed preview
            // size, and not when a full camera has full preview enabled.
            if (showPreviewCover && (!this.mGet.isFullCamera() || !FeatureFlags.isFullPreviewEnabled())) {
                int[] previewCoverSize = this.mGet.getHybridView().getPreviewSize();
                if (!(previewScreenSize[0] == previewCoverSize[0] && previewScreenSize[1] == previewCoverSize[1])) {
                    this.mGet.setPreviewCoverVisibility(0, true);
                }
            }
            if (!this.mGet.isVideoCaptureMode()) {
                this.mGet.setTextureLayoutParams(previewScreenSize[0], previewScreenSize[1], -1);
            }
            if (this.mPreviewFrameLayout != null) {
                // The cast to double keeps the fraction. For example, 1920 by 1080 gives 1.777...,
                // where integer division would give 1.
                this.mPreviewFrameLayout.setAspectRatio((double) previewScreenSize[0] / previewScreenSize[1]);
            }
            setAnimationLayout(3);
            if (showPreviewCover) {
                // The cover-gone task is posted with a 0 ms delay, so it runs after the layout
                // changes queued above.
                postOnUiThread(new PreviewCoverGoneTask(this, this), 0);
            }
        }
    }

    protected void showTagLocationPopup() {
        // The dialog is offered only when storage isn't full, the initial tag-location preference
        // isn't 1 and it hasn't been shown before.
        if (!isStorageFull() && CameraPrefs.getInitialTagLocation(this.mGet.getAppContext()) != 1 && !CameraPrefs.isTagLocationShown(this.mGet.getAppContext())) {
            boolean gpsOn = false;
            if (getCameraCapabilities().isGpsSupported()) {
                // Without device parameters GPS counts as off, while a null status from the
                // parameters counts as on. For example, GPS supported with no parameters gives
                // false, so the dialog is shown.
                Boolean gpsStatus = Boolean.valueOf(false);
                if (!(this.mCameraDevice == null || this.mCameraDevice.getParameters() == null)) {
                    gpsStatus = this.mCameraDevice.getParameters().getGpsStatus();
                }
                if (gpsStatus == null) {
                    gpsStatus = Boolean.valueOf(true);
                }
                gpsOn = gpsStatus.booleanValue();
            }
            if (!getCameraCapabilities().isGpsSupported() || !gpsOn) {
                // The shown flag is saved before the dialog opens, so the popup appears at most
                // once.
                CameraPreferences.saveShownTagLocation(this.mGet.getAppContext(), 1);
                showDialog(8);
            }
        }
    }

    @Override
    protected void stopRecorder(boolean showOverlay) {
        // The stop is sent only when module check 96 does not hold. The UI update runs on the UI
        // thread and the cover-invisible task is posted before the device stop command goes out.
        if (!checkModuleValidate(96)) {
            CameraLog.debug("OscCameraApp", "stopRecorder.");
            this.mGet.runOnUiThread(new RecordingUiUpdateTask(this, this));
            this.mGet.postOnUiThread(new PreviewCoverInvisibleTask(this, this));
            if (this.mCameraDevice != null) {
                this.mCameraDevice.stopRecording();
            }
        }
    }

    @Override
    protected void takePictureInRecording() {
        CameraLog.debug("OscCameraApp", "takePictureInRecording");
        if (this.mCameraDevice != null) {
            // Snapshot button 6 and the controls stay disabled until
            // onPictureTakenCallbackInRecording re-enables them. The picture is taken with
            // takeBurstPicture and a RecordingPictureCallback bound to this module.
            this.mCaptureButtonManager.setButtonEnabled(6, 1, false);
            enableControls(false);
            this.mCameraDevice.takeBurstPicture(this.mHandler, this.mShutterCallback, null, null, new RecordingPictureCallback(this));
        }
    }

    @Override
    protected void updateButtonsOnVideoStopClicked() {
        if (this.mCaptureButtonManager != null) {
            // The stop click switches the button to mode 3 and disables it; afterStopRecording
            // enables it again.
            this.mCaptureButtonManager.changeButtonByMode(3);
        }
        setCaptureButtonEnable(false, 3);
    }

    @Override
    public void updateGpsToDevice() {
        // GPS parameters are sent only in camera state 1 and when not aborted; any other case is
        // only logged.
        if (getCameraState() != 1 || this.mIsAbort) {
            CameraLog.warn("OscCameraApp", "setGpsLocation not set : " + getCameraState() + ", mIsAbort " + this.mIsAbort);
        } else {
            setParameters(getLocationInfo(null), true);
        }
    }

    @Override
    protected void updateStateFromNetworkCamera(double batteryLevel, boolean isCharging, String fileChange, boolean imageFile, String captureStatus, String fileName) {
        CameraLog.debug("OscCameraApp", "onUpdateState camState : " + this.mCameraState + ", batteryLevel : " + batteryLevel + ", batteryState : " + isCharging + ", fileChange : " + fileChange + ", storageChanged : " + imageFile + ", captureStatus : " + captureStatus + ", cameraId : " + fileName);
        // The update may arrive on any thread. All values go to a StateChangeTask posted to the UI
        // thread, in a different order: image flag, battery, charging, status, file name and file
        // change. The log labels fileName as cameraId.
        this.mGet.postOnUiThread(new StateChangeTask(this, this, imageFile, batteryLevel, isCharging, captureStatus, fileName, fileChange));
    }

    @Override
    protected void updateThumbnail(String uri, byte[] imageData, boolean isAppSampleFile, boolean isRunning, String path) {
        CameraLog.warn("OscCameraApp", "uri : " + uri + " updateThumbnail : " + (imageData == null ? "0" : Integer.valueOf(imageData.length)));
        // Nothing happens without image bytes or a thumbnail manager. BitmapFactory returns null
        // for bytes it cannot decode, and that null is passed on as the image.
        if (imageData != null && this.mReviewThumbnailManager != null) {
            Bitmap image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            Uri imageUri = Uri.parse(uri);
            this.mReviewThumbnailManager.setUri(imageUri);
            // The current interval-shot flag is passed along with the decoded image.
            this.mReviewThumbnailManager.updateThumbnail(image, isAppSampleFile, isRunning, path, this.mIsIntervalShotStarted);
            if (this.mReviewThumbnailManager.isShowing()) {
                // A visible thumbnail is refreshed only when a positive media id can be parsed
                // from the URI.
                int hashCode = LayoutUtil.parseMediaId(imageUri.toString());
                if (hashCode > 0) {
                    this.mGet.postOnUiThread(new ReviewThumbnailUpdateTask(this, this, hashCode));
                }
            }
        }
    }
}
