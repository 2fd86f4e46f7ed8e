/*
 * Operations a renderer exposes for choosing a bitmap or tile source and for following pause,
 * resume and release.
 */
package com.lge.gallery.vr.viewer.renderer;

import android.graphics.Bitmap;

import com.lge.gallery.vr.viewer.panorama.VrImage;

public interface RendererControl {
    void setBitmap ( Bitmap bitmap );

    void setTileProvider ( VrImage locTileProvider );

    void onResume();

    void onPause();

    void release();
}
