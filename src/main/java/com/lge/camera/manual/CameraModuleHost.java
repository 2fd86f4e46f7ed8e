/*
 * Callbacks a camera module uses to reach its host: inflating layouts, queueing parameter updates,
 * asking which menus or modes are showing, validating the module and getting the camera device.
 */
package com.lge.camera.manual;

import android.view.View;
import android.view.ViewGroup;

import com.lge.camera.app.CameraAppHost;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.params.CameraParameters;

public interface CameraModuleHost extends CameraAppHost {
    View inflateView(int layoutId, ViewGroup root);

    void setParamUpdater(CameraParameters parameters, String key, String value);

    boolean checkCurrentViewMode(int mode);

    boolean isSceneModeMenuVisible();

    boolean isModuleChanging();

    boolean checkModuleValidate(int flags);

    boolean isSettingMenuVisible();

    boolean isSphereModeMenuVisible();

    boolean isSlowMotionMode();

    CameraDevice2 getCameraDevice();
}
