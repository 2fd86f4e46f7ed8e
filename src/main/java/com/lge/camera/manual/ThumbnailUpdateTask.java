/*
 * Installs a thumbnail on the UI thread when the module check passes and the button exists.
 * Otherwise it does nothing, and the thread reference and info are left untouched. It carries the
 * bitmap, flags and delay chosen by ReviewThumbnailManager.postThumbnailUpdate.
 */
package com.lge.camera.manual;

import android.graphics.Bitmap;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.DebugUtil;
import com.lge.camera.util.ThumbnailInfo;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ThumbnailUpdateTask extends UiTask {
    final int delayMs;
    final boolean isOutFocusShot;
    final boolean isRampaging;
    final ReviewThumbnailManager owner;
    final Bitmap thumbnail;
    final ThumbnailInfo thumbnailInfo;
    final boolean thumbnailInfo_is360scene;

    ThumbnailUpdateTask(ReviewThumbnailManager manager, UiTaskHost uiTaskHost, int delayMs, Bitmap bitmap, boolean isOutFocusShot, boolean isRampaging, ThumbnailInfo thumbnailInfo, boolean is360Scene) {
        super(uiTaskHost);
        this.owner = manager;
        this.delayMs = delayMs;
        this.thumbnail = bitmap;
        this.isOutFocusShot = isOutFocusShot;
        this.isRampaging = isRampaging;
        this.thumbnailInfo = thumbnailInfo;
        this.thumbnailInfo_is360scene = is360Scene;
    }

    @Override
    public void execute() {
        CameraLog.debug("OscCameraApp", "updateThumbnail handleRun");
        // A positive delay, which is set for transitions, also turns on the swap animation.
        boolean animate = this.delayMs > 0;
        if (this.owner.controller.checkModuleValidate(1) && this.owner.thumbnailButton != null) {
            // A null bitmap leaves the button disabled, not focusable and not clickable.
            this.owner.thumbnailButton.setEnabled(this.thumbnail != null);
            this.owner.thumbnailButton.setFocusable(this.thumbnail != null);
            this.owner.thumbnailButton.setClickable(this.thumbnail != null);
            this.owner.thumbnailButton.setBitmap(this.thumbnail, animate);
            // When the second module check fails, the button's update step is skipped, though the
            // bitmap has already been set.
            if (this.owner.controller.checkModuleValidate(96)) {
                this.owner.thumbnailButton.update(this.delayMs);
            } else {
                CameraLog.debug("OscCameraApp", "Thumbnail won't be updated due to recording state");
            }
            CameraLog.debug("OscCameraApp", "thumbnail button updated!");
            this.owner.controller.setReviewThumbBmp(this.thumbnail);
            // Clearing the reference marks this load as finished for the next startUpdateThread.
            this.owner.updateThumbThread = null;
            if (this.isOutFocusShot && this.owner.thumbnailListener != null) {
                this.owner.thumbnailListener.onThumbnailUpdated(this.isOutFocusShot);
            }
            if (this.isRampaging) {
                this.owner.notifyThumbnailChanged(true);
            }
            if (this.thumbnailInfo != null) {
                // The info is released only after the button has taken the bitmap.
                this.thumbnailInfo.release();
            }
            ReviewThumbnailManager reviewThumbnailManager = this.owner;
            boolean is360Scene = false;
            if (this.thumbnailInfo_is360scene) {
                is360Scene = true;
            }
            // The thumbnail state becomes false for 360 images and true for all others.
            reviewThumbnailManager.setThumbnailState(is360Scene ^ true);
            CameraLog.debug("OscCameraApp", "updateThumbnail END");
            DebugUtil.logTrace("[+] MV : updateThumbnail");
        }
    }
}
