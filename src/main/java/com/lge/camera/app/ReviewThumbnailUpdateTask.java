package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

/**
 * UI-thread task that makes the review thumbnail at the given index visible with visibility 0
 * (Android View.VISIBLE), skipping the call when no thumbnail manager exists; unlike the hide
 * task, it leaves the enabled flag alone.
 */
class ReviewThumbnailUpdateTask extends UiTask {

    final int thumbnailIndex;
    final OscCameraModule module;

    ReviewThumbnailUpdateTask(OscCameraModule module, UiTaskHost host, int thumbnailIndex) {
        super(host);
        this.thumbnailIndex = thumbnailIndex;
        this.module = module;
    }

    @Override
    public void execute() {
        if (this.module.mReviewThumbnailManager != null) {
            this.module.mReviewThumbnailManager.setThumbnailVisibility(0, this.thumbnailIndex);
        }
    }
}
