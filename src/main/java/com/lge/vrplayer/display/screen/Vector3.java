/*
 * Holds a 3D float triple both as fields and as an array.
 */
package com.lge.vrplayer.display.screen;

public class Vector3 {
    float x;
    float y;
    float z;
    float[] values;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;

        // The array is fixed at construction, and toArray returns this array itself.
        values = new float[]{x, y, z};
    }

    public float[] toArray() {
        return values;
    }

    public int size() {
        return values.length;
    }
}
