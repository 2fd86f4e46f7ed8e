package com.lge.gallery.rc.ui.ui2d;

/**
 * A single-method callback for a click that passes neither a view nor a position.
 */
public interface ClickCallback {
    /**
     * Called on click.
     */
    void onClick();
}
