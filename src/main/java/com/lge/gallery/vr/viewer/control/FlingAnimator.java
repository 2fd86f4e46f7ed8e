package com.lge.gallery.vr.viewer.control;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates a value from a start to an end value over a fixed duration.
 */
class FlingAnimator {

    /**
     * Sentinel start time meaning no animation is running.
     */
    static final long NO_TIME = -1;

    private static final long DURATION_MS = 250;

    private TimeInterpolator interpolator;

    private long startTime;

    private float startValue;
    private float endValue;
    private float currentValue;

    FlingAnimator() {
        startTime = NO_TIME;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Returns the eased value for time now, or -1 when idle or when less than 1.5 percent of the
     * 250 ms has passed. Example: 125 ms after start the percent is 0.5, the accelerate-decelerate
     * curve gives 0.5, so the result lies halfway between start and end values.
     */
    float getValue(long now) {
        float result = -1;
        if(startTime != NO_TIME){
            // Compute the percent.
            float percent = (now - startTime) / (float) DURATION_MS;
            // Reaching the end, or a time before the start, returns the end value once and marks
            // the animator idle.
            if(Float.compare(percent, 0) < 0 || Float.compare(percent, 1) >= 0) {
                // Finished animation.
                startTime = NO_TIME;
                result = endValue;
            } else if (Float.compare(percent, 0.015f) >= 0){
                float delta = endValue - startValue;
                currentValue = startValue + interpolator.getInterpolation(percent) * delta;
                result = currentValue;
            }
        }
        return result;
    }

    void reset() {
        startTime = NO_TIME;
        startValue = 0;
        endValue = 0;
    }

    void start(float startValue, float endValue, long startTime) {
        this.startTime = startTime;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    boolean isRunning() {
        return startTime != NO_TIME;
    }
}
