/*
 * Decodes a drawable resource into an ARGB_8888 bitmap for upload as a non-opaque texture. The
 * bitmap is recycled afterwards unless the texture is set to retain it.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;

public class ResourceTexture
        extends UploadableTexture {
    private static final String TAG = "NinePatchTexture";
    protected final Context appContext;
    protected final int resId;

    public ResourceTexture(Context context, int resId) {
        // Holds the application context from GalleryUtils instead of the caller's context.
        this.appContext = GalleryUtils.getAppContext(context);
        this.resId = resId;
        setOpaque(false);
    }

    @Override
    protected void releaseBitmap(Bitmap bitmap) {
        if (isBitmapRetained())
            return;
        bitmap.recycle();
    }

    @Override
    protected Bitmap decodeBitmap() {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            // If decodeResource throws, the exception is logged and null is returned.
            bitmap = BitmapFactory.decodeResource(this.appContext.getResources(), this.resId, options);
        } catch (Exception ex) {
            Log.w(TAG, "exception while decodeResource", ex);
            if (bitmap != null)
                bitmap.recycle();
        }
        return bitmap;
    }
}
