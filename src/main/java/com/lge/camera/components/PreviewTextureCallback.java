/*
 * Callbacks reporting a preview SurfaceTexture's creation, size change and destruction;
 * GlPreviewManager calls the first two.
 */
package com.lge.camera.components;

import android.graphics.SurfaceTexture;

public interface PreviewTextureCallback {
    void onTextureChanged(SurfaceTexture surfaceTexture, int format, int width, int height);

    void onTextureCreated(SurfaceTexture surfaceTexture);

    void onTextureDestroyed(SurfaceTexture surfaceTexture);
}
