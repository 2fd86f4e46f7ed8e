/*
 * Draws two layers, with the top one (index 1) growing from a centered inset rectangle to its
 * captured full bounds over a set time, on top of the bottom layer (index 0). startAnimation
 * stores the duration, captures layer 1's bounds and arms the state. On the first frame draw
 * starts the clock, and it requests each further frame through invalidateSelf. Once time runs out
 * it draws only layer 1 at full bounds and stays in the done state. With fewer than two non-null
 * layers nothing is drawn.
 */
package com.lge.camera.components;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

public class CrossfadeDrawable extends LayerDrawable implements Drawable.Callback {
    private static final int STATE_DONE = 2;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_START = 0;
    private int duration;
    private int halfWidth;
    private int width;
    private Drawable[] layers;
    private Rect bounds = null;
    /**
     * Starts at 2 (STATE_DONE), so until startAnimation is called draw shows only layer 1 at its
     * captured bounds; the switch in draw tests these same literal values.
     */
    private int state = 2;
    /**
     * Uptime in milliseconds, recorded on the first frame after startAnimation rather than in
     * startAnimation itself.
     */
    private long startTime;

    public CrossfadeDrawable(Drawable[] layers2) {
        super(layers2);
        this.layers = layers2;
    }

    private Rect interpolateBounds(float progress, Rect target) {
        if (target == null) {
            return null;
        }
        // The inset shrinks linearly with progress: for width 200 and halfWidth 100 it is (200 -
        // 100) / 2 = 50 at progress 0, 25 at 0.5 and 0 at 1. The same inset is also applied top
        // and bottom, so it depends on width only.
        float expansionSize = (((float) this.width) - (((float) this.halfWidth) + (((float) this.halfWidth) * progress))) / 2.0f;
        // At no inset the captured full bounds are returned in place of the adjusted copy.
        if (expansionSize <= 0.0f) {
            return this.bounds;
        }
        target.left = (int) (((float) target.left) + expansionSize);
        target.top = (int) (((float) target.top) + expansionSize);
        target.right = (int) (((float) target.right) - expansionSize);
        target.bottom = (int) (((float) target.bottom) - expansionSize);
        return target;
    }

    private void captureBounds() {
        // These bounds stay fixed for the whole animation and for later done frames; bounds set on
        // layer 1 afterwards are only picked up by another startAnimation.
        this.bounds = this.layers[1].copyBounds();
        this.width = this.bounds.right - this.bounds.left;
        // Integer half, so an odd width drops its remainder.
        this.halfWidth = this.width / 2;
        this.bounds = this.layers[1].copyBounds();
    }

    private boolean hasBothLayers() {
        return this.layers.length >= 2 && this.layers[0] != null && this.layers[1] != null;
    }

    public void startAnimation(int duration2) {
        this.duration = duration2;
        // State 0 makes the next draw record the start time and switch to running.
        this.state = 0;
        captureBounds();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect targetRect;
        if (hasBothLayers()) {
            if (this.bounds == null) {
                captureBounds();
            }
            Rect boundsCopy = new Rect(this.bounds);
            float timeStamp = 1.0f;
            boolean done = false;
            switch (this.state) {
                case 0:
                    // The clock starts at the first drawn frame, so any delay before that frame is
                    // not counted.
                    this.startTime = SystemClock.uptimeMillis();
                    this.state = 1;
                    targetRect = interpolateBounds(0.0f, boundsCopy);
                    break;
                case 1:
                    // A negative start time skips this case and falls through to the done handling
                    // below.
                    if (this.startTime >= 0) {
                        // Progress as a fraction of the duration, for example 150 ms elapsed of
                        // 300 gives 0.5.
                        timeStamp = ((float) (SystemClock.uptimeMillis() - this.startTime)) / ((float) this.duration);
                        if (timeStamp >= 1.0f) {
                            done = true;
                        }
                        targetRect = interpolateBounds(Math.min(timeStamp, 1.0f), boundsCopy);
                        break;
                    }
                case 2:
                    done = true;
                // Reached from case 2 and from the case 1 fall-through; either way the target is
                // the full bounds.
                default:
                    targetRect = boundsCopy;
                    break;
            }
            if (done) {
                // Final frame: only layer 1 at its full captured bounds. Layer 0 is not drawn and
                // no invalidation is requested, which ends the frame loop.
                this.layers[1].setBounds(this.bounds);
                this.layers[1].draw(canvas);
                this.state = 2;
                return;
            }
            // While the animation runs, the bottom layer is drawn first so the growing top layer
            // covers it.
            this.layers[0].draw(canvas);
            Drawable currentFrame = this.layers[1];
            currentFrame.setBounds(targetRect);
            currentFrame.draw(canvas);
            if (!done) {
                // Schedules the next frame; the loop repeats until progress reaches 1.
                invalidateSelf();
            }
        }
    }
}
