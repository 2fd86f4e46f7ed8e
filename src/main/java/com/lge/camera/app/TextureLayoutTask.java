/*
 * UI task that applies the RelativeLayout params given at construction to the activity's hybrid
 * view, which must exist when the task runs.
 */
package com.lge.camera.app;

import android.widget.RelativeLayout;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class TextureLayoutTask extends UiTask {
    final CameraActivity activity;
    final RelativeLayout.LayoutParams params;

    TextureLayoutTask(CameraActivity activity, UiTaskHost host, RelativeLayout.LayoutParams params) {
        super(host);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void execute() {
        activity.hybridView.setLayoutParams(params);
    }
}
