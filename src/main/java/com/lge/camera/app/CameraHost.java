/*
 * Gathers what a shooting module may ask of its activity beyond the four parent interfaces: the
 * camera's capabilities and shot mode, setting setup with backup, restore and forced values, the
 * setting, scene-mode and sphere-mode menus with their visibility queries, mode-menu view changes,
 * module toasts and the location permission dialog. It only declares methods and holds no state.
 */
package com.lge.camera.app;

import com.lge.camera.components.CameraViewHost;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.settings.ModeMenuHost;
import com.lge.camera.settings.SettingHost;

/**
 * The activity as its modules see it (their mGet): the animation and activity services, the
 * preview views, the setting menu and the mode menus.
 */
public interface CameraHost extends AnimationHost, CameraViewHost, SettingHost, ModeMenuHost {
    CameraCapabilities getCameraCapabilities();

    String getShotMode();

    void checkOutCameraAppWithToast();

    void doInitSettingOrder();

    boolean needChangeShutterButton();

    void setCurrentViewModeByModeMenu(int viewMode, boolean animate);

    void setDefaultModeMenu();

    void showModuleToast(String text, long duration);

    void setupSetting();

    void backupSetting(String key, String value);

    void restoreBackupSetting(String key, boolean save);

    void setForcedSetting(String key, String value);

    boolean isSettingMenuVisible();

    boolean isSettingChildMenuVisible();

    void showSettingMenu(boolean expand);

    void setAllSettingMenuEnable(boolean enable);

    boolean isSceneModeMenuVisible();

    void showSceneModeMenu();

    void hideSceneModeMenu(boolean animate);

    boolean isSphereModeMenuVisible();

    void showSphereModeMenu();

    void hideSphereModeMenu(boolean animate);

    void showLocationPermissionRequestDialog();
}
