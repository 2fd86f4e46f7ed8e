/*
 * UI-thread task posted after a capture that sets the manager's thumbnail state to true.
 */
package com.lge.camera.manual;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ThumbnailRefreshTask extends UiTask {
    final ReviewThumbnailManager owner;

    ThumbnailRefreshTask(ReviewThumbnailManager manager, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.owner = manager;
    }

    @Override
    public void execute() {
        this.owner.setThumbnailState(true);
    }
}
