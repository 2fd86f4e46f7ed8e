/*
 * Callback pair that a scene mode button uses to show or hide its menu.
 */
package com.lge.camera.manual;

public interface SceneModeMenuCallback {
    void hideSceneModeMenu(boolean hasOptionToShow);

    void showSceneModeMenu();
}
