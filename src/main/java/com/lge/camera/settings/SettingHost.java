/*
 * Declares the calls a setting menu makes on its host: view lookup and stub inflation, UI-thread
 * posting, orientation and pause state, camera capabilities, and callbacks for a chosen child
 * value, removal and the end of showing or removing.
 */
package com.lge.camera.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lge.camera.device.CameraCapabilities;

/**
 * What the setting menu needs from the activity that shows it.
 */
public interface SettingHost {
    Activity getActivity();

    Context getAppContext();

    Handler getHandler();

    <T extends View> T findViewById(int id);

    View inflateStub(int id);

    int getOrientationDegree();

    boolean isPaused();

    boolean isFullCamera();

    boolean checkModuleValidate(int check);

    CameraCapabilities getCameraCapabilities();

    int getSharedPreferenceCameraId();

    /**
     * Tasks are typed Object, not Runnable, so which kinds can run is up to the implementation.
     */
    void postOnUiThread(Object task);

    void postOnUiThread(Object task, long delay);

    void removePostRunnable(Object task);

    void childSettingMenuClicked(String key, String value);

    void removeSettingMenu(boolean direct);

    void onShowSettingEnd();

    void onRemoveSettingEnd();

    void setQuickButtonSelected(int quickId, boolean isPressed);
}
