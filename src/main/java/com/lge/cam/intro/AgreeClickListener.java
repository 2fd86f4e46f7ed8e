/*
 * Positive button of the popup from GdprTermsFragment.showOptionalPopup. It moves on through
 * goToNextScreen and changes no stored agreement.
 */
package com.lge.cam.intro;

import android.content.DialogInterface;

class AgreeClickListener implements DialogInterface.OnClickListener {
    final GdprTermsFragment termsFragment;

    AgreeClickListener(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.termsFragment.goToNextScreen();
    }
}
