/*
 * Negative "later" button of the optional popup. It advances through goToNextScreen, just as the
 * agree button does, and leaves the stored transfer choice unchanged.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
    final GdprTermsFragment termsFragment;

    LaterClickListener(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.termsFragment.goToNextScreen();
    }
}
