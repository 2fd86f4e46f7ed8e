/*
 * Decodes the screen image for one media item on a job thread and wraps it as a viewer texture. A
 * screen nail already held by the item is returned first. OSC items in the normal-size case take a
 * streaming viewer from the owning adapter instead. Otherwise a bitmap is requested, rotated and
 * wrapped, and full-size results are stored on the item so later runs reuse them.
 */
package com.lge.gallery.pagestate;

import android.graphics.Bitmap;

import java.io.IOException;

import com.lge.gallery.data.local.LocalImage;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.OscImageItem;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.ui.BitmapTexture;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

class FullImageJob implements Job {
    final PhotoDataAdapter owner;
    private MediaItem item;
    private boolean fullSize;
    public FullImageJob(PhotoDataAdapter owner, MediaItem item, boolean fullSize) {
        this.owner = owner;
        this.item = item;
        this.fullSize = fullSize;
    }
    /**
     * This constructor leaves fullSize false, so the job uses the normal screen nail path.
     */
    public FullImageJob(PhotoDataAdapter owner,MediaItem item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public Object run(JobContext jc) {
        return decodeFullImage(jc);
    }

    public Viewer decodeFullImage(JobContext jc) {
        Viewer texture = fullSize ? item.getLargeScreenNail() : item.getScreenNail();

        if (texture != null) return texture;

        if (owner.isOsc(item)&&!fullSize) {
            return owner.getOscStreamingViewer(item);
        }
        // Type 3 is requested only when fullSize is set and the item is a LocalImage or an
        // OscImageItem; every other case, including a full-size job on another item type, requests
        // type 1.
        int type = fullSize && (item instanceof LocalImage
                || item instanceof OscImageItem) ? 3 : 1;
        Bitmap bitmap = (Bitmap) item.requestImage(type).run(jc);

        // Cancellation is checked only after the request returns, so a cancelled job returns null
        // even when a bitmap was decoded.
        if (jc.isCancelled()) return null;
        if (bitmap != null) {
            // Rotates by the difference between the item's rotation and its full-image rotation,
            // so 90 and 0 give a 90 degree turn and equal values give none.
            bitmap = BitmapUtils.rotateBitmap(
                    bitmap, item.getRotation() - item.getFullImageRotation(), true);
        }

        if (bitmap != null) {
            texture = new BitmapTexture(bitmap);
            // Only full-size results are cached on the item; a normal-size texture is returned
            // without being stored.
            if (fullSize) item.setLargeScreenNail(texture);
            return texture;
        }

        return null;
    }
}
