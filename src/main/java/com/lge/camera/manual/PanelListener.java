/*
 * Callbacks a panel sends to its owner on show, hide and manual start.
 */
package com.lge.camera.manual;

public interface PanelListener {
    void onShow();

    void onHide();

    void onManualStart();
}
