/*
 * Background loader started by startUpdateThread: it checks the module state and interruption
 * once, then runs the manager's update on this thread so that decoding stays off the UI thread.
 */
package com.lge.camera.manual;

import android.net.Uri;

import com.lge.camera.util.CameraLog;

class ThumbnailUpdateThread extends Thread {
    final boolean inInterval;
    final boolean isRampaging;
    final boolean isOutFocusShot;
    final ReviewThumbnailManager owner;
    final Uri uri;

    ThumbnailUpdateThread(ReviewThumbnailManager manager, Uri uri, boolean isOutFocusShot, boolean isRampaging, boolean inInterval) {
        this.owner = manager;
        this.uri = uri;
        this.isOutFocusShot = isOutFocusShot;
        this.isRampaging = isRampaging;
        this.inInterval = inInterval;
    }

    @Override
    public void run() {
        // An interrupt that arrives after this check does not stop the work, and
        // onUpdateInterrupted is called only on this early exit.
        if (!this.owner.controller.checkModuleValidate(1) || isInterrupted()) {
            CameraLog.debug("OscCameraApp", "updateThumbnail interrupted");
            this.owner.onUpdateInterrupted();
            return;
        }
        this.owner.runThumbnailUpdate(this.uri, this.isOutFocusShot, this.isRampaging, this.inInterval);
    }
}
