/*
 * No button of DeleteConfirmDialog: logs the click and calls onResult(false), which dismisses the
 * dialog.
 */
package com.lge.camera.dialog;

import android.view.View;

import com.lge.camera.util.CameraLog;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteCancelListener(DeleteConfirmDialog deleteConfirmDialog) {
        this.dialog = deleteConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        CameraLog.info("OscCameraApp", "cancel button click....");
        this.dialog.onResult(false);
    }
}
