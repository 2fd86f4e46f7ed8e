/*
 * Adjusts the optional-consent dialog once it is shown. It passes the dialog to DialogStyler for
 * the message style and lets both buttons wrap to two lines. getButton only returns the buttons
 * after the dialog has been created.
 */
package com.lge.cam.intro;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DialogShowListener2 implements DialogInterface.OnShowListener {
    private final TermsFragment termsFragment;

    DialogShowListener2(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(termsFragment.getContext(), dialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(2);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(2);
    }
}
