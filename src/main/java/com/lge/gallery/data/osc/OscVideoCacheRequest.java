/*
 * Builds a bitmap thumbnail for a video held on a camera reached through OscClient. It asks the
 * client for a thumbnail at the size chosen for the request type and decodes the returned data
 * with BitmapDecoder as ARGB_8888. When cropToSquare was set at construction, it then cuts a
 * region out of one half of the frame. A failure from the camera is logged and yields null, and so
 * does any type other than 1 or 2.
 */
package com.lge.gallery.data.osc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.cache.ImageCacheRequest;
import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.util.JobContext;

public class OscVideoCacheRequest extends ImageCacheRequest {
    private static final String TAG = "OscVideoCacheRequest";

    private String fileId;
    private boolean cropToSquare;

    public OscVideoCacheRequest(AppServices app, Path path, int timeModified, String fileId, boolean cropToSquare) {
        super(app, path, timeModified, MediaItem.getTargetSize(timeModified), 4);
        this.fileId = fileId;
        this.cropToSquare = cropToSquare;
    }

    @Override
    public Bitmap decodeOriginal(JobContext jc, int type) {
        Bitmap toRet = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final int dim;
        float diffRatio = 0f;

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Type 2 sets a 0.15 inset and falls through, so both types share the target-size lookup;
        // any other type leaves dim at 0, which skips the request and returns null.
        switch (type) {
            case 2:
                diffRatio = 0.15f;
                // fall through
            case 1:
                dim = MediaItem.getTargetSize(type);
                break;
            default:
                dim = 0;

                break;
        }

        if ( dim > 0) {
            try {
                toRet = BitmapDecoder.decode(jc,
                        OscClient.getInstance(appServices.getAndroidContext()).getVideoThumbnail(fileId, dim),
                        options);
            } catch (OscApiException oe) {
                Log.w(TAG, "Failed to get osc micro thumbnail.", oe);
            } catch (OscRequestException re) {
                Log.w(TAG, "Failed to get osc micro thumbnail.", re);
            }

            if (toRet != null && cropToSquare) {
                int w = toRet.getWidth();
                int h = toRet.getHeight();
                int x, y;
                int width, height;
                // A landscape frame gives a region in its right half and a portrait frame one in
                // its lower half, each shrunk by diffRatio on every side. Example: w=200, h=100
                // with type 2 gives x=115, y=15, width=70, height=70; with type 1 the same frame
                // gives x=100, y=0 and a 100x100 region.
                if (w > h) {
                    y = (int)(diffRatio * h);
                    x = (int)(0.5f *(diffRatio+1) * w);
                    height = (int)(h * (1f-2 * diffRatio));
                    width = (int)(0.5f * w * (1f - 2 * diffRatio));
                } else {
                    y = (int) (h * 0.5f * (diffRatio + 1));
                    x = (int)(w * diffRatio);
                    height = (int)(h * 0.5f * (1f - 2 * diffRatio));
                    width = (int)(w * (1f - 2 * diffRatio));
                }
                toRet = Bitmap.createBitmap(toRet, x, y, width, height);
            }
        }

        return toRet;
    }
}
