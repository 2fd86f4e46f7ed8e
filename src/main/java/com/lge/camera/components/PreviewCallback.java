/*
 * Callbacks for a preview's creation, size change, update and destruction, each receiving the
 * preview as an untyped Object.
 */
package com.lge.camera.components;

public interface PreviewCallback {
    void onPreviewChanged(Object preview, int width, int height);

    void onPreviewCreated(Object preview, int width, int height);

    boolean onPreviewDestroyed(Object preview);

    void onPreviewUpdated(Object preview);
}
