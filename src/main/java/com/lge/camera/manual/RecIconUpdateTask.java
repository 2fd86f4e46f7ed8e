/*
 * Keeps the recording status icon in line with the controller's camera state on the UI thread:
 * states 6 and 7 show the recording drawable, and any other state hides the icon but keeps its
 * space.
 */
package com.lge.camera.manual;

import android.widget.ImageView;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;

class RecIconUpdateTask extends UiTask {
    final RecIndicatorManager owner;

    RecIconUpdateTask(RecIndicatorManager manager, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.owner = manager;
    }

    @Override
    public void execute() {
        // Nothing happens until both the controller and the inflated indicator exist, and a
        // missing icon view also ends the task without a change.
        if (this.owner.controller != null && this.owner.indicatorView != null) {
            ImageView recIcon = (ImageView) this.owner.indicatorView.findViewById(ViewIds.rec_status_icon);
            if (recIcon == null) {
                return;
            }
            switch (this.owner.controller.getCameraState()) {
                case 6:
                case 7:
                    recIcon.setImageResource(DrawableIds.camera_auto_video_recording);
                    recIcon.setVisibility(0);
                    return;
                default:
                    recIcon.setVisibility(4);
                    return;
            }
        }
    }
}
