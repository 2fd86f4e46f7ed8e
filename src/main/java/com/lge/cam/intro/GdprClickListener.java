/*
 * Handles the GDPR radio button: stores GDPR as the country choice, which routes navigateNext to
 * GdprTermsFragment, and enables the next button.
 */
package com.lge.cam.intro;

import android.view.View;

import com.lge.cam.fota.CameraPrefs;

class GdprClickListener implements View.OnClickListener {

    final CountryFragment countryFragment;

    GdprClickListener(CountryFragment countryFragment) {
        this.countryFragment = countryFragment;
    }

    @Override
    public void onClick(View v) {
        CameraPrefs.getInstance().setGdprCountry("GDPR");
        countryFragment.nextButton.setEnabled(true);
    }
}
