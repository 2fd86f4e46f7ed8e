/*
 * Loads a bitmap for one media item and thumbnail type, trying the image cache first and falling
 * back to the subclass's decodeOriginal. A freshly decoded image is resized to the requested size
 * and written back to the cache unless it already has the original file's dimensions. Cancellation
 * is checked after each costly step, and a bitmap produced after cancellation is recycled rather
 * than returned. run is the Job entry point and turns an IOException into a null result.
 */
package com.lge.gallery.data.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

import java.io.IOException;

public abstract class ImageCacheRequest implements Job {
    private static final String TAG = "ImageCacheRequest";
    private static final boolean isLargeScreen;
    protected AppServices appServices;
    protected byte[] cacheKey;
    protected String filePath = null;
    protected Path mediaItem;
    public int size;
    protected int type;
    protected int cacheFormat;

    static {
        // Computed once when the class loads: true when the longer display side exceeds 640
        // pixels, so 1280x720 gives true and 640x480 false.
        boolean largeScreen = false;
        if (Math.max(GalleryUtils.getDisplayWidth(), GalleryUtils.getDisplayHeight()) > 640) {
            largeScreen = true;
        }
        isLargeScreen = largeScreen;
    }

    /**
     * Leaves appServices null; decodeRequest dereferences it, so it must be set before the request
     * runs.
     */
    public ImageCacheRequest(Path path, int type, int requestSize) {
        this.mediaItem = path;
        this.type = type;
        this.size = requestSize;
    }

    public ImageCacheRequest(AppServices context, Path path, int type, int requestSize, int cacheFormat) {
        this.appServices = context;
        this.mediaItem = path;
        this.type = type;
        this.size = requestSize;
        this.cacheFormat = cacheFormat;
    }

    public abstract Bitmap decodeOriginal(JobContext jc, int type) throws IOException;

    // A bitmap that already has the original file's dimensions is not worth caching.
    protected boolean isValidForCache(Bitmap bitmap) {
        if (this.type == 2) {
            return true;
        }
        // targetSize only decides whether the bounds check runs; its value is never compared. Type
        // 1 checks on screens up to 640 px, type 3 always checks, other types never do.
        int targetSize;
        switch (this.type) {
            case 1:
                targetSize = isLargeScreen ? 0 : 640;
                break;
            case 3:
                targetSize = Math.max(GalleryUtils.getDisplayWidth(), GalleryUtils.getDisplayHeight());
                break;
            default:
                targetSize = 0;
                break;
        }
        if (targetSize != 0 && this.filePath != null) {
            // Reads only the file header. A 400x300 original resized to 400x300 is not cached,
            // while a 400x300 bitmap from a 4000x3000 file is.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.filePath, options);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (options.outWidth == width && options.outHeight == height) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a log label such as the path followed by ",THUMB"; unrecognised types get ",UNKNOWN".
     */
    private String getTypeName() {
        String typeName = "UNKNOWN";
        switch (this.type) {
            case 1:
                return this.mediaItem + ",THUMB";
            case 2:
                return this.mediaItem + ",MICROTHUMB";
            case 3:
                return this.mediaItem + ",LARGETHUMB";
            default:
                return this.mediaItem + "," + typeName;
        }
    }

    private void recycleBitmap(Bitmap bit) {
        if (bit != null && !bit.isRecycled()) {
            bit.recycle();
        }
    }

    /**
     * Returns null when cancelled before or right after the cache read; a cache miss decodes the
     * original instead.
     */
    public Bitmap decodeRequest(JobContext jc) throws IOException {
        ImageCacheSource cache = this.appServices.getImageCacheService();
        Bitmap bitmap = null;
        if (!jc.isCancelled()) {
            bitmap = cache.getBitmapWithData(jc, this.mediaItem, this.type, this.size, this.cacheKey);
            if (jc.isCancelled()) {
                recycleBitmap(bitmap);
                bitmap = null;
                Log.w(TAG, "decode cached failed [Canceled = " + jc.isCancelled() + "] " + getTypeName());
            } else if (bitmap == null) {
                bitmap = decodeFromOriginal(jc, cache);
            }
        }
        return bitmap;
    }

    private Bitmap decodeFromOriginal(JobContext jc, ImageCacheSource cache) throws IOException {
        Bitmap decoded = decodeOriginal(jc, this.type);
        if (jc.isCancelled() || decoded == null) {
            recycleBitmap(decoded);
            Log.w(TAG, "decode orig failed [Canceled = " + jc.isCancelled() + "] " + getTypeName());
            return null;
        }
        // Type 2 uses the microthumbnail resize, every other type the regular thumbnail resize,
        // both to the requested size.
        if (this.type == 2) {
            decoded = BitmapUtils.resizeMicroThumbnail(decoded, this.size, true);
        } else {
            decoded = BitmapUtils.resizeThumbnail(decoded, this.size, true);
        }
        // A cancel during resizing discards the result before anything is written to the cache.
        if (jc.isCancelled()) {
            recycleBitmap(decoded);
            return null;
        } else if (!isValidForCache(decoded)) {
            return decoded;
        } else {
            cache.putBitmap(decoded, this.mediaItem, this.type);
            return decoded;
        }
    }

    @Override
    public Object run(JobContext jc) {
        try {
            return decodeRequest(jc);
        } catch (IOException e) {
            Log.w("ImageCacheRequest", "decode failed: " + this.mediaItem, e);
            return null;
        }
    }
}
