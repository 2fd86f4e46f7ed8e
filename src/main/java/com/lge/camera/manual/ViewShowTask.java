/*
 * UI task that brings the owner's scene mode layout on screen when its host executes it.
 */
package com.lge.camera.manual;

import android.view.View;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.ViewAnimator;

class ViewShowTask extends UiTask {
    final SceneModeButton owner;
    final boolean visible;

    ViewShowTask(SceneModeButton sceneModeButton, UiTaskHost host, boolean visible) {
        super(host);
        this.owner = sceneModeButton;
        this.visible = visible;
    }

    @Override
    public void execute() {
        // When visible is true, the layout slides up from the bottom with no end callback;
        // otherwise it is made visible at once with no animation.
        if (visible) {
            ViewAnimator.slideVerticalFromBottom(owner.sceneModeLayout, true, null);
        } else {
            owner.sceneModeLayout.setVisibility(View.VISIBLE);
        }
    }
}
