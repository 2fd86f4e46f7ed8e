/*
 * Declares what a manual-control manager needs from its host module beyond IModuleBase: camera
 * device access, parameter updates, and checks of module, menu, view and slow-motion state.
 */
package com.lge.camera.managers;

import com.lge.camera.app.IModuleBase;
import com.lge.camera.device.CameraManager;
import com.lge.osc.options.OscParameters;

public interface ManualModeInterface extends IModuleBase {

    public void setParamUpdater(OscParameters parameters, String key, String value);

    public boolean isModuleChanging();

    public CameraManager.CameraProxy getCameraDevice();

    boolean checkModuleValidate(int id);

    boolean isSceneModeMenuVisible();

    boolean isSettingMenuVisible();

    boolean checkCurrentViewMode(int id);

    boolean isSlowMotionMode();

}
