/*
 * Records in CameraPrefs that the welcome step is done, then finishes the hosting activity with
 * RESULT_OK so the caller receives that result.
 */
package com.lge.cam.intro;

import android.app.Activity;
import android.view.View;

import com.lge.cam.fota.CameraPrefs;

class WelcomeAgreeClickListener implements View.OnClickListener {
    private final WelcomeFragment welcomeFragment;

    WelcomeAgreeClickListener(WelcomeFragment welcomeFragment) {
        this.welcomeFragment = welcomeFragment;
    }

    @Override
    public void onClick(View v) {
        CameraPrefs.getInstance().setWelcomeInitialized(true);
        welcomeFragment.getActivity().setResult(Activity.RESULT_OK);
        welcomeFragment.getActivity().finish();
    }
}
