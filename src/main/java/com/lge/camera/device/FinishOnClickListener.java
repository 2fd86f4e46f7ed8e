/*
 * Dialog button listener that finishes the given activity on any button.
 * CameraHelper.showErrorDialog installs it, so confirming the error closes the screen.
 */
package com.lge.camera.device;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
