/*
 * Posted by lockDialog to run 500 ms later. It clears the fragment's dialogLocked flag so that
 * showTermsDialog accepts new requests again.
 */
package com.lge.cam.intro;

import com.lge.cam.fota.AppLogger;

class ReleaseDialogLockRunnable implements Runnable {
    final GdprTermsFragment termsFragment;

    ReleaseDialogLockRunnable(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    public void run() {
        this.termsFragment.dialogLocked = false;
        AppLogger.debug(GdprTermsFragment.TAG, "dialog released");
    }
}
