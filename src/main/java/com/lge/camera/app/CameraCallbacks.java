/*
 * Declares the services a camera activity exposes to its modules: the hosting activity and app
 * context, posting, removing and running tasks on the UI thread, the pause and full-camera state,
 * current setting values, toasts, view lookup and inflation, and the orientation in degrees.
 */
package com.lge.camera.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CameraCallbacks {

    public Activity getActivity();

    public Context getAppContext();

    public void removePostRunnable(Object task);

    public void postOnUiThread(Object task);

    public void postOnUiThread(Object task, long delay);

    public boolean isPaused();

    public void runOnUiThread(Object task);

    public boolean isFullCamera();

    public String getCurSettingValue(String key);

    public void showToast(String msg, long duration);

    public <T extends View> T findViewById(int resId);

    public void removeUIBeforeModeChange();

    public View inflateStub(int resId);

    public int getOrientationDegree();

    public View layoutInflate(int resId, ViewGroup root);
}
