package com.lge.gallery.util;

/**
 * Smooths one axis of a touch gesture (x, y or the pinch scale). values[0] is the smoothed value,
 * values[1] the last raw input and values[2] the smoothed value before the last update. Each
 * update moves the smoothed value part of the way toward the input; a cross-axis movement of
 * Float.MAX_VALUE means no smoothing, so the value follows the input.
 */
public class GestureAxis {
    public final float[] values = new float[3];
    public boolean scaleMode;

    public void start(float value) {
        values[0] = values[1] = values[2] = value;
    }

    public void reset() {
        values[2] = values[0] = values[1];
    }

    /** cross is the movement on the other axis: the more of it, the more this axis is damped. */
    public void update(float value, float cross) {
        float weight = 1f;
        if (cross != Float.MAX_VALUE) {
            float move = Math.abs(value - values[0]);
            weight = scaleMode ? 0.3f : 0.5f;
            if (Math.abs(cross) > move) weight *= 0.5f;
        }
        values[2] = values[0];
        values[1] = value;
        values[0] += (value - values[0]) * weight;
    }

    public float getValue() {
        return values[0];
    }

    public float getLastValue() {
        return values[2];
    }
}
