/*
 * Bitmap task for one item index of a ContentSource: it requests the image through the source's
 * shared job limiter and, once loaded, writes the bitmap into the slot at that index's ring
 * position. deliverBitmap also counts down pendingLoads and, when the last active load lands,
 * starts the loads outside the active range.
 */
package com.lge.gallery.rc.ui.album;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.OscMediaItem;
import com.lge.gallery.loader.BitmapItemTask;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;

class ItemBitmapTask extends BitmapItemTask {
    final ContentSource contentSource;

    public ItemBitmapTask(ContentSource contentSource, int itemIndex, MediaItem item) {
        super(null, itemIndex, item, contentSource.itemLoadListener);
        this.contentSource = contentSource;
    }

    @Override
    protected Future<Bitmap> createFuture(FutureCallback<Bitmap> listener) {
        // Every slot's job goes through the same limiter, so this task queues with all the others.
        return this.contentSource.jobLimiter.submit(this.item.requestImage(2), listener);
    }

    public void deliverBitmap() {
        ContentSource content = this.contentSource;
        Bitmap bitmap = getBitmap();
        MediaItem item = this.item;
        ItemEntry slot = content.slots[this.index % content.slots.length];
        if (slot != null) {
            if (bitmap == null) {
                // Paused or cancelled tasks deliver nothing, leaving the slot without a bitmap so
                // resumeLoad can start it again.
                if (isPaused() || isCancelled()) {
                    return;
                }
                // Fall back to a directly loaded bitmap, which is already upright.
                bitmap = item.loadBitmap(content.activity);
                slot.rotation = 0;
                if (bitmap == null) {
                    return;
                }
            }
            slot.bitmap = bitmap;
            // OscMediaItem bitmaps are stored as delivered; other items with a positive item
            // rotation are rotated here, and this uses item.getRotation, not slot.rotation.
            if (!(item instanceof OscMediaItem)) {
                int itemRotation = item.getRotation();
                if (itemRotation > 0) {
                    slot.bitmap = BitmapUtils.rotateBitmap(slot.bitmap, itemRotation, false);
                }
            }
            // Only active indexes count down pendingLoads, matching how updateLoadState counted
            // them.
            if (content.isInActiveRange(this.index)) {
                content.pendingLoads--;
                if (content.pendingLoads == 0) {
                    content.resumeOuterLoads();
                }
                if (content.listener != null) {
                    content.listener.onError(this.index);
                    content.listener.onFinished();
                }
            }
        }
    }
}
