/*
 * Cancel-button handler for the update dialog: it only dismisses the dialog and takes no other
 * action.
 */
package com.lge.cam.status;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    DismissListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
