/*
 * Resolves a content Uri to an image MediaItem and starts its asynchronous panorama load, wiring a
 * PanoramaLoadListener that later feeds the renderer and the caller's callback. The returned item
 * is non-null only when a load was actually started; in each null case the callback is never
 * invoked.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.local.LocalAlbumUtils2;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.util.MemoryUtils;
import com.lge.gallery.vr.viewer.renderer.RendererControl;

public class PanoramaViewHelper {
    public static final int NO_LIMIT = 0;
    private static final String TAG = "PanoramaViewHelper";

    private static final int MARGIN = 96;
    /**
     * Used as an area budget: loadPanorama logs its square root as the maximum width. The shift by
     * 17 multiplies by 131072, so a getMaxMemory result of 256 gives 160 * 131072 = 20971520.
     */
    public static final int MAX_WIDTH = (int) (MemoryUtils
            .getMaxMemory() - MARGIN) << 17;

    public static MediaItem loadPanorama(AppServices album,
            Uri uri, RendererControl view, int maxSavedSize,
            PanoramaLoadCallback listener) {
        DataManager dm = album.getDataManager();
        int targetArea;

        // NO_LIMIT (0) means the memory-derived budget alone applies; otherwise the smaller value
        // wins, e.g. min(20971520, 4194304) = 4194304.
        if (maxSavedSize == NO_LIMIT) {
            targetArea = MAX_WIDTH;
        } else {
            targetArea = Math.min(MAX_WIDTH, maxSavedSize);
        }

        Log.d(TAG, "Max supported width = " + Math.sqrt(targetArea)
                + ", " + targetArea);

        MediaItem image = null;
        // Any failure while resolving the Uri is logged and then handled like a missing item.
        try {
            image = (MediaItem) dm.getMediaObject(dm.findPathByUri(uri));
        } catch (Exception e) {
            Log.d(TAG, "Cannot access the item : " + uri);
        }
        if (image == null || image.getMediaType() != MediaType.MEDIA_TYPE_IMAGE) {
            Log.d(TAG, "Cannot show the file : " + image);
            return null;
        }
        // In camera mode only 360 items are loaded, with bitmap fallback enabled; in other modes
        // any image is loaded without the fallback.
        if (LocalAlbumUtils2
                .isCameraMode()) {
            boolean isVrLemonPieImage = image.is360();
            if (isVrLemonPieImage) {
                startLoad(album, image, view, targetArea, true,
                        listener);
            } else {
                Log.e(TAG, "Not a VR image");
                image = null;
            }
        } else {
            startLoad(album, image, view, targetArea, false,
                    listener);
        }
        return image;
    }

    private static void startLoad(final AppServices album,
            final MediaItem image, final RendererControl view,
            final int maxWidth, final boolean fallbackToBitmap,
            final PanoramaLoadCallback listener) {
        image.requestImage(album,
                // callback
                new PanoramaLoadListener(view, album, maxWidth,
                        listener, fallbackToBitmap));
    }

}
