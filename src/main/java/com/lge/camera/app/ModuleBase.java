package com.lge.camera.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lge.camera.params.CameraParameters;

/**
 * A shooting module as its managers, dialogs and menus see it: its activity and window, its
 * settings and state, and the UI thread it posts to.
 */
public interface ModuleBase {
    Activity getActivity();

    Context getAppContext();

    View findViewById(int id);

    View inflateView(int layoutId);

    int getOrientationDegree();

    String getShotMode();

    String getSettingValue(String key);

    boolean isFullCamera();

    boolean isPaused();

    int getCameraState();

    boolean isRecordingNoPreviewMode();

    Handler getHandler();

    void postOnUiThread(Object task);

    void postOnUiThread(Object task, long delay);

    void runOnUiThread(Object task);

    void removePostRunnable(Object task);

    void setParameters(CameraParameters parameters);

    void showToast(String message, long duration);

    int getCurStorage();

    int getDisplayOrientation();

    String getStorageDir(int storageType);

    boolean isRequestedSingleImage();
}
