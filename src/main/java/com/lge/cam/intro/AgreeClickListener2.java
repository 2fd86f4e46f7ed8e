/*
 * Positive button of the optional-consent dialog; it continues through proceedToMain, which
 * records terms completion and opens the next screen.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class AgreeClickListener2 implements DialogInterface.OnClickListener {
    private final TermsFragment termsFragment;

    AgreeClickListener2(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        termsFragment.proceedToMain();
    }
}
