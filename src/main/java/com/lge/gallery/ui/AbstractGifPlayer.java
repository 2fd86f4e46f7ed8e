/*
 * Keeps at most one GifDecodeTask, for the current MediaItem, and sends drawing to it. setItem
 * starts a new task only when the item differs from the current task's item, then cancels and
 * closes the task it replaced. stop drops the field before closing the old task, so a later
 * drawFrame no longer reaches it. setItem must run on the main thread, and drawFrame reads the
 * field into a local once per call.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.graphics.Rect;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.util.GalleryUtils;

public abstract class AbstractGifPlayer {
    private static final String TAG = "AnimatedGifPlayer";

    private Context context = null;
    private GifDecodeTask decodeTask = null;

    static final boolean LEGACY_PLATFORM =
        com.lge.gallery.sys.SdkConstant.VERSION <= 19;

    /**
     * Three MiB (3 * 1024 * 1024 = 3,145,728 bytes) when LEGACY_PLATFORM holds, otherwise 0.
     */
    static final int DECODE_BUFFER_BYTES =
        LEGACY_PLATFORM ? 3 * 1024 * 1024 : 0;


    protected AbstractGifPlayer(Context context) {
        this.context = context;
    }

    protected abstract void onReset();

    public void setItem(MediaItem item) {
        GalleryUtils.assertInMainThread();

        GifDecodeTask oldTask = decodeTask;

        if (item != null && (oldTask == null || item != oldTask.item)) {
            decodeTask = new GifDecodeTask(this, item);
            decodeTask.execute(context);
        }

        // Runs both for a new item and for null; with null no new task was made, so the field is
        // cleared here before the old task is closed.
        if (oldTask != null && item != oldTask.item) {
            if (item == null) {
                decodeTask = null;
            }
            oldTask.cancelAndClose();
        }
    }

    public void drawFrame(GLCanvas canvas, Rect destRect) {
        GifDecodeTask task = decodeTask;
        if (task != null) {
            task.drawFrame(canvas, destRect);
        }
    }

    public void stop() {
        GifDecodeTask oldTask = decodeTask;
        decodeTask = null;
        if (oldTask != null) {
            oldTask.cancelAndClose();
        }
    }
}
