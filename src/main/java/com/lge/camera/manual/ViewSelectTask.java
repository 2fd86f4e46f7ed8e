/*
 * UI task posted by ManualPanel2.setViewSelectedDelayed that sets a view's selected state once the
 * host's delay has passed, and skips a null view.
 */
package com.lge.camera.manual;

import android.view.View;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ViewSelectTask extends UiTask {
    final ManualPanel2 owner;
    final View view;
    final boolean selected;

    ViewSelectTask(ManualPanel2 owner, UiTaskHost host, View view, boolean selected) {
        super(host);
        this.owner = owner;
        this.view = view;
        this.selected = selected;
    }

    @Override
    public void execute() {
        if (view != null) {
            view.setSelected(selected);
        }

    }
}
