/*
 * Adds manual camera controls to a sphere camera module by owning a ManualManagerIF, built in the
 * constructor, and passing lifecycle events to it. On resume the superclass runs before the
 * manager, while on pause the manager runs first. Stop, configuration change and destroy also run
 * the superclass first. Before a camera or sphere-mode switch, manual values are saved and wheel
 * 31 is removed if it is showing. changeRequester copies the stored manual settings into the
 * camera parameters.
 */
package com.lge.camera.app;

import android.content.res.Configuration;

import com.lge.camera.managers.ManualManagerIF;
import com.lge.camera.managers.ManualModeInterface;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.CamLog;
import com.lge.osc.options.OscParameters;

public abstract class ManualModule extends SphereCameraModule implements ManualModeInterface {
    /**
     * Set in the constructor, so the other methods use it without a null check; only onDestroy
     * checks for null.
     */
    protected ManualManagerIF mManualCtrlManager = null;

    public ManualModule(ActivityBridge teleCase) {
        super(teleCase);
        this.mManualCtrlManager = new ManualManagerIF(this);
    }

    public void onResumeAfter() {
        CamLog.d("OscCameraApp", "onResumeAfter()");
        super.onResumeAfter();
        this.mManualCtrlManager.onResumeAfter();
    }

    public void onPauseBefore() {
        // The manager pauses before the superclass, in the reverse order of onResumeAfter.
        this.mManualCtrlManager.onPauseBefore();
        super.onPauseBefore();
    }

    protected void handleSwitchCamera() {
        // Values are saved before the wheel is removed and before the superclass performs the
        // switch.
        this.mManualCtrlManager.saveManualSettingValues();
        if (this.mManualCtrlManager.isWheelShowing(31)) {
            this.mManualCtrlManager.removeAllWheeController(true, true);
        }
        super.handleSwitchCamera();
    }

    protected void handleSwitchSphereMode() {
        this.mManualCtrlManager.saveManualSettingValues();
        if (this.mManualCtrlManager.isWheelShowing(31)) {
            this.mManualCtrlManager.removeAllWheeController(true, true);
        }
        super.handleSwitchSphereMode();
    }

    public void onPauseAfter() {
        // The metadata callback is detached before the manager and the superclass pause.
        setManualRecommendMetaDataCallback(false);
        this.mManualCtrlManager.onPauseAfter();
        super.onPauseAfter();
    }

    public void onStop() {
        super.onStop();
        this.mManualCtrlManager.onStop();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mManualCtrlManager.onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.mManualCtrlManager != null) {
            this.mManualCtrlManager.onDestroy();
        }
    }

    protected void changeRequester() {
        super.changeRequester();
        CamLog.d("OscCameraApp", "changeRequester");
        // Runs after the superclass has built the requester, so these values are applied on top of
        // its setup.
        this.mParamUpdater.setParamValue("lg-wb", getSettingValue("lg-wb"));
        String evValue = getSettingValue("lg_ev_ctrl");
        if (this.mCameraDevice != null) {
            OscParameters parameter = this.mCameraDevice.getParameters();
            if (parameter != null) {
                // Exposure goes straight to the device parameters and is skipped when the device
                // or its parameters are null.
                parameter.setExposureCompensation(evValue);
            }
        }
        this.mParamUpdater.setParamValue("lg-iso", getSettingValue("key_lg_manual_iso"));
        this.mParamUpdater.setParamValue("shutter-speed", getSettingValue("shutter-speed"));
        String focusStep = getSettingValue("key_manual_focus_step");
        // "-1" means no manual focus step is set
        if (!(focusStep == null || focusStep.equals("-1"))) {
            this.mParamUpdater.setParamValue("focus-mode", "normal");
            this.mParamUpdater.setParamValue("manualfocus_step", focusStep);
        }
        // ZSL is turned off and hdr-mode is set to "0" on every call, whatever the settings hold.
        this.mParamUpdater.setParamValue("zsl", "off");
        this.mParamUpdater.setParamValue("hdr-mode", "0");
    }

    /**
     * Empty override, so this module never shows a focus point.
     */
    protected void setFocusPointVisibility(boolean bVisible) {
    }

    protected void setManualRecommendMetaDataCallback(boolean bSet) {
        CamLog.d("OscCameraApp", "setManualRecommendMetaDataCallback = " + this.mCameraDevice + ", bSet : " + bSet);
        // With no device or no callback, this does nothing, whether setting or clearing.
        if (this.mCameraDevice != null && this.mManualRecommendMetaDataCallback != null) {
            if (bSet) {
                this.mCameraDevice.setManualCameraMetadataCb(this.mManualRecommendMetaDataCallback);
            } else {
                this.mCameraDevice.setManualCameraMetadataCb(null);
            }
        }
    }

    protected String getDefaultPreviewSize() {
        // Used when there is no "picture-size" preference; otherwise the result is extra info 1
        // for the default value's index.
        String size = "1920x1080";
        ListPreference pref = getListPreference("picture-size");
        if (pref != null) {
            size = pref.getExtraInfo(1, pref.findIndexOfValue(pref.getDefaultValue()));
        }
        return size;
    }
}
