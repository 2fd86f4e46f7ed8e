/*
 * UI task posted by ManualPanel2.setViewEnabledAsync that sets a view's enabled state and applies
 * the matching color filter from ColorFilterUtils.
 */
package com.lge.camera.manual;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ViewEnableTask extends UiTask {
    final ManualPanel2 owner;
    final View view;
    final boolean enabled;

    ViewEnableTask(ManualPanel2 owner, UiTaskHost host, View view, boolean enabled) {
        super(host);
        this.owner = owner;
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        if (view != null) {
            view.setEnabled(enabled);
            // The view must be a RotateImageButton, because the filter is applied through that
            // cast. A null view is skipped.
            ColorMatrixColorFilter filter = ColorFilterUtils.getColorFilter(enabled);

            ((RotateImageButton)view).setColorFilter(filter);
        }

    }
}
