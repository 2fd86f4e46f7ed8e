/*
 * UI task that, when it runs, passes an orientation value and flag fixed at construction to the
 * activity's applyOrientation.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class OrientationChangeTask extends UiTask {
    final CameraActivity activity;
    final int value;
    final boolean flag;

    OrientationChangeTask(CameraActivity activity, UiTaskHost host, int value, boolean flag) {
        super(host);
        this.activity = activity;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void execute() {
        activity.applyOrientation(value, flag);
    }
}
