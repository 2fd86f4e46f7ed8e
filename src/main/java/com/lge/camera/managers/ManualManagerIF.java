/*
 * Provides a base manual-control manager that callers can hold whether or not manual controls
 * exist. It keeps the host ManualModeInterface it was built with, forwards runnable removal to
 * that host, and stores a public listener for panel show and hide events. Every other method
 * either does nothing or returns a fixed default: false for most queries, null for the content
 * size and true for configuration change.
 */
package com.lge.camera.managers;

import android.content.res.Configuration;

import com.lge.camera.util.HandlerRunnable;
import com.lge.osc.options.OscParameters;

public class ManualManagerIF implements HandlerRunnable.OnRemoveHandler {
    /**
     * Host module given at construction; it may be null, and OnRemoveRunnable checks for that
     * before using it.
     */
    protected ManualModeInterface mGet;
    /**
     * Nothing in this class sets this to true, so isInitialized reports false unless a subclass
     * changes it.
     */
    protected boolean mInit = false;
    /**
     * Public and assigned through setOnManualButtonListener; no method in this class calls it.
     */
    public OnManualButtonListener mListener = null;

    public ManualManagerIF(ManualModeInterface get) {
        this.mGet = get;
    }

    public void setOnManualButtonListener(OnManualButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Runs as the HandlerRunnable.OnRemoveHandler callback: it hands the runnable to the host's
     * removePostRunnable, and does nothing when no host was given.
     */
    public void OnRemoveRunnable(HandlerRunnable runnable) {
        if (this.mGet != null) {
            this.mGet.removePostRunnable(runnable);
        }
    }

    /**
     * Default reports that no manual control was set up and leaves mInit unchanged.
     */
    public boolean initializeManualControl() {
        return false;
    }

    public boolean isInitialized() {
        return this.mInit;
    }

    public boolean isManualPanelShowing() {
        return false;
    }

    public void showManualControllers(int what, boolean showParameter, boolean showRestore, boolean animation) {
    }

    public void showManualUI(int settingModeType, boolean show, boolean anim, boolean updateBottomUI) {
    }

    public boolean isWheelShowing(int index) {
        return false;
    }

    public boolean isWheelMoving(int index) {
        return false;
    }

    public void setManualControllerEnabled(boolean enabled) {
    }

    public void removeAllWheeController(boolean isShowSetting, boolean showParameter) {
    }

    public void setManualCallbackData(float wbGain, float ev, float iso, float shutterSpeed, float mf, int isOptimized) {
    }

    public void restoreParameters(int requester) {
    }

    public void resetParameters(int requester) {
    }

    public void saveParameter(int requester) {
    }

    public void showManualPanels(boolean show, int panels) {
    }

    /**
     * Defaults to true so that a caller waiting for a configuration change to finish is not held
     * back.
     */
    public boolean isConfigurationChangingDone() {
        return true;
    }

    public void doConfigurationChange(OscParameters params) {
    }

    public void onResumeAfter() {
    }

    public void onPauseAfter() {
    }

    public void onPauseBefore() {
    }

    public void onStop() {
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void setDegree(int degree, boolean animation) {
    }

    public void onDestroy() {
    }

    public void onCameraSwitchingStart() {
    }

    public void onCameraSwitchingEnd() {
    }

    public void setupInformationViews(boolean reInit) {
    }

    public void saveManualSettingValues() {
    }

    public void onHeadsetStateChanged(boolean connected) {
    }

    public void onBTStateChanged(boolean connected) {
    }

    public void onBTAudioStateChanged(boolean connected) {
    }

    public void onDualConnectionDeviceTypeChanged(int selectedButton) {
    }

    public boolean isAudioControlPanelShowing() {
        return false;
    }

    public void refreshShutterSpeedList() {
    }

    public void onFPSChanged() {
    }

    public void setAudioLoopbackOnPreview(boolean on) {
    }

    public void setAudioLoopbackInRecording(boolean on) {
    }

    public void setSSRSetting(boolean on) {
    }

    /**
     * Default has no content size and returns null, so callers must handle a null result.
     */
    public String getContentSize() {
        return null;
    }

    public void onFrameRateChanged(String prevValue, String eventValue) {
    }

    public boolean isLoopbackAvailable() {
        return false;
    }

    public void setPanelButtonEnable(int buttonId, boolean isEnable) {
    }

    /**
     * Callback pair for the manual panel being hidden or shown; nothing in this class invokes it.
     */
    public interface OnManualButtonListener {
        public void onManualPanelHidden();

        public void onManualPanelShown();
    }
}
