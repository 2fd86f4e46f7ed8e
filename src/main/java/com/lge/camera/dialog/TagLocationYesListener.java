/*
 * Yes button of TagLocationDialog: saves key_geotagging as on with persistence, shows indicator 4,
 * signals the host handler, then dismisses.
 */
package com.lge.camera.dialog;

import android.view.View;

import com.lge.camera.util.CameraLog;

class TagLocationYesListener implements View.OnClickListener {
    final TagLocationDialog dialog;

    TagLocationYesListener(TagLocationDialog tagLocationDialog) {
        this.dialog = tagLocationDialog;
    }

    @Override
    public void onClick(View v) {
        CameraLog.info("OscCameraApp", "yes button click....");
        this.dialog.host.setSetting("key_geotagging", "on", true);
        this.dialog.host.updateIndicator(4, 0, true);
        // Message 88 is sent after setSetting, so its handler runs with geotagging already saved
        // as on.
        this.dialog.host.getHandler().sendEmptyMessage(88);
        this.dialog.dismiss();
    }
}
