/*
 * Manual-camera behaviour layered over ManualModule, mostly by forwarding lifecycle,
 * camera-switching, capture, touch and handler events to mManualCtrlManager, which shows or hides
 * manual panels and enables or disables controllers. Nearly every call first checks the manager
 * for null. Settings start-up forces HDR off and scene mode to auto after backing up the previous
 * scene. After the camera opens, initializeManualMode has the subclass refresh the manager, then
 * initializes it or applies a configuration change from the camera parameters. Metadata values
 * arrive off the UI thread and are posted to it before they reach the manager.
 */
package com.lge.camera.app;

import android.os.Message;
import android.view.MotionEvent;

import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.osc.options.OscParameters;

public abstract class ManualBaseModule extends ManualModule {
    public ManualBaseModule(ActivityBridge activityBridge) {
        super(activityBridge);
    }

    @Override
    protected void initializeSettingMenus() {
        CamLog.d("OscCameraApp", "initializeSettingMenus START");
        super.initializeSettingMenus();
        // The scene value is backed up through mGet before it is overwritten. The stored setting,
        // the device parameters and the scene button are then all set to auto, so the three agree.
        setSetting("hdr-mode", "0", false);
        this.mGet.backupSetting("key_mode_scene", getSettingValue("key_mode_scene"));
        setSetting("key_mode_scene", "auto", false);
        OscParameters parameters = new OscParameters();
        parameters.setSceneMode("auto");
        setParameters(parameters, true);
        if (this.mSceneModeButtonManager != null) {
            this.mSceneModeButtonManager.updateButton("auto");
        }
        CamLog.d("OscCameraApp", "initializeSettingMenus END");
    }

    @Override
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        // Manual mode starts only after the superclass finishes its camera-open work, because
        // initializeManualMode may read mCameraDevice parameters.
        initializeManualMode();
    }

    @Override
    protected void enableControls(boolean enable) {
        super.enableControls(enable);
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setManualControllerEnabled(enable);
        }
    }

    @Override
    protected void onCameraSwitchingStart() {
        // The manager is told before the superclass begins switching. onCameraSwitchingEnd
        // reverses this order and tells it afterwards.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onCameraSwitchingStart();
        }
        super.onCameraSwitchingStart();
    }

    @Override
    protected void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onCameraSwitchingEnd();
        }
    }

    @Override
    public void startCameraSwitchingAnimation(int switchingType) {
        // Manual panels are hidden before the switching animation starts.
        hideManualModeAllView();
        super.startCameraSwitchingAnimation(switchingType);
    }

    @Override
    protected void oneShotPreviewCallbackDone() {
        if (this.mParamUpdater != null) {
            // Reapplies the current flash-mode setting through mParamUpdater before the superclass
            // finishes the callback.
            this.mParamUpdater.setParamValue("flash-mode", this.mGet.getCurSettingValue("flash-mode"), false);
        }
        super.oneShotPreviewCallbackDone();
    }

    @Override
    protected boolean mainHandlerHandleMessage(Message msg) {
        CamLog.d("OscCameraApp", "mainHandlerHandleMessage = " + msg.what);
        switch (msg.what) {
            case 30:
            case 45:
                // With && short-circuiting, a failed module check returns false and the superclass
                // never sees the message.
                return showSettingMenu() && super.mainHandlerHandleMessage(msg);
            case 31:
                // Hides any open panel and restores the focus point, then always delegates.
                if (this.mManualCtrlManager != null && this.mManualCtrlManager.isManualPanelShowing()) {
                    showManualPanels(false, 15);
                }
                setFocusPointVisibility(true);
                return super.mainHandlerHandleMessage(msg);
            case 33:
            case 37:
            case 48:
                // hideModeMenuEnd returns false during a timer countdown, so the message ends here
                // without reaching the superclass.
                return hideModeMenuEnd() && super.mainHandlerHandleMessage(msg);
            default:
                return super.mainHandlerHandleMessage(msg);
        }
    }

    private boolean showSettingMenu() {
        // Fails when the module check with 7 does not pass, leaving panels untouched.
        if (!checkModuleValidate(7)) {
            return false;
        }
        showManualPanels(false, 15);
        return true;
    }

    private boolean hideModeMenuEnd() {
        if (!checkModuleValidate(111)) {
            return false;
        }
        // Runs only when no timer countdown is active.
        if (this.mTimerManager == null || !this.mTimerManager.isTimerShotCountdown()) {
            if (this.mHandler != null) {
                // Clears pending 17 and 18 messages before queuing one 17. For example, two
                // pending 17s become exactly one.
                this.mHandler.removeMessages(17);
                this.mHandler.removeMessages(18);
                this.mHandler.sendEmptyMessage(17);
            }
            // Panels come back only when neither the setting menu nor the scene-mode menu is open.
            if (!isSettingMenuVisible() && !isSceneModeMenuVisible()) {
                showManualPanels(true, 15);
            }
            // Keeps the controllers disabled while a capture is underway or about to start, even
            // after panels reappear.
            if (this.mManualCtrlManager != null && (this.mIsTakePictureBefore || this.mIsShooting)) {
                this.mManualCtrlManager.setManualControllerEnabled(false);
            }
            return true;
        }
        return false;
    }

    private void hideManualModeAllView() {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.showManualPanels(false, 15);
        }
    }

    @Override
    protected void onTakePictureBefore() {
        super.onTakePictureBefore();
        // Disables the controllers after the superclass's pre-capture work.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.setManualControllerEnabled(false);
        }
    }

    @Override
    public void onShutterLargeButtonClicked() {
        CamLog.d("OscCameraApp", "shutter large clicked.");
        // Shutter clicks are ignored unless the module check with 7 passes.
        if (checkModuleValidate(7)) {
            super.onShutterLargeButtonClicked();
        }
    }

    @Override
    public boolean onRecordStartButtonClicked() {
        // Recording cannot start while wheel 31 is moving. In that case the click returns false.
        if (this.mManualCtrlManager == null || !this.mManualCtrlManager.isWheelMoving(31)) {
            return super.onRecordStartButtonClicked();
        }
        return false;
    }

    @Override
    public void doCleanView(boolean doByAction, boolean useAnimation, boolean saveState) {
        super.doCleanView(doByAction, useAnimation, saveState);
        // Manual views stay hidden while recording or during a timer countdown.
        boolean enableManualView = (isRecordingState() || isTimerShotCountdown()) ? false : true;
        CamLog.d("OscCameraApp", "doCleanView : doByAction = " + doByAction + ", useAnimation = " + useAnimation + ", saveState = " + saveState + ", enableManualView = " + enableManualView);
        CamLog.d("OscCameraApp", "doCleanView, isRecordingState : " + isRecordingState());
        if (this.mManualCtrlManager == null) {
            return;
        }
        // For example, while recording with doByAction true, only the focus point is hidden. With
        // doByAction false, showManualMode(false, …) also hides the panels of type 3.
        if (doByAction) {
            setFocusPointVisibility(enableManualView);
            return;
        }
        showManualMode(enableManualView, useAnimation);
    }

    @Override
    public void onOrientationChanged(int degree, boolean force) {
        super.onOrientationChanged(degree, force);
        // The inverse of force is passed as the manager's second argument.
        this.mManualCtrlManager.setDegree(degree, !force);
    }

    protected void showManualMode(boolean isVisible, boolean useAnimation) {
        // The focus point tracks isVisible. Callers such as doCleanView check the manager for null
        // first.
        if (isVisible) {
            setFocusPointVisibility(true);
            this.mManualCtrlManager.showManualControllers(3, true, false, false);
            return;
        }
        setFocusPointVisibility(false);
        this.mManualCtrlManager.showManualPanels(false, 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 1 == MotionEvent.ACTION_UP
        if (ev.getAction() == 1 && !isTimerShotCountdown()) {
            // Each finger lift re-shows panels of type 3 unless a timer countdown is running. The
            // event still goes to the superclass.
            showManualPanels(true, 3);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean isManualMode() {
        return true;
    }

    protected void showManualPanels(boolean isVisible, int manualPanelType) {
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.showManualPanels(isVisible, manualPanelType);
        }
    }

    @Override
    protected void updateManualSettingValueFromMetadataCallback(final float currentWB, final float currentEV, final float currentISO, final float currentShutterSpeed, final float currentMFStep, final int isOptimized) {
        // The values are captured as finals and applied on the UI thread. The manager is checked
        // when the runnable runs, not when it is posted.
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            @Override
            public void handleRun() {
                if (ManualBaseModule.this.mManualCtrlManager != null) {
                    ManualBaseModule.this.mManualCtrlManager.setManualCallbackData(currentWB, currentEV, currentISO, currentShutterSpeed, currentMFStep, isOptimized);
                }
            }
        });
    }

    @Override
    protected void changeToAutoView() {
        // Leaves manual mode by setting view mode 1 and selecting "mode_normal" as if from the
        // menu.
        this.mGet.setCurrentViewMode(1, true);
        this.mGet.viewModeMenuClicked("mode_normal");
    }

    @Override
    protected void changeToManualCamera() {
        super.changeToManualCamera();
    }

    public void initializeManualMode() {
        CamLog.d("OscCameraApp", "initializeManualMode");
        // Needs both the manager and mManagerList. The subclass refreshes the manager first.
        // Camera parameters are applied only when initializeManualControl returns false and no
        // configuration change has been done.
        if (this.mManualCtrlManager != null && this.mManagerList != null) {
            refreshManualControlManager();
            if (!this.mManualCtrlManager.initializeManualControl() && !this.mManualCtrlManager.isConfigurationChangingDone()) {
                this.mManualCtrlManager.doConfigurationChange(this.mCameraDevice.getParameters());
            }
        }
    }

    @Override
    protected void setSSRSetting(boolean ssr) {
        // Forwarded directly to the manager.
        this.mManualCtrlManager.setSSRSetting(ssr);
    }

    /**
     * Called by initializeManualMode before the manager is initialized.
     */
    protected abstract void refreshManualControlManager();
}
