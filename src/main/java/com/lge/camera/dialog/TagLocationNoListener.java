/*
 * No button of TagLocationDialog: saves key_geotagging as off with persistence, hides indicator 4
 * through updateIndicator(4, 0, false), then dismisses.
 */
package com.lge.camera.dialog;

import android.view.View;

import com.lge.camera.util.CameraLog;

class TagLocationNoListener implements View.OnClickListener {
    final TagLocationDialog dialog;

    TagLocationNoListener(TagLocationDialog tagLocationDialog) {
        this.dialog = tagLocationDialog;
    }

    @Override
    public void onClick(View v) {
        CameraLog.info("OscCameraApp", "no button click....");
        this.dialog.host.setSetting("key_geotagging", "off", true);
        this.dialog.host.updateIndicator(4, 0, false);
        this.dialog.dismiss();
    }
}
