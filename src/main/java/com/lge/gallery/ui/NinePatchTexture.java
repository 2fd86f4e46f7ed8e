/*
 * Draws a resource bitmap as a nine-patch at any size, caching one PatchEntry per width and
 * height. decodeBitmap decodes the resource as ARGB_8888 and parses its chunk, keeping the bitmap
 * only when a chunk results; getChunk and getPadding trigger that decode lazily. draw looks up or
 * builds the entry for the requested size in an LRU cache of at most sixteen, releasing an evicted
 * entry with the current canvas, and recycle releases every entry when a canvas is still
 * referenced.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import com.lge.gallery.texture.GLCanvas;

public class NinePatchTexture extends ResourceTexture {
    private static final String TAG = "NinePatchTexture";

    private NinePatchChunk chunk;
    private LruCache<Long, PatchEntry> patchCache = new LruCache<Long, PatchEntry>();

    public NinePatchTexture(Context context, int resId) {
        super(context, resId);
    }

    private PatchEntry getOrCreatePatch(GLCanvas canvas, int width, int height) {
        // Width in the high 32 bits and height in the low ones; e.g. 100x50 gives (100 << 32) |
        // 50.
        long key = (((long) width) << 32) | height;
        PatchEntry entry = null;
        if (getChunk() == null) {
            // The NinePatch has a bad format. We just return null.
            return null;
        }

        entry = patchCache.get(key);
        if (entry == null) {
            entry = new PatchEntry(this, width, height);
            patchCache.put(key, entry);
            // put may evict the eldest entry, so takeEvicted must be read right after it to
            // release that entry.
            PatchEntry old = patchCache.takeEvicted();
            if (old != null) old.release(canvas);
        }
        return entry;
    }

    @Override
    public void draw(GLCanvas canvas, int x, int y, int width, int height) {
        // Cached patches are dropped while the texture is not uploaded, so later draws build new
        // entries.
        if (!isUploaded()) patchCache.clear();
        if (width == 0 || height == 0) return;
        PatchEntry entry = getOrCreatePatch(canvas, width, height);
        if (entry != null) entry.draw(canvas, this, x, y);
    }

    @Override
    public void recycle() {
        super.recycle();
        GLCanvas canvas = canvasRef == null ? null : canvasRef.get();
        if (canvas != null) {
            for (PatchEntry entry : patchCache.values()) entry.release(canvas);
            patchCache.clear();
        }
    }

    @Override
    protected Bitmap decodeBitmap() {
        // An already decoded bitmap is returned without decoding again.
        if (bitmap != null) return bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeResource(appContext.getResources(), resId, options);
            if (b != null) {
                this.bitmap = b;
                setSize(b.getWidth(), b.getHeight());
                chunk = (b.getNinePatchChunk() == null) ? null : NinePatchChunk.parse(b.getNinePatchChunk());
                if (chunk != null) return b;
            }
        } catch (Exception e) {
            Log.w(TAG, "exception while decodeResource", e);
        }
        // Every failure path, whether no chunk, a null parse or an exception, recycles the decoded
        // bitmap and clears both the bitmap and the chunk.
        if (b != null) b.recycle();
        chunk = null;
        return bitmap = null;
    }

    public Rect getPadding() {
        if (chunk == null) decodeBitmap();
        return chunk == null ? null : chunk.padding;
    }

    public NinePatchChunk getChunk() {
        if (chunk == null) decodeBitmap();
        return chunk == null ? null : chunk;
    }
}
