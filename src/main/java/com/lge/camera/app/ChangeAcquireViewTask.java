/*
 * UI task that sets up the current module's preview once a surface exists. While the texture state
 * is 0 or there is no surface texture, it reposts itself every 20 ms. After that it calls
 * setupPreview with null.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ChangeAcquireViewTask extends UiTask {
    final CameraActivity activity;

    ChangeAcquireViewTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        CameraLog.debug("OscCameraApp", "mChangeAcquireViewRunnable");
        if (activity.textureState == 0 || activity.getSurfaceTexture() == null) {
            activity.postOnUiThread(this, 20L);
        } else {
            activity.currentModule.setupPreview(null);
        }
    }
}
