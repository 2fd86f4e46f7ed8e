/*
 * Never-ask-again check box of TagLocationDialog. Each click stores the box's new state as the
 * initial tag-location preference, 1 when checked and 0 when cleared, so the last toggle wins.
 */
package com.lge.camera.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPreferences;

class TagLocationCheckListener implements View.OnClickListener {
    final TagLocationDialog dialog;

    TagLocationCheckListener(TagLocationDialog tagLocationDialog) {
        this.dialog = tagLocationDialog;
    }

    @Override
    public void onClick(View v) {
        CameraLog.info("OscCameraApp", "check button click....");
        // Safe only because this listener is attached solely to a CheckBox; any other view would
        // throw ClassCastException.
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            CameraPreferences.saveInitialTagLocation(this.dialog.host.getAppContext(), 1);
        } else {
            CameraPreferences.saveInitialTagLocation(this.dialog.host.getAppContext(), 0);
        }
    }
}
