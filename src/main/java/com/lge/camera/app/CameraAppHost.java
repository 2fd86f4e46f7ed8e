package com.lge.camera.app;

import android.content.Context;
import android.view.View;

import com.lge.camera.params.CameraParameters;
import com.lge.camera.settings.ListPreference2;

/**
 * What the manual panel needs from its module: the window, the settings and the camera's
 * parameters, sounds, and the UI thread.
 */
public interface CameraAppHost {
    Context getAppContext();

    View findViewById(int id);

    View inflateView(int layoutId);

    int getOrientationDegree();

    String getSettingValue(String key);

    void setSetting(String key, String value, boolean save);

    ListPreference2 getListPreference(String key);

    void setParameters(CameraParameters parameters);

    void playSound(int soundId, boolean loop, int streamType);

    void postOnUiThread(Object task, long delay);

    void removePostRunnable(Object task);
}
