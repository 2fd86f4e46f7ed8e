/*
 * Sphere shooting mode on top of OscCameraModule, covering a full lens (sphere setting "full",
 * camera id 2) and any other lens (camera id 3). When a state update reports a new camera setting,
 * updateSphereSetting stores the new sphere and swap values and picks the camera id. On a lens
 * change it also closes menus, switches the preview type and restarts the preview, holding the
 * camera-changing flag while it works. It also gates the angle and logo menus on lens type, sends
 * analytics events, reports storage full below 21 MB, and chooses a preset type from shot mode,
 * camera state and lens.
 */
package com.lge.camera.app;

import com.lge.camera.settings.SphereModePreferenceFactory;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraTypeHelper;
import com.lge.camera.util.EventTracker;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.ViewIds;

public class SphereCameraModule extends OscCameraModule {
    public SphereCameraModule(CameraHost root) {
        super(root);
    }

    @Override
    public String getShotMode() {
        return "mode_sphere";
    }

    /**
     * Angle applies only to the non-full lens and the logo only to the full one; both are
     * rechecked after each camera switch.
     */
    @Override
    protected void initializeSettingMenus() {
        super.initializeSettingMenus();
        setSettingMenuEnable("key_angle", !isFullCamera());
        setSettingMenuEnable("key-logo", isFullCamera());
    }

    @Override
    protected void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        initializeSettingMenus();
    }

    /**
     * "angle-wide" maps to wide and "angle-narrow" to narrow; any other value, including null,
     * maps to normal.
     */
    private String getCurrentAngleValueForLDB() {
        String currentAngle = getSettingValue("key_angle");
        if ("angle-wide".equals(currentAngle)) {
            return "wide";
        }
        return "angle-narrow".equals(currentAngle) ? "narrow" : "normal";
    }

    /**
     * The mode label is Manual or Auto, with "-" and the swap value added for the non-full lens.
     * The event's number is 360 for the full lens and 180 otherwise. Angle is reported only for
     * the non-full lens, and scene mode only outside manual.
     */
    @Override
    protected void sendLdbIntentStartRecorder() {
        boolean isFullLens = "full".equals(getSettingValue("key_sphere"));
        boolean isManual = "mode_manual_camera".equals(getShotMode());
        String mode;
        if (isManual) {
            mode = "Manual";
        } else {
            mode = "Auto";
        }
        if (!isFullLens) {
            EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_Angle", -1, getCurrentAngleValueForLDB());
            mode = mode + "-" + getSettingValue("key_swap");
        }
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_Mode", isFullLens ? 360 : 180, mode);
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_VideoSize", -1, getSettingValue("video-size"));
        if (!isManual) {
            EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_SceneMode", -1, getSettingValue("key_mode_scene"));
        }
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_GPS", -1, getSettingValue("key_geotagging"));
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Recording_AudioChannel", -1, getSettingValue("key_audio"));
    }

    /**
     * Same pattern as sendLdbIntentStartRecorder, but with capture event names and the picture
     * size, and no audio channel event.
     */
    @Override
    protected void sendLdbIntentAfterTakePicture() {
        boolean isFullLens = "full".equals(getSettingValue("key_sphere"));
        boolean isManual = "mode_manual_camera".equals(getShotMode());
        String mode;
        if (isManual) {
            mode = "Manual";
        } else {
            mode = "Auto";
        }
        if (!isFullLens) {
            EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Capture_Angle", -1, getCurrentAngleValueForLDB());
            mode = mode + "-" + getSettingValue("key_swap");
        }
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Capture_Mode", isFullLens ? 360 : 180, mode);
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_ImageSize", -1, getSettingValue("picture-size"));
        if (!isManual) {
            EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_Capture_SceneMode", -1, getSettingValue("key_mode_scene"));
        }
        EventTracker.sendEvent(this.mGet.getAppContext(), "Camera_GPS", -1, getSettingValue("key_geotagging"));
    }

    /**
     * A value is passed on only when mCameraState is 1 or the state is "recording" in any letter
     * case. Otherwise null goes through and updateSphereSetting does nothing.
     */
    @Override
    protected void doHandleSettingByState(String state, String value) {
        String currentSetting = null;
        super.doHandleSettingByState(state, value);
        if (this.mCameraState == 1 || "recording".equalsIgnoreCase(state)) {
            currentSetting = value;
        }
        updateSphereSetting(currentSetting);
    }

    @Override
    public void childSettingMenuClicked(String key, String value) {
        super.childSettingMenuClicked(key, value);
        CameraLog.debug("OscCameraApp", "childSettingMenuClicked key : " + key + " , value : " + value);
        // An angle change is sent to the camera at once as the "angle" parameter.
        if ("key_angle".equals(key)) {
            CameraParameters param = new CameraParameters();
            setParamUpdater(param, "angle", value);
            setParameters(param);
        }
    }

    /**
     * Acts only when both parsed parts are non-null, no camera change is under way, and the sphere
     * or swap value differs from the current setting.
     */
    protected void updateSphereSetting(String setting) {
        if (setting != null) {
            String curSphere = CameraTypeHelper.getCameraSizeType(setting);
            String curSwap = CameraTypeHelper.getCameraFacing(setting);
            if (curSphere != null && curSwap != null && !this.mGet.isCameraChanging() && (!curSphere.equals(this.mGet.getCurSettingValue("key_sphere")) || !curSwap.equals(this.mGet.getCurSettingValue("key_swap")))) {
                CameraLog.debug("OscCameraApp", "updateSphereSetting");
                boolean cameraId_changed;
                // Only a sphere change counts as a camera change; a change to swap alone skips the
                // menu, preview-type and restart steps.
                if (!curSphere.equals(this.mGet.getCurSettingValue("key_sphere"))) {
                    this.mGet.setCameraChanging(true);
                    cameraId_changed = true;
                } else {
                    cameraId_changed = false;
                }
                setSetting("key_sphere", curSphere, false);
                setSetting("key_swap", curSwap, false);
                // The combined sphere mode is saved last, with true as its flag, after sphere and
                // swap were saved with false.
                setSetting("key_mode_sphere", SphereModePreferenceFactory.getSphereModeValue(curSphere, curSwap), true);
                // The full lens uses camera id 2 and any other value 3; the chosen id is then
                // stored in the preferences.
                this.mGet.setCameraId("full".equals(curSphere) ? 2 : 3);
                CameraPrefs.setCameraId(this.mGet.getAppContext(), this.mGet.getCameraId());
                int quickButtonValue = this.mGet.getSettingIndex("key_mode_sphere");
                this.mQuickButtonManager.setButtonIndex(ViewIds.quick_button_sphere, quickButtonValue);
                // If the module fails validation 96, the sphere quick button is turned off and the
                // capture button state changes.
                if (!checkModuleValidate(96)) {
                    this.mQuickButtonManager.setButtonEnabled(ViewIds.quick_button_sphere, false);
                    this.mCaptureButtonManager.changeButtonState(6, 1);
                }
                this.mGet.setupSetting();
                if (cameraId_changed) {
                    hideSceneModeMenu(false);
                    hideSphereModeMenu(false);
                    if (this.mGet.isSettingChildMenuVisible() || this.mGet.isSettingMenuVisible()) {
                        this.mGet.removeSettingMenu(true);
                    }
                    // Same rule as CheckPreviewTypeTask: glsurface for a full camera with GL
                    // support, texture otherwise, changed only when it differs.
                    if (isFullCamera() && FeatureFlags.isGlSurfaceSupported()) {
                        if (!this.mGet.getHybridView().getPreviewType().equals("glsurface")) {
                            this.mGet.getHybridView().changePreviewType("glsurface", isFullCamera());
                        }
                    } else if (!this.mGet.getHybridView().getPreviewType().equals("texture")) {
                        this.mGet.getHybridView().changePreviewType("texture", isFullCamera());
                    }
                    restartPreview();
                }
                // Cleared on both paths, whether or not this call set it.
                this.mGet.setCameraChanging(false);
            }
        }
    }

    @Override
    protected boolean isStorageFull() {
        boolean isFull = false;
        if (this.mCameraDevice != null) {
            CameraParameters param = this.mCameraDevice.getParameters();
            if (param != null) {
                long storage = param.getRemainingSpace();
                CameraLog.debug("OscCameraApp", "isStorageFull : " + storage);
                // Full when less than 21 MB is left; 0 means the space is unknown.
                if (!(storage == 0 || Long.compare(storage, 22020096L) >= 0)) {
                    // For example, 10485760 bytes is full, while 22020096 bytes or more, or 0, is
                    // not.
                    isFull = true;
                }
            }
        }
        return isFull;
    }

    /**
     * With preset support, fixed presets or any camera state other than 5, 6 and 7 give 9 in
     * manual shot mode and 3 otherwise. States 5, 6 and 7 give 5 for a full camera and 6
     * otherwise. Without support, the parent decides.
     */
    @Override
    protected int getPresetType() {
        if (this.mCameraCapabilities.isPresetTypeSupported()) {
            if (FeatureFlags.isFixedPresetType() || !(this.mCameraState == 6 || this.mCameraState == 7 || this.mCameraState == 5)) {
                return "mode_manual_camera".equals(getShotMode()) ? 9 : 3;
            } else {
                if (isFullCamera()) {
                    return 5;
                }
                return 6;
            }
        } else {
            return super.getPresetType();
        }
    }
}
