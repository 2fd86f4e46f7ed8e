package com.lge.gallery.rc.ui.ui2d;

/**
 * Callback with a primary and a secondary action
 */
public interface ActionCallback {
    /**
     * Invoked for the primary choice; onSecondary covers the other one.
     */
    void onPrimary();

    void onSecondary();
}
