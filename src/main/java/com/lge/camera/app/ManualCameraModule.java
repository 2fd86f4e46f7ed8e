/*
 * Manual shooting mode built on ManualModeModule. It uses a ManualPanel for the manual controls
 * and turns those controls off or on as the camera moves between idle, shooting and recording. It
 * copies white balance, ISO, shutter speed and focus step from stored preferences into camera
 * parameters. The shutter-speed setting drives long-exposure feedback: 2 s or more shows a guide
 * view, and 1 s or more runs a long-shutter animation in place of the normal snapshot effect.
 * After captures and at recording start, it logs the current manual values as an analytics event.
 */
package com.lge.camera.app;

import android.util.Log;

import com.lge.camera.manual.ManualPanel;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.EventTracker;

public class ManualCameraModule extends ManualModeModule {

    public ManualCameraModule(CameraHost root) {
        super(root);
    }

    @Override
    public String getShotMode() {
        return "mode_manual_camera";
    }

    /**
     * Hides the scene mode button, since this mode reports no scene mode support.
     */
    @Override
    public void onResumeAfter() {
        super.onResumeAfter();
        CameraLog.debug("OscCameraApp", "onResumeAfter()");
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setVisible(false);
        }
    }

    /**
     * Manual controls are locked while a still picture is taken, and onTakePictureAfter turns them
     * back on.
     */
    @Override
    protected void doHandleStatusShooting() {
        super.doHandleStatusShooting();
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setEnabled(false);
        }
    }

    /**
     * Unlike shooting, recording keeps manual controls usable; it also stores camera status 2 in
     * the preferences.
     */
    @Override
    protected void doHandleStatusRecording() {
        super.doHandleStatusRecording();
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setEnabled(true);
        }
        CameraPrefs.setCameraStatus(this.mGet.getAppContext(), 2);
    }

    /**
     * Does not call the parent handler; it only re-enables manual controls and shows the tag
     * location popup.
     */
    @Override
    protected void doHandleStatusIdle() {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setEnabled(true);
        }
        showTagLocationPopup();
    }

    /**
     * Collapses the manual control views just before recording starts.
     */
    @Override
    protected void onStartRecordingBefore() {
        super.onStartRecordingBefore();
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.collapseControlViews(15, true, false, false);
        }
    }

    // Shutter speed is either whole seconds ("2") or a fraction ("1/250").
    private boolean isShutterSpeedLongerThan(float maxSec) {
        float curSec = 0.0f;
        String curShutterSpeed = getSettingValue("shutter-speed");
        CameraLog.debug("OscCameraApp", "check shutter speed =" + curShutterSpeed);
        // A missing setting or the "not found" marker never counts as long.
        if (curShutterSpeed == null || "not found".equals(curShutterSpeed)) {
            return false;
        }
        int fractionFlag = curShutterSpeed.indexOf("/");
        // Whole seconds are parsed directly, so "2" gives 2.0; "0" stays 0.0 and counts as long
        // only if maxSec is 0 or less. A value that is not a number makes parseFloat throw
        // NumberFormatException.
        if (fractionFlag == -1) {
            if (!"0".equals(curShutterSpeed)) {
                curSec = Float.parseFloat(curShutterSpeed);
            }
        } else {
            // A fraction's value is 1 over the part after the slash, and the part before it is not
            // read: "1/250" gives 0.004 s.
            curSec = 1.0f / Float.parseFloat(curShutterSpeed.substring(fractionFlag + 1));
        }
        // Equal counts as longer, so with maxSec 1.0 a setting of "1" returns true.
        if (Float.compare(curSec, maxSec) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * At 1 s or more, this stops the animation that doTakePicture started and hides the guide
     * view, instead of playing the normal snapshot effect.
     */
    @Override
    protected void doSnapshotEffect(boolean bQuickAnimation) {
        if (isShutterSpeedLongerThan(1.0f)) {
            this.mAnimationManager.stopLongShutterAnimation();
            setLongShutterGuideViewVisibility(false, 0);
            return;
        }
        super.doSnapshotEffect(bQuickAnimation);
    }

    /**
     * Replaces the parent's post-capture step. It clears the take-picture flag and refreshes
     * indicators and quick buttons. It then turns the shutter button and manual controls back on
     * and sends the analytics event.
     */
    @Override
    protected void onTakePictureAfter() {
        CameraLog.debug("OscCameraApp", "##[onTakePictureAfter]");
        this.mIsTakePictureBefore = false;
        if (this.mIndicatorManager != null) {
            this.mIndicatorManager.updateIndicators();
        }
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.refreshButtons(100);
        }
        if (this.mCaptureButtonManager != null) {
            setCaptureButtonEnable(true, 3);
            requestFocusOnShutterButton(true);
            Log.d("OscCameraApp",
                    "TIME CHECK : Shot to Shot [END] - onTakePictureAfter, shutter button will be enabled ");
            this.mCaptureButtonManager.setEnabled(true, 3);
            this.mCaptureButtonManager.setClickable(true, 3);
            this.mCaptureButtonManager.setSelected(false, 2);
        }
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setEnabled(true);
            enableControls(true);
            this.mManualCtrlManager.updateControlViews(3, true, true, false);
        }
        sendLdbIntentAfterTakePicture();
    }

    /**
     * Long-exposure feedback is set up before the parent takes the picture; for example, 1.5 s
     * starts the animation but shows no guide view.
     */
    @Override
    protected void doTakePicture() {
        if (isShutterSpeedLongerThan(2.0f)) {
            setLongShutterGuideViewVisibility(true, 0);
        }
        if (this.mAnimationManager != null) {
            if (isShutterSpeedLongerThan(1.0f)) {
                this.mAnimationManager.startLongShutterAnimation();
            }
        }
        super.doTakePicture();
    }

    /**
     * After the parent cleans the view, manual controls stay usable only when neither recording
     * nor a timer countdown is active.
     */
    @Override
    public void doCleanView(boolean isAnimate, boolean doByAction, boolean isOrientationChanged) {
        super.doCleanView(isAnimate, doByAction, isOrientationChanged);
        boolean isEnable = true;
        if (isRecordingState() || isTimerShotCountdown()) {
            isEnable = false;
        }
        CameraLog.debug("OscCameraApp", "doCleanView : doByAction = " + isAnimate + ", useAnimation = " + doByAction
                + ", saveState = " + isOrientationChanged + ", enableManualView = "
                + isEnable);
        CameraLog.debug("OscCameraApp", "doCleanView, isRecordingState : " + isRecordingState());
        // Needs both managers; the capture button mode is set to 1 only outside recording and
        // countdown.
        if (this.mManualCtrlManager != null && this.mCaptureButtonManager != null) {
            if (!(isTimerShotCountdown() || isRecordingState())) {
                this.mCaptureButtonManager.setButtonMode(1);
            }
            // Control views change only when isAnimate is set. Usable controls are updated;
            // otherwise they are redrawn on an orientation change or hidden.
            if (isAnimate) {
                if (isEnable) {
                    this.mManualCtrlManager.updateControlViews(3, true, true, false);
                } else if (isOrientationChanged) {
                    this.mManualCtrlManager.updateControlViews(15, false, false, true);
                } else {
                    this.mManualCtrlManager.setControlViewsVisible(false, 15);
                }
            }
        }
    }

    /**
     * Adds manual-mode parameters after the parent's: view mode "manual", the default preview
     * size, and the flash mode read after the flash setting is restored.
     */
    @Override
    protected void changeRequester() {
        CameraLog.debug("OscCameraApp", "changeRequester()");
        super.changeRequester();
        this.mParamUpdater.setParameter("view_mode", "manual");
        this.mParamUpdater.setParameter("preview-size", getDefaultPreviewSize());
        restoreManualFlashSetting();
        this.mParamUpdater.setParameter("flash-mode", getSettingValue("flash-mode"));
    }

    /**
     * Copies each stored manual preference that exists into its camera parameter. For ISO and
     * focus step, the preference key differs from the parameter name.
     */
    @Override
    protected void afterCommonRequester() {
        super.afterCommonRequester();
        ListPreference2 preference = this.mGet.getListPreference("lg-wb");
        if (preference != null) {
            this.mParamUpdater.updateParameter("lg-wb", preference.getValue(), false, true);
        }
        preference = this.mGet.getListPreference("key_lg_manual_iso");
        if (preference != null) {
            this.mParamUpdater.updateParameter("lg-iso", preference.getValue(), false, false);
        }
        preference = this.mGet.getListPreference("shutter-speed");
        if (preference != null) {
            this.mParamUpdater.updateParameter("shutter-speed", preference.getValue(), false, false);
        }
        preference = this.mGet.getListPreference("key_manual_focus_step");
        if (preference != null) {
            this.mParamUpdater.updateParameter("manualfocus_step", preference.getValue(), false, true);
        }
    }

    @Override
    public void initializeManualMode() {
        super.initializeManualMode();
        setFocusPointVisibility(true);
    }

    /**
     * Keeps an existing ManualPanel; any other control manager is released and replaced by a new
     * ManualPanel. mManualCtrlManager must not be null here, because release is called on it
     * whenever it is not a ManualPanel.
     */
    @Override
    protected void refreshManualControlManager() {
        if (!(this.mManualCtrlManager instanceof ManualPanel)) {
            this.mManualCtrlManager.release();
            this.mManualCtrlManager = new ManualPanel(this);
        }
    }

    @Override
    protected void setFocusPointVisibility(boolean show) {
    }

    private void restoreManualFlashSetting() {
        restoreFlashSetting();
    }

    /**
     * Turns manual controls back on before the parent finishes the switch.
     */
    @Override
    protected void onCameraSwitchingEnd() {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setEnabled(true);
        }
        super.onCameraSwitchingEnd();
    }

    @Override
    protected boolean isSupportSceneMode() {
        return false;
    }

    /**
     * Restores the backed-up scene mode setting and applies its value.
     */
    @Override
    protected void restoreSettingMenus() {
        this.mGet.restoreBackupSetting("key_mode_scene", false);
        setSceneMode(getSettingValue("key_mode_scene"));
    }

    /**
     * Builds "wb|ev|iso|shutter" and replaces each default with "Auto". For example, wb "0", ev
     * "0.3", iso "400" and shutter "1/250" give "Auto|0.3|400|1/250".
     */
    private String getManualSettingValueForLDB() {
        String wb = getSettingValue("lg-wb");
        String ev = getSettingValue("lg_ev_ctrl");
        String iso = getSettingValue("key_lg_manual_iso");
        String shutterSpeed = getSettingValue("shutter-speed");
        return (("0".equals(wb) ? "Auto" : wb) + "|" + ("0.0".equals(ev) ? "Auto" : ev) + "|" + ("0"
                .equals(iso) ? "Auto" : iso))
                + "|"
                + ("0".equals(shutterSpeed) ? "Auto" : shutterSpeed);
    }

    @Override
    protected void sendLdbIntentAfterTakePicture() {
        super.sendLdbIntentAfterTakePicture();
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Capture_ManualMode", -1, getManualSettingValueForLDB());
    }

    @Override
    protected void sendLdbIntentStartRecorder() {
        super.sendLdbIntentStartRecorder();
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_ManualMode", -1, getManualSettingValueForLDB());
    }

    /**
     * Takes the picture only when there is no control manager or control 31 is not active.
     */
    @Override
    protected void takePicture() {
        if (this.mManualCtrlManager == null || !this.mManualCtrlManager.isControlActive(31)) {
            super.takePicture();
        }
    }

    /**
     * Asks for the manual recommend metadata callback when the module passes validation 96, then
     * runs the parent's handling.
     */
    @Override
    protected void oneShotPreviewCallbackDone() {
        if (checkModuleValidate(96)) {
            setManualRecommendMetaDataCallback(true);
        }
        super.oneShotPreviewCallbackDone();
    }
}
