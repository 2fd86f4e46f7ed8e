/*
 * UI task run when a camera switch ends. With an active module, it clears the activity's
 * camera-changing flag and then tells the module the switch is over. With no module, it does
 * nothing and the flag stays as it was.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class CameraSwitchEndTask extends UiTask {
    final CameraActivity activity;

    CameraSwitchEndTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            if (activity.cameraChanging) {
                activity.cameraChanging = false;
            }
            activity.currentModule.onCameraSwitchingEnd();
        }
    }
}
