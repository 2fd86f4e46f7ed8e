/*
 * UI task that passes a child setting menu choice, a key and value fixed at construction, to the
 * current module's childSettingMenuClicked. It does nothing when no module is active.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ChildSettingMenuTask extends UiTask {
    final CameraActivity activity;
    final String key;
    final String value;

    ChildSettingMenuTask(CameraActivity activity, UiTaskHost host, String key, String value) {
        super(host);
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute() {
        if (activity.currentModule != null) {
            activity.currentModule.childSettingMenuClicked(key, value);
        }
    }
}
