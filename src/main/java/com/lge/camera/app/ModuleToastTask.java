/*
 * UI task that shows a toast through the current module, using a message and duration fixed at
 * construction. It is skipped when no module is active.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ModuleToastTask extends UiTask {
    final CameraActivity activity;
    final String message;
    final long duration;

    ModuleToastTask(CameraActivity activity, UiTaskHost host, String message, long duration) {
        super(host);
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            activity.currentModule.showToast(message, duration);
        }
    }
}
