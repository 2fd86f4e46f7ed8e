/*
 * Receives finished bitmap tasks and routes delivery, through ContentSource's handler as message 0
 * when asyncLoad is set, else directly on the calling thread; both paths treat the task as an
 * ItemBitmapTask.
 */
package com.lge.gallery.rc.ui.album;

import com.lge.gallery.loader.BitmapTask;
import com.lge.gallery.loader.ItemLoadListener;

class WindowLoadListener implements ItemLoadListener {
    final ContentSource contentSource;

    WindowLoadListener(ContentSource contentSource) {
        this.contentSource = contentSource;
    }

    @Override
    public void onItemLoaded(int index, BitmapTask task) {
        if (this.contentSource.asyncLoad) {
            this.contentSource.handler.obtainMessage(0, task).sendToTarget();
        } else {
            ((ItemBitmapTask) task).deliverBitmap();
        }
    }
}
