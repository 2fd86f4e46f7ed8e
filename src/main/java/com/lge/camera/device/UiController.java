/*
 * UI side the device layer talks to: it reads setting values, pushes MenuSetting changes and
 * enable states, runs or removes work on the UI thread, and supplies the app Context.
 */
package com.lge.camera.device;

import android.content.Context;

public interface UiController {
    public String getSettingValue(String key);

    public void updateUi(MenuSetting menuSetting);

    public void setSettingMenuEnable(String key, boolean enable);

    public void runOnUiThread(Object runnable);

    public void removePostRunnable(Object runnable);

    public Context getAppContext();
}
