/*
 * Close button of the terms popup; it takes no action of its own, since AlertDialog dismisses
 * itself after a button click.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    private final TermsFragment termsFragment;

    DismissClickListener(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
