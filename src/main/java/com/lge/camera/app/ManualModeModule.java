/*
 * Manual-mode behaviour layered on ManualControlModule. It routes handler messages, touches,
 * shutter, recording and camera-switch events to the manual control manager, so the panels and
 * interaction state follow what the camera is doing. Panels are shown or hidden through
 * onKeyStateChanged with a target value, and interaction is turned off for a capture. Setting
 * menus start with HDR off and the scene forced to auto. After the camera opens, the subclass
 * refreshes the manager, which then gets the device parameters if it has no pending work and is
 * not enabled by default.
 */
package com.lge.camera.app;

import android.os.Message;
import android.view.MotionEvent;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.CameraLog;

public abstract class ManualModeModule extends ManualControlModule {
    public ManualModeModule(CameraHost host) {
        super(host);
    }

    @Override
    protected boolean mainHandlerHandleMessage(Message msg) {
        CameraLog.debug("OscCameraApp", "mainHandlerHandleMessage = " + msg.what);
        // Messages 30, 42 and 45 reach the base handler only if showSettingMenu succeeds, and 33,
        // 37 and 48 only if hideModeMenuEnd succeeds; otherwise false is returned. Message 31
        // always reaches the base handler, after panels are hidden (when the overlay is shown) and
        // the focus point is made visible.
        switch (msg.what) {
            case 30:
            case 42:
            case 45:
                if (showSettingMenu()) {
                    return super.mainHandlerHandleMessage(msg);
                }
                return false;
            case 31:
                if (this.mManualCtrlManager != null && this.mManualCtrlManager.isOverlayShown()) {
                    showManualPanels(false, 15);
                }
                setFocusPointVisibility(true);
                return super.mainHandlerHandleMessage(msg);
            case 33:
            case 37:
            case 48:
                if (hideModeMenuEnd()) {
                    return super.mainHandlerHandleMessage(msg);
                }
                return false;
            default:
                return super.mainHandlerHandleMessage(msg);
        }
    }

    @Override
    public void startCameraSwitchingAnimation(int orientation) {
        // Hides the manual panels with target 15 before the base switching animation starts.
        hideManualModeAllView();
        super.startCameraSwitchingAnimation(orientation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP: each finger lift outside a timer countdown shows the
        // panels with target 3, and the event still goes to the base class.
        if (event.getAction() == 1 && !isTimerShotCountdown()) {
            showManualPanels(true, 3);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTakePictureBefore() {
        super.onTakePictureBefore();
        if (this.mManualCtrlManager != null) {
            // Disables manager interaction for the capture; enableControls(true) is the path that
            // turns it back on.
            this.mManualCtrlManager.setInteractionEnabled(false);
        }
    }

    @Override
    protected void setSSRSetting(boolean on) {
        // The SSR switch maps directly onto the manager's capture lock, and the base behaviour is
        // not called.
        this.mManualCtrlManager.setCaptureLocked(on);
    }

    @Override
    protected void oneShotPreviewCallbackDone() {
        if (this.mParamUpdater != null) {
            // Re-applies the current flash-mode setting to the parameter updater before the base
            // completion step.
            this.mParamUpdater.updateParamValue("flash-mode", this.mGet.getCurSettingValue("flash-mode"), false);
        }
        super.oneShotPreviewCallbackDone();
    }

    @Override
    public void onOrientationChanged(int orientation, boolean isPreOrientation) {
        super.onOrientationChanged(orientation, isPreOrientation);
        // The manager gets the new orientation plus a flag that is true when this is not the
        // pre-orientation pass.
        this.mManualCtrlManager.updateModeState(orientation, !isPreOrientation);
    }

    @Override
    protected void updateManualSettingValueFromMetadataCallback(float aperture, float focus, float iso, float ss, float ev, int wb) {
        // The values are not applied here. They are captured in a ManualValueUpdateTask, with this
        // module as its host, and applied when the UI thread runs it.
        this.mGet.postOnUiThread(new ManualValueUpdateTask(this, this, aperture, focus, iso, ss, ev, wb));
    }

    private boolean showSettingMenu() {
        // Panels are hidden, and true returned, only when validation check 7 passes.
        if (checkModuleValidate(7)) {
            showManualPanels(false, 15);
            return true;
        }
        return false;
    }

    protected void showManualPanels(boolean show, int target) {
        // Null-safe entry point: show and target go unchanged to onKeyStateChanged.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onKeyStateChanged(show, target);
        }
    }

    private void hideManualModeAllView() {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onKeyStateChanged(false, 15);
        }
    }

    private boolean hideModeMenuEnd() {
        // Returns false, so the message is dropped, when validation check 111 fails or a timer is
        // running.
        if (!checkModuleValidate(111) || (this.mTimerManager != null && this.mTimerManager.isTimerRunning())) {
            return false;
        }
        if (this.mHandler != null) {
            // Drops any queued 17 and 18 messages and queues one fresh 17, so exactly one 17 is
            // pending afterwards.
            this.mHandler.removeMessages(17);
            this.mHandler.removeMessages(18);
            this.mHandler.sendEmptyMessage(17);
        }
        // Bring the manual panels back only when no other menu covers the preview
        if (!(isSettingMenuVisible() || isSceneModeMenuVisible() || isSphereModeMenuVisible())) {
            showManualPanels(true, 15);
        }
        // Interaction stays off while a capture is starting or under way (mIsTakePictureBefore or
        // mIsShooting).
        if (!(this.mManualCtrlManager == null || (!this.mIsTakePictureBefore && !this.mIsShooting))) {
            this.mManualCtrlManager.setInteractionEnabled(false);
        }
        return true;
    }

    @Override
    protected void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        // Resumed after the base step, while onCameraSwitchingStart pauses the manager before its
        // base step, so the manager stays paused for the whole switch.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onResume();
        }
    }

    @Override
    protected void onCameraSwitchingStart() {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onPause();
        }
        super.onCameraSwitchingStart();
    }

    @Override
    protected void changeToAutoView() {
        // Leaves manual mode by setting view mode 1 and selecting mode_normal; the base
        // implementation is not called.
        mGet.setCurrentViewMode(1, true);
        mGet.viewModeMenuClicked("mode_normal");
    }

    @Override
    protected void changeToManualCamera() {
        super.changeToManualCamera();
    }

    @Override
    public void doCleanView(boolean isClean, boolean anim, boolean isFinishing) {
        super.doCleanView(isClean, anim, isFinishing);
        // Manual views may show only when there is no recording and no timer countdown; for
        // example, during recording isShowView is false, so the non-clean path hides the panels.
        boolean isShowView = !isRecordingState() && !isTimerShotCountdown();
        CameraLog.debug("OscCameraApp", "doCleanView : doByAction = " + isClean + ", useAnimation = " + anim + ", saveState = " + isFinishing + ", enableManualView = " + isShowView);
        CameraLog.debug("OscCameraApp", "doCleanView, isRecordingState : " + isRecordingState());
        // The interval-shot and time-lapse options are hidden on every call, even when the manager
        // is null.
        this.mIntervalShotOptionManager.setOptionVisible(false, false);
        this.mTimeLapseOptionManager.setVisible(false, false);
        if (this.mManualCtrlManager == null) {
            return;
        }
        // A clean request only sets the focus point's visibility; otherwise the whole manual mode
        // is shown or hidden.
        if (isClean) {
            setFocusPointVisibility(isShowView);
        } else {
            showManualMode(isShowView, anim);
        }
    }

    protected void showManualMode(boolean show, boolean useAni) {
        // Showing goes through onDrumStateChanged with target 3 and hiding through
        // onKeyStateChanged(false, 3); the focus point follows show in both cases.
        if (show) {
            setFocusPointVisibility(true);
            this.mManualCtrlManager.onDrumStateChanged(3, true, false, false);
            return;
        }
        setFocusPointVisibility(false);
        this.mManualCtrlManager.onKeyStateChanged(false, 3);
    }

    @Override
    public void onShutterLargeButtonClicked() {
        CameraLog.debug("OscCameraApp", "shutter large clicked.");
        // Shutter clicks are ignored unless validation check 7 passes.
        if (checkModuleValidate(7)) {
            super.onShutterLargeButtonClicked();
        }
    }

    @Override
    public boolean onRecordStartButtonClicked() {
        // Recording starts through the base class only when there is no manager or it does not
        // support option 31; otherwise the click is refused with false.
        if (this.mManualCtrlManager == null || !this.mManualCtrlManager.isOptionSupported(31)) {
            return super.onRecordStartButtonClicked();
        }
        return false;
    }

    @Override
    protected void enableControls(boolean enable) {
        super.enableControls(enable);
        // Keeps manager interaction in step with the base controls.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setInteractionEnabled(enable);
        }
    }

    @Override
    protected void initializeSettingMenus() {
        CameraLog.debug("OscCameraApp", "initializeSettingMenus START");
        super.initializeSettingMenus();
        // Runs after the base setup so these values override it: HDR goes off, and the current
        // scene is backed up before auto replaces it in the settings, the device parameters and
        // the scene button.
        setSetting("hdr-mode", "0", false);
        String curScene = getSettingValue("key_mode_scene");
        mGet.backupSetting("key_mode_scene", curScene);
        setSetting("key_mode_scene", "auto", false);
        CameraParameters params = new CameraParameters();
        params.setSceneMode("auto");
        setParameters(params, true);
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.setSceneMode("auto");
        }
        CameraLog.debug("OscCameraApp", "initializeSettingMenus END");
    }

    @Override
    public boolean isManualMode() {
        return true;
    }

    @Override
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        // Runs after the base post-open setup, because it reads the camera device's parameters.
        initializeManualMode();
    }

    public void initializeManualMode() {
        CameraLog.debug("OscCameraApp", "initializeManualMode");
        // Needs both the manager and the manager list. The subclass hook refreshes the manager
        // first, then device parameters are applied only if there is no pending work and the
        // manager is not enabled by default.
        if (this.mManualCtrlManager != null && this.mManagerList != null) {
            refreshManualControlManager();
            if (!this.mManualCtrlManager.hasPendingWork()) {
                if (!this.mManualCtrlManager.isEnabledByDefault()) {
                    CameraParameters params = this.mCameraDevice.getParameters();
                    this.mManualCtrlManager.applyParameters(params);
                }
            }
        }
    }

    /**
     * Called from initializeManualMode before any parameters are applied to the manager.
     */
    protected abstract void refreshManualControlManager();
}
