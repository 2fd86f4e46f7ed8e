/*
 * Later button of the optional-consent dialog; like the agree button, it simply continues through
 * proceedToMain to the next screen.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class LaterClickListener2 implements DialogInterface.OnClickListener {
    private final TermsFragment termsFragment;

    LaterClickListener2(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        termsFragment.proceedToMain();
    }
}
