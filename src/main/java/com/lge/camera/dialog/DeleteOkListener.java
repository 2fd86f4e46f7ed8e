/*
 * Yes button of DeleteConfirmDialog: logs the click and calls onResult(true), which dismisses the
 * dialog.
 */
package com.lge.camera.dialog;

import android.view.View;

import com.lge.camera.util.CameraLog;

class DeleteOkListener implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteOkListener(DeleteConfirmDialog deleteConfirmDialog) {
        this.dialog = deleteConfirmDialog;
    }

    @Override
    public void onClick(View v) {
        CameraLog.info("OscCameraApp", "ok button click....");
        this.dialog.onResult(true);
    }
}
