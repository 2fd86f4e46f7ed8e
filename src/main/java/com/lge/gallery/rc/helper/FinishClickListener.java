/*
 * Dialog button handler that closes the dialog and then finishes the given activity; the
 * permission dialog's Cancel button uses it.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
