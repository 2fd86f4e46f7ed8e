/*
 * Styles the update dialog once it is shown, applying the shared message style and letting each
 * button label wrap to two lines; running on show ensures getButton returns the created buttons.
 */
package com.lge.cam.status;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class UpdateDialogListener implements DialogInterface.OnShowListener {
    final UpdateChecker checker;
    UpdateDialogListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(checker.context, dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(2);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(2);
    }
}
