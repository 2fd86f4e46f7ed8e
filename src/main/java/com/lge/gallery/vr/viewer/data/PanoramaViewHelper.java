/*
 * Opens a gallery item by URI for the panorama viewer and loads it into a renderer.
 * setImagePreferTile resolves the item and rejects anything that is not an image. When the
 * camera-mode field exists, it also rejects any image not marked as 360. It then starts an
 * asynchronous VR metadata load. The metadata callback either gives the renderer a tiled VrImage
 * or, for items marked 360 without VR metadata, a decoded bitmap, and reports the outcome through
 * MetadataLoadingListener.
 */
package com.lge.gallery.vr.viewer.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.VRMetadataLoader;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.data.local.LocalAlbumUtils;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.vr.viewer.renderer.Renderer;
import com.lge.gallery.vr.viewer.util.PanoramaViewerUtils;

public class PanoramaViewHelper {
    private static final String TAG = "PanoramaViewHelper";
    private static final int MIN_HEAP_FOR_RUNNING = 96;
    /**
     * Heap left after reserving MIN_HEAP_FOR_RUNNING megabytes, shifted left by 17; e.g. a 256 MB
     * heap gives 160 << 17 = 20,971,520.
     */
    public static final int MAX_PIXELS = (int) (GalleryUtils.getApplicationHeapSizeInMbytes()
            - MIN_HEAP_FOR_RUNNING) << 17;
    public static final int NO_LIMITATION = 0;

    public static MediaItem setImagePreferTile(final AppServices app, final Uri uri,
            final Renderer renderer, final int width, final MetadataLoadingListener listener) {
        DataManager dm = app.getDataManager();
        MediaItem item = null;

        // A width of NO_LIMITATION (0) uses MAX_PIXELS, and any other value is capped at
        // MAX_PIXELS. The result is the limit passed on to VrImage or to the bitmap decoder.
        int supportedWidth = width == NO_LIMITATION ? MAX_PIXELS
                : Math.min(MAX_PIXELS, width);
        Log.d(TAG, "Max supported width = " + Math.sqrt(supportedWidth)
                + ", " + supportedWidth);

        try {
            // Any failure to resolve the URI leaves item null, which the check below turns into a
            // null return.
            item = (MediaItem) dm.getMediaObject(dm.findPathByUri(uri));
        } catch (Exception e) {
            Log.d(TAG, "Cannot access the item : " + uri);
        }

        // media type 2 is an image
        if (item != null && item.getMediaType() == 2) {
            // With the camera-mode field present, only items reporting is360 are loaded, and a
            // non-VR result may still be shown as a plain bitmap. Without it, every image is
            // loaded, but only real VR metadata can be shown.
            boolean isSurportCameraMode = LocalAlbumUtils.isCameraModeFieldExist();
            if (isSurportCameraMode) {
                if (!item.is360()) {
                    Log.e(TAG, "Not a VR image");
                    item = null;
                } else {
                    loadXmp(app, item, renderer, supportedWidth, true, listener);
                }
            } else {
                loadXmp(app, item, renderer, supportedWidth, false, listener);
            }
        } else {
            Log.d(TAG, "Cannot show the file : " + item);
            item = null;
        }

        return item;
    }

    private static void loadXmp(final AppServices app, final MediaItem item,
            final Renderer renderer, final int supportedWidth, final boolean isVRImage,
            final MetadataLoadingListener listener) {
        item.loadVRMetadata(app, new VRMetadataLoader.VRMetadataListener() {
            @Override
            public void onMetadataLoaded(MediaItem item, boolean isVR,
                    SphericalMetadata metaData) {

                Log.d(TAG, "VR Metadata loaded. : " + isVR);
                if (isVR) {
                    VrImage sphericalImage = new VrImage(app.getThreadPool(), item,
                            metaData, supportedWidth);
                    renderer.setVrImage(sphericalImage);

                    listener.onLoadingFinished(true, true);
                } else {
                    if (isVRImage) {
                        Bitmap bitmap = BitmapFactory.decodeFile(item.getFilePath(),
                                PanoramaViewerUtils.createDecodingOptions(
                                        item.getFilePath(), supportedWidth));

                        if (bitmap != null) {
                            renderer.setBitmap(bitmap);
                        }
                        listener.onLoadingFinished(false, bitmap != null);
                    } else {
                        // cannot be supported anywhere
                        listener.onLoadingFinished(false, false);
                    }
                }
            }
        });
    }

    public interface MetadataLoadingListener {
        public void onLoadingFinished(boolean isVR, boolean canBeShown);
    }
}
