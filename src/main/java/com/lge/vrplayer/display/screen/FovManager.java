/*
 * Holds the sphere's vertical field of view and its zoom scale, and animates the scale back to 1.
 * updateFov reads the renderer's viewWidth and viewHeight, so the renderer sets those first and
 * then builds its projection from getFov. Pinch gestures write the scale directly through
 * setScale. A touch calls startResize to work out a per-frame step, and each frame's updateResize
 * moves the scale by that step until it reaches 1.
 */
package com.lge.vrplayer.display.screen;

import com.lge.vrplayer.util.Logger;

class FovManager {

    public static final float MIN_ZOOM     = 0.6f;
    public static final float MAX_ZOOM     = 2.4f;
    public static final float DEFAULT_ZOOM = 1.0f;
    private static final float BASE_FOV = 60f; // vertical fov
    private static final int RESIZE_STEPS = 5;
    private static final float epsilonSmall = 0.0000001f;
    private static final float epsilonLarge = 0.0000005f;

    final SphereRenderer sphere;
    private float fov;
    /**
     * Volatile, so a scale written by one thread is visible to any other thread that reads it for
     * drawing or animation.
     */
    private volatile float scale = DEFAULT_ZOOM;
    private boolean resizing = false;
    private float resizeDelta = 0f;


    public FovManager(SphereRenderer sphere) {
        this.sphere = sphere;
    }


    public float getFov() {
        return this.fov;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void updateFov(boolean dualView) {
        // A square view counts as portrait.
        boolean isLandscape = (this.sphere.viewWidth>this.sphere.viewHeight)?true:false;
        if(!dualView && !isLandscape){
            this.fov = BASE_FOV;
        }else if (dualView && !isLandscape) {
            // Portrait dual view: fov is 60 divided by (2 minus 0.095 times the fractional part of
            // the aspect ratio); for 1080x1920 the ratio is about 1.778, so fov ≈ 60 / 1.926 ≈
            // 31.2.
            float aspectRatio = (float)Math.max(this.sphere.viewWidth, this.sphere.viewHeight) / Math.min(this.sphere.viewWidth, this.sphere.viewHeight);
            int quotient = (int) aspectRatio;
            float reminder = aspectRatio - quotient;
            this.fov = BASE_FOV / (1f-(reminder*0.095f) + 1f);
        } else {
            float aspectRatio = (float)Math.max(this.sphere.viewWidth, this.sphere.viewHeight) / Math.min(this.sphere.viewWidth, this.sphere.viewHeight);
            int quotient = (int) aspectRatio;
            float reminder = aspectRatio - quotient;
            // Landscape, mono or dual: for 1920x1080 this is 60 / (1.778 × (1 − 0.095 × 0.778)) ≈
            // 60 / 1.646 ≈ 36.4.
            this.fov = BASE_FOV / (aspectRatio*(1f-(reminder*0.095f)));
        }
    }

    public void setZoomScale(float scaleSize) {
        this.scale = scaleSize;
    }

    public boolean startResize() {
        boolean retVal = false;


        // A scale within epsilonLarge of 1 is snapped to 1 and no animation starts, so the caller
        // gets false.
        final float diff = Math.abs(1f - this.scale);

        if(Float.compare(diff, epsilonLarge)<0)
        {
            this.scale = 1f;
            this.resizeDelta = 0f;
            this.resizing = false;
            Logger.debug("Sphere", "error float calculation");
        }
        else
        {
            // Five equal steps: from scale 2.0 the step is 0.2, giving roughly 1.8, 1.6, 1.4, 1.2
            // and then 1.
            this.resizeDelta = diff / RESIZE_STEPS;

            Logger.debug("Sphere", "mResizeDelta = " + this.resizeDelta);
            this.resizing = true;
            retVal = true;
        }

        return retVal;
    }

    public void cancelResize() {
        this.resizing = false;
        this.resizeDelta = 0f;

    }

    public boolean updateResize() {
        // The step that reaches 1 zeroes resizeDelta but still returns true; the next call clears
        // resizing and returns false, so callers see one extra frame of true.
        if (this.resizing && (this.resizeDelta == 0f)) {
            this.resizing = false;
        }

        if (this.resizing) {
            if (Math.abs(1f - this.scale) <= epsilonSmall ) {
                this.scale = 1f;
                this.resizeDelta = 0f;
            } else {
                // Step towards 1; once a step would reach or pass 1 the scale snaps to 1
                float nextScale = 1f;
                if (this.scale < 1f) {
                    final float newScale = this.scale + this.resizeDelta;
                    if (newScale >= 1f) {
                        this.resizeDelta = 0f;
                    } else {
                        nextScale = newScale;
                    }
                } else if (this.scale > 1f) {
                    final float newScale = this.scale - this.resizeDelta;
                    if (newScale <= 1f) {
                        this.resizeDelta = 0f;
                    } else {
                        nextScale = newScale;
                    }
                }
                this.scale = nextScale;
            }
        }
        return this.resizing;
    }

    public float getScale() {
        return this.scale;
    }

}
