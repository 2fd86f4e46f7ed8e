package com.lge.camera.components;

/**
 * Preview lifecycle callbacks with an untyped preview object. Only onPreviewDestroyed returns a
 * result.
 */
public interface PreviewCallback {
    void onPreviewChanged(Object obj, int i, int i2);

    void onPreviewCreated(Object obj, int i, int i2);

    boolean onPreviewDestroyed(Object obj);

    void onPreviewUpdated(Object obj);
}
