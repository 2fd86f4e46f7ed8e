/*
 * When the optional popup appears, applies the shared message style from DialogStyler and lets
 * both buttons wrap to two lines so long labels fit. The casts expect an android.app.AlertDialog,
 * which showOptionalPopup creates.
 */
package com.lge.cam.intro;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DialogShowListener implements DialogInterface.OnShowListener {
    final GdprTermsFragment termsFragment;

    DialogShowListener(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(this.termsFragment.getContext(), dialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(2);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(2);
    }
}
