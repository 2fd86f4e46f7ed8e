/*
 * Cancel button of SoftwareUpdateDialog: it only dismisses the dialog. The button is visible only
 * on models for which DeviceModel.isUnlistedModel() is true.
 */
package com.lge.camera.dialog;

import android.view.View;

class SoftwareUpdateCancelListener implements View.OnClickListener {
    final SoftwareUpdateDialog dialog;

    SoftwareUpdateCancelListener(SoftwareUpdateDialog softwareUpdateDialog) {
        this.dialog = softwareUpdateDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
