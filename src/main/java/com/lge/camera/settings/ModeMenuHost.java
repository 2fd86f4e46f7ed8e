/*
 * Declares the calls a scene or sphere mode menu makes into the screen that shows it. These cover
 * setting lookups and writes, posting work to the UI thread, dialogs and quick buttons, and the
 * click and show/hide-end notices. A menu can depend on this interface instead of on the activity
 * class.
 */
package com.lge.camera.settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * What the mode menus (scene and sphere) need from the activity that shows them.
 */
public interface ModeMenuHost {
    Activity getActivity();

    Context getAppContext();

    View inflateStub(int id);

    int getOrientationDegree();

    boolean isPaused();

    boolean isModuleChanging();

    /**
     * Tasks are typed as Object, so each implementation decides what it accepts and how it runs
     * them.
     */
    void postOnUiThread(Object task);

    void postOnUiThread(Object task, long delay);

    void runOnUiThread(Object task);

    void removePostRunnable(Object task);

    /**
     * Gives the menus direct access to the setting manager, in addition to the key-based lookups
     * below.
     */
    SettingMenuManager getSettingManager();

    ListPreference2 getListPreference(String key);

    int getSettingIndex(String key);

    String getCurSettingValue(String key);

    void setSetting(String key, String value, boolean save);

    void modeMenuClicked(String key);

    void sceneModeMenuClicked(String value);

    void sphereModeMenuClicked(String key, String value);

    void hideModeMenu(boolean animate);

    void onShowModeMenuEnd();

    void onHideModeMenuEnd(String menu);

    void removeUIBeforeModeChange();

    void setPreviewCoverVisibility(int visible);

    void setQuickButtonSelected(int quickId, int pressedIndex, boolean isPressed);

    void showDialogPopUp(int dialogId);

    void updateModeMenuIndicator();
}
