/*
 * Holds the zoom factor and vertical field of view that VideoGlRenderer uses, and animates the
 * zoom back to DEFAULT_ZOOM in steps. updateFov reads the owning renderer's width and height, so
 * the renderer stores those first and then reads getFov for its projection and pixel-to-degree
 * scales. startResize sets a per-step delta and a running flag. stepResize, called once per
 * drawFrame, uses them until the zoom lands on DEFAULT_ZOOM, and stopResize cancels the run.
 */
package com.lge.camera.listener;

import com.lge.camera.util.CameraLog;

class FovController {
    public static final float MAX_ZOOM = 2.4f;
    public static final float MIN_ZOOM = .555f;
    public static final float DEFAULT_ZOOM = .625f;

    private static final float BASE_FOV = 60f;
    private float fov;

    private static final int RESIZE_STEPS = 5;
    private static final float SNAP_EPSILON = 0.0000001f;
    private static final float RESIZE_EPSILON = 0.0000005f;

    private float resizeDelta;
    private boolean resizing;
    /**
     * Volatile, so a zoom written through setZoom or restoreZoom is visible to readers on any
     * thread.
     */
    private volatile float zoom;

    final VideoGlRenderer renderer;

    public FovController(VideoGlRenderer renderer) {
        this.renderer = renderer;
        zoom = DEFAULT_ZOOM;
        resizing = false;
        resizeDelta = 0;
    }

    public float getFov() {
        return fov;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /*
     * Picks the vertical field of view from the view mode and the surface shape.
     */
    public void updateFov(boolean dualView) {
        // A square surface counts as not landscape.
        boolean landscape = (renderer.width > renderer.height);
        if (!dualView && !landscape) {
            fov = BASE_FOV;
        } else if (dualView && !landscape) {
            float aspect = (float) Math.max(renderer.width, renderer.height)
                    / Math.min(renderer.width, renderer.height);
            float frac = aspect - (int) aspect;
            float factor = 0.095f;
            // Dual view on a portrait surface divides 60 by 2 minus 0.095 times the aspect's
            // fractional part. For 1080x1920 the aspect is 1.778, which gives 60 / 1.926 ≈ 31.2
            // degrees.
            fov = BASE_FOV / (1 - factor * (frac) + 1);
        } else {
            float aspect = (float) Math.max(renderer.width, renderer.height)
                    / Math.min(renderer.width, renderer.height);
            float frac = aspect - (int) aspect;
            float factor = 0.095f;
            // Landscape, single or dual, divides by the aspect scaled by the same term. For
            // 1920x1080 that is 60 / (1.778 × 0.926) ≈ 36.4 degrees.
            fov = BASE_FOV / (aspect * (1 - factor * (frac)));
        }
    }

    public void restoreZoom(float saved) {
        this.zoom = saved;
    }

    /*
     * Starts animating the zoom back to DEFAULT_ZOOM; returns false when nothing is started.
     */
    public boolean startResize() {
        boolean result = true;
        final float diff = Math.abs(1 - zoom);
        //if no diff to cover
        if (Float.compare(diff, RESIZE_EPSILON) < 0) {
            zoom = DEFAULT_ZOOM;
            resizeDelta = 0;
            resizing = false;
            CameraLog.debug("VideoGlRenderer", "error float calculation");
            result = false;
        } else {
            // The delta is one fifth of the distance to 1, so a zoom of 2.0 gives a delta of 0.2.
            resizeDelta = diff / RESIZE_STEPS;
            CameraLog.debug("VideoGlRenderer", "mResizeDelta = " + resizeDelta);
            resizing = true;
        }
        return result;
    }

    public void stopResize() {
        resizing = false;
        resizeDelta = 0;
    }

    /**
     * Moves the zoom one step toward DEFAULT_ZOOM while a resize is running.
     */
    public boolean stepResize() {
        // A delta cleared on the previous call ends the run here. The call that lands on
        // DEFAULT_ZOOM still returns true, and only the call after it returns false.
        if (resizing && resizeDelta == 0) {
            resizing = false;
        }
        if (resizing) {
            if (Math.abs(DEFAULT_ZOOM - zoom) <= SNAP_EPSILON) {
                zoom = DEFAULT_ZOOM;
                resizeDelta = 0;
            } else {
                float next = DEFAULT_ZOOM;
                if (zoom < DEFAULT_ZOOM) {
                    float stepped = zoom + resizeDelta;
                    // From 0.555 the delta is 0.089, so the first step would pass 0.625 and the
                    // zoom snaps to it.
                    if (stepped >= DEFAULT_ZOOM) {
                        resizeDelta = 0;
                    } else {
                        next = stepped;
                    }
                } else if (zoom > DEFAULT_ZOOM) {
                    float stepped = zoom - resizeDelta;
                    // From 2.0 the zoom runs 1.8, 1.6, 1.4, 1.2, 1.0 and 0.8, then snaps to 0.625
                    // instead of stepping to 0.6.
                    if (stepped <= DEFAULT_ZOOM) {
                        resizeDelta = 0;
                    } else {
                        next = stepped;
                    }
                }
                zoom = next;
            }
        }
        return resizing;
    }

    public float getZoom() {
        return zoom;
    }
}
