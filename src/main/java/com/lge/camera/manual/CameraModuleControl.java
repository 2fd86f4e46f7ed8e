/*
 * Declares what a camera module exposes on top of ModuleBase: dialogs and progress dialogs,
 * setting, scene and option menu queries, rotate dialog and orientation lock, module switching and
 * validity checks, capture-mode queries and access to the camera device. Callers such as
 * preview-side helpers work through these signatures rather than a concrete module class.
 */
package com.lge.camera.manual;

import com.lge.camera.app.ModuleBase;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.params.CameraParameters;

public interface CameraModuleControl extends ModuleBase {
    public void showDialog(int dialogId);

    /**
     * Overload of showDialog that also carries a message text and a holding-time flag.
     */
    public void showDialog(int dialogId, String message, boolean isHoldingTime);

    public void showProcessingDialog(boolean show, int msgId);

    public void showSavingDialog(boolean show, int msgId);

    public void showLocationPermissionRequestDialog();

    public int getInitialOrientation();

    public boolean isProgressDialogVisible();

    public void waitDone();

    public boolean isModuleChanging();

    public void setupOptionMenu(int moduleIndex);

    public boolean isSettingMenuVisible();

    public boolean isSettingChildMenuVisible();

    public boolean isSceneModeMenuVisible();

    public boolean isSphereModeMenuVisible();

    public boolean getSettingMenuEnable(String key);

    public int getSettingIndex(String key);

    public int getSettingMargin();

    public void setQuickButtonByPreset(boolean restoreBeforeCheck, boolean needFullReset);

    public void removeSettingMenu(boolean doAnimation);

    /**
     * Takes the parameters object together with the key and value to apply to it.
     */
    public void setParamUpdater(CameraParameters param, String key, String value);

    public boolean isRotateDialogVisible();

    public void removeRotateDialog();

    public int getDialogID();

    public void setOrientationLock(boolean lock);

    public boolean checkModuleValidate(int currentModule);

    public boolean isVideoCaptureMode();

    public boolean isVideoCameraMode();

    /**
     * Redeclares the shot-mode getter inherited from ModuleBase so it is part of this contract.
     */
    @Override
    public String getShotMode();

    public CameraDevice2 getCameraDevice();

    public boolean needChangeShutterButton();

    public boolean isCenterKeyPressed();
}
