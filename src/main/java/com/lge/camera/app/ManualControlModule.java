/*
 * Extends the sphere camera module with a manual control manager whose lifecycle follows the
 * module's. The manager is resumed after onResumeAfter, released before pause and stopped after
 * it, stopped in onStop, and closed and destroyed in onDestroy. When the camera request is
 * rebuilt, the stored white balance, ISO, shutter speed and focus-step settings go into the
 * parameter updater, while exposure goes to the device parameters. Before a camera or sphere-mode
 * switch, the manager's settings are saved first.
 */
package com.lge.camera.app;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import com.lge.c.camera.MetaDataListener;
import com.lge.camera.manual.CameraModuleHost;
import com.lge.camera.manual.ModuleBase;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;

public abstract class ManualControlModule extends SphereCameraModule implements CameraModuleHost {
    /**
     * Built at construction with this module as its CameraModuleHost; the lifecycle overrides
     * below drive it.
     */
    protected ModuleBase mManualCtrlManager = new ModuleBase(this);

    public ManualControlModule(CameraHost cameraHost) {
        super(cameraHost);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The manager lives as long as the module: it stops here and is destroyed in onDestroy,
        // after its panel is closed.
        this.mManualCtrlManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the manager's panel is closed before the manager is destroyed.
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onPanelClosed();
            this.mManualCtrlManager.onDestroy();
        }
    }

    @Override
    public void onPauseBefore() {
        // The manager is released before the base pause step runs.
        this.mManualCtrlManager.release();
        super.onPauseBefore();
    }

    @Override
    public void onPauseAfter() {
        // Detaches the recommendation metadata listener and stops the manager before the base
        // post-pause step.
        setManualRecommendMetaDataCallback(false);
        this.mManualCtrlManager.onStop();
        super.onPauseAfter();
    }

    @Override
    protected void changeRequester() {
        super.changeRequester();
        CameraLog.debug("OscCameraApp", "changeRequester");
        // Each stored setting is pushed to the parameter updater under its device key; for
        // example, key_lg_manual_iso becomes lg-iso. Exposure instead goes straight to the device
        // parameters, and only when both the device and its parameters exist.
        String curName = getSettingValue("lg-wb");
        this.mParamUpdater.setParamValue("lg-wb", curName);
        curName = getSettingValue("lg_ev_ctrl");
        if (this.mCameraDevice != null) {
            CameraParameters parameters = this.mCameraDevice.getParameters();
            if (parameters != null) {
                parameters.setExposureCompensation(curName);
            }
        }
        curName = getSettingValue("key_lg_manual_iso");
        this.mParamUpdater.setParamValue("lg-iso", curName);
        curName = getSettingValue("shutter-speed");
        this.mParamUpdater.setParamValue("shutter-speed", curName);
        curName = getSettingValue("key_manual_focus_step");
        // "-1" means no manual focus step is set
        boolean hasFocusStep = (curName == null || curName.equals("-1")) ? false : true;
        // With a focus step set, the focus mode becomes normal and the step is passed on; null or
        // "-1" leaves the focus mode untouched.
        if (hasFocusStep) {
            this.mParamUpdater.setParamValue("focus-mode", "normal");
            this.mParamUpdater.setParamValue("manualfocus_step", String.valueOf(curName));
        }
        // ZSL and HDR are turned off for this request whatever the settings say.
        this.mParamUpdater.setParamValue("zsl", "off");
        this.mParamUpdater.setParamValue("hdr-mode", "0");
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Configuration changes reach the manager after the base handling.
        this.mManualCtrlManager.onConfigChanged(config);
    }

    @Override
    protected void handleSwitchCamera() {
        // Manager settings are saved before the switch; if flag 31 is on, the panel state is set
        // with (true, true) before the base switch runs.
        this.mManualCtrlManager.saveSettings();
        if (this.mManualCtrlManager.isFlagOn(31)) {
            this.mManualCtrlManager.setPanelState(true, true);
        }
        super.handleSwitchCamera();
    }

    @Override
    protected void handleSwitchSphereMode(boolean sphere) {
        // Same order as handleSwitchCamera: save settings, set the panel state under flag 31, then
        // run the base switch.
        this.mManualCtrlManager.saveSettings();
        if (this.mManualCtrlManager.isFlagOn(31)) {
            this.mManualCtrlManager.setPanelState(true, true);
        }
        super.handleSwitchSphereMode(sphere);
    }

    protected void setFocusPointVisibility(boolean visible) {
    }

    protected void setManualRecommendMetaDataCallback(boolean bSet) {
        CameraLog.debug("OscCameraApp", "setManualRecommendMetaDataCallback = " + this.mCameraDevice + ", bSet : " + bSet);
        // Does nothing when there is no camera device or no recommendation callback; otherwise it
        // registers the callback or clears the listener with null.
        if (this.mCameraDevice != null && this.mManualRecommendMetaDataCallback != null) {
            if (bSet) {
                this.mCameraDevice.setMetaDataListener(this.mManualRecommendMetaDataCallback);
            } else {
                this.mCameraDevice.setMetaDataListener((MetaDataListener) null);
            }
        }
    }

    @Override
    public void onResumeAfter() {
        CameraLog.debug("OscCameraApp", "onResumeAfter()");
        super.onResumeAfter();
        this.mManualCtrlManager.onResumeOverlay();
    }

    /** Inflates the layout and adds it to root, returning the inflated view. */
    @Override
    public View inflateView(int layoutId, ViewGroup root) {
        // Calls the single-argument overload, so this method does not recurse.
        View view = inflateView(layoutId);
        root.addView(view);
        return view;
    }

    protected String getDefaultPreviewSize() {
        // The fixed size is used only when there is no picture-size preference; otherwise the
        // method returns entry info 1 of the selected picture-size entry.
        String defaultPreSize = "1920x1080";
        ListPreference2 pictureSize = getListPreference("picture-size");
        if (pictureSize != null) {
            return pictureSize.getEntryInfo(1, pictureSize.findIndexOfValue(pictureSize.getValue()));
        }
        return defaultPreSize;
    }
}
