/*
 * Runs the photo view's delayed messages on a ScopedHandler built with the tile scheduler, and
 * each what code drives one step. Codes 5 and 6 work as a pair: 5 reports the deletion and
 * schedules 6 two seconds later, and 6 ends the hold.
 */
package com.lge.gallery.ui;

import android.os.Message;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.ScopedHandler;

class PhotoViewHandler extends ScopedHandler {
    final PhotoView photoView;

    public PhotoViewHandler(PhotoView photoView, TileScheduler tileScheduler) {
        super(tileScheduler);
        this.photoView = photoView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default: break;
        case 2:
            photoView.indicator.hide();
            photoView.matrix.setExtraScaling(false);
            photoView.hidePending = false;
            break;
        case 3:
            photoView.resetScroll();
            break;
        case 4:
            photoView.cancelExtraScrolling(msg.arg1);
            break;
        case 5: {
            photoView.listener.onDeleteImage((Path) msg.obj, msg.arg1);
            // Removing before resending keeps a single 6 pending, so repeated deletions restart
            // the two-second wait.
            photoView.handler.removeMessages(6);
            photoView.handler.sendMessageDelayed(photoView.handler.obtainMessage(6), 2000L);
            // For example, firstIndex 3 and lastIndex 4 give 2 visible; if either is a full image
            // the count drops to 1, which turns on single-item mode.
            int visibleCount = photoView.lastIndex - photoView.firstIndex + 1;
            if (visibleCount == 2 && (photoView.model.isFullImage(photoView.lastIndex) || photoView.model.isFullImage(photoView.firstIndex))) {
                visibleCount -= 1;
            }
            photoView.setSingleItem(visibleCount <= 1);
            break;
        }
        case 6: {
            // Waits while another deletion is still queued.
            if (!photoView.handler.hasMessages(5)) {
                photoView.holdFlags = photoView.holdFlags & ~4;
                photoView.snapback();
            }
            break;
        }
        case 7: {
            if (!photoView.animator.isRunning()) {
                photoView.postEvent(2);
            }
            break;
        }
        }
    }
}
