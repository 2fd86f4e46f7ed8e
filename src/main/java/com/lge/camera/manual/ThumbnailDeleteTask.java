/*
 * Runs on the UI thread after a delete: it notifies the listener, refreshes the thumbnail from the
 * newest image and shows a two-second done toast.
 */
package com.lge.camera.manual;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.res.StringIds;

class ThumbnailDeleteTask extends UiTask {
    final ThumbnailDeleteThread owner;

    ThumbnailDeleteTask(ThumbnailDeleteThread deleteThread, UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        this.owner = deleteThread;
    }

    @Override
    public void execute() {
        if (this.owner.owner.thumbnailListener != null) {
            this.owner.owner.thumbnailListener.onThumbnailDeleted();
        }
        // The transition flag gives this refresh its 50 ms animated swap.
        this.owner.owner.refreshThumbnail(true);
        this.owner.owner.controller.showToast(this.owner.owner.controller.getAppContext().getString(StringIds.popup_delete_done), 2000);
    }
}
