/*
 * Background step of a thumbnail delete: it only checks for interruption, then posts
 * ThumbnailDeleteTask to the UI thread with the manager as host.
 */
package com.lge.camera.manual;

import com.lge.camera.util.CameraLog;

class ThumbnailDeleteThread extends Thread {
    final ReviewThumbnailManager owner;

    ThumbnailDeleteThread(ReviewThumbnailManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        CameraLog.debug("OscCameraApp", "mDeleteThumbThread start");
        if (isInterrupted()) {
            CameraLog.debug("OscCameraApp", "mDeleteThumbnailThread is isInterrupted()");
            return;
        }
        CameraLog.debug("OscCameraApp", "mDeleteThumbThread end");
        this.owner.controller.postOnUiThread(new ThumbnailDeleteTask(this, this.owner), 0);
    }
}
