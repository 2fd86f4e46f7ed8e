/*
 * Close button of the full terms dialog. Its onClick does nothing, so only the AlertDialog's own
 * dismissal after a button click closes it.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final GdprTermsFragment termsFragment;

    DialogDismissListener(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
