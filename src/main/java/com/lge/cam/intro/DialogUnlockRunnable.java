/*
 * Posted by lockDialog with a 500 ms delay; clearing dialogLocked lets showTermsDialog open popups
 * again.
 */
package com.lge.cam.intro;

import com.lge.cam.fota.AppLogger;

class DialogUnlockRunnable implements Runnable {
    private final TermsFragment termsFragment;

    DialogUnlockRunnable(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void run() {
        termsFragment.dialogLocked = false;
        AppLogger.debug(TermsFragment.TAG, "dialog released");
    }
}
