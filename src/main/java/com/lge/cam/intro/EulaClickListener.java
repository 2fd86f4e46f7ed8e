/*
 * Handles the non-GDPR radio button: stores EULA as the country choice, which routes navigateNext
 * to TermsFragment, and enables the next button.
 */
package com.lge.cam.intro;

import android.view.View;

import com.lge.cam.fota.CameraPrefs;

class EulaClickListener implements View.OnClickListener {


    final CountryFragment countryFragment;

    EulaClickListener(CountryFragment countryFragment) {
        this.countryFragment = countryFragment;
    }

    @Override
    public void onClick(View v) {
        CameraPrefs.getInstance().setGdprCountry("EULA");
        countryFragment.nextButton.setEnabled(true);
    }
}
