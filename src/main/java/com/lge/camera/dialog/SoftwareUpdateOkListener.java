/*
 * OK/update button of SoftwareUpdateDialog. On unlisted models it broadcasts UPDATE_ACTION through
 * the host activity before dismissing; on other models it only dismisses, to match its OK label.
 */
package com.lge.camera.dialog;

import android.content.Intent;
import android.view.View;

import com.lge.camera.log.DeviceModel;

class SoftwareUpdateOkListener implements View.OnClickListener {
    final SoftwareUpdateDialog dialog;

    SoftwareUpdateOkListener(SoftwareUpdateDialog softwareUpdateDialog) {
        this.dialog = softwareUpdateDialog;
    }

    @Override
    public void onClick(View v) {
        if (DeviceModel.isUnlistedModel()) {
            this.dialog.host.getActivity().sendBroadcast(new Intent(SoftwareUpdateDialog.UPDATE_ACTION));
        }
        this.dialog.dismiss();
    }
}
