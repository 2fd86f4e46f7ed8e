/*
 * Opens the installed app's store page from the update dialog, then dismisses the dialog.
 */
package com.lge.cam.status;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's "Update" button: opens the store page of the installed package.
 */
class UpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    UpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + checker.packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checker.context.startActivity(intent);
        dialog.dismiss();
    }
}
