/*
 * Receives a SurfaceView holder's created, changed and destroyed events as relayed by
 * PreviewSurfaceHolderCallback.
 */
package com.lge.camera.components;

import android.view.SurfaceHolder;

public interface SurfaceHolderListener {
    void onHolderChanged(SurfaceHolder surfaceHolder, int format, int width, int height);

    void onHolderCreated(SurfaceHolder surfaceHolder);

    void onHolderDestroyed(SurfaceHolder surfaceHolder);
}
