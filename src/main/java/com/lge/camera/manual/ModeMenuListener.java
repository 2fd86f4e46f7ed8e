/*
 * Lets callers query, set and dismiss a menu's visibility.
 */
package com.lge.camera.manual;

public interface ModeMenuListener {
    boolean isMenuVisible();

    void setMenuVisible(boolean visible);

    void hideMenu();
}
