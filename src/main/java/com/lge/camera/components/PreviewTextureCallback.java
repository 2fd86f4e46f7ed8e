package com.lge.camera.components;

import android.graphics.SurfaceTexture;

/**
 * GlPreviewManager calls these on the GL thread and passes 0 as the first int argument.
 */
public interface PreviewTextureCallback {
    void onTextureChanged(SurfaceTexture surfaceTexture, int i, int i2, int i3);

    void onTextureCreated(SurfaceTexture surfaceTexture);

    void onTextureDestroyed(SurfaceTexture surfaceTexture);
}
