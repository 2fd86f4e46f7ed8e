/*
 * After a failed validation, schedules ResumeTask on the UI thread; every result is then passed to
 * onStreamChecked.
 */
package com.lge.vrplayer;

import com.lge.vrplayer.util.OscValidationCallback;

class DisplayStateListener implements OscValidationCallback {
    final MediaView3D owner;

    DisplayStateListener(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void onValidated(boolean valid) {
        if (!valid) {
            owner.runOnUiThread(new ResumeTask(this));
        }
        owner.onStreamChecked(valid);
    }
}
