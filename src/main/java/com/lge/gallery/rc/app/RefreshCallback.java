/*
 * Callback the camera tab's OK button gives to the download manager; when invoked, it ends the
 * fragment's selection mode.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.rc.ui.ui2d.ClickCallback;

class RefreshCallback implements ClickCallback {
    final CameraDeviceTabFragment fragment;

    RefreshCallback (final CameraDeviceTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        this.fragment.finishSelectionMode();
    }

}
