/*
 * Receives the metadata result of a media item load and decides how the panorama reaches the
 * renderer. Items flagged as VR get a VrImage tile provider built from the metadata; other items
 * are decoded to a single bitmap only when fallbackToBitmap is set. Each branch reports back
 * through PanoramaLoadCallback exactly once.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.LoadMode;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.vr.viewer.gl.BitmapUtils;
import com.lge.gallery.vr.viewer.renderer.RendererControl;

final class PanoramaLoadListener implements LoadMode {

    final RendererControl view;
    final AppServices album;
    final int maxWidth;
    final PanoramaLoadCallback callback;
    final boolean fallbackToBitmap;

    PanoramaLoadListener(RendererControl view, AppServices album,
            int maxWidth, PanoramaLoadCallback listener,
            boolean fallbackToBitmap) {
        this.view = view;
        this.album = album;
        this.maxWidth = maxWidth;
        this.callback = listener;
        this.fallbackToBitmap = fallbackToBitmap;
    }

    @Override
    public void onMetadataLoaded(MediaItem image, boolean vrMediaItem,
            PanoramaMetadata metadata) {
        Log.d("PanoramaViewHelper", "VR Metadata loaded. : " + vrMediaItem);
        if (vrMediaItem) {
            view.setTileProvider(new VrImage(album.getThreadPool(), image,
                    metadata, maxWidth));
            callback.onLoadFinished(true, true);
        } else if (fallbackToBitmap) {
            // The maxWidth field, which PanoramaViewHelper fills with its target area, is passed
            // to BitmapUtils.decodeFileOptions to choose the decode options.
            Bitmap bitmap = BitmapFactory.decodeFile(image.getFilePath(),
                    BitmapUtils.decodeFileOptions(image.getFilePath(),
                            maxWidth));
            if (bitmap != null) {
                view.setBitmap(bitmap);
            }
            // Success here means only that decoding produced a bitmap; a null result leaves the
            // view untouched.
            callback.onLoadFinished(false, bitmap != null);
        } else {
            callback.onLoadFinished(false, false);
        }
    }

}
