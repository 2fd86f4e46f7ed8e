package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

/**
 * UI-thread task that hides the review thumbnail with visibility 8 (Android View.GONE) at index 0
 * and disables it; it does nothing when no thumbnail manager exists.
 */
class ReviewThumbnailHideTask extends UiTask {

    final OscCameraModule module;

    ReviewThumbnailHideTask(OscCameraModule module, UiTaskHost host) {
        super(host);
        this.module = module;
    }

    @Override
    public void execute() {
        if (this.module.mReviewThumbnailManager != null) {
            this.module.mReviewThumbnailManager.setThumbnailVisibility(8, 0);
            this.module.mReviewThumbnailManager.setThumbnailEnabled(false);
        }
    }
}
