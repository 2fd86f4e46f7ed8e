/*
 * Holds a 2D float pair as fields and as an array.
 */
package com.lge.vrplayer.display.screen;

public class Vector2 {
    float x;
    float y;
    float[] values;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
        // The array is a snapshot; later writes to x or y leave it unchanged.
        values = new float[]{x, y};
    }

    public float[] toArray() {
        return values;
    }

    public int size() {
        return values.length;
    }
}
