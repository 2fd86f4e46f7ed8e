/*
 * Immutable 3D coordinate that can write itself into a vertex float buffer.
 */
package com.lge.gallery.vr.viewer.data;

import android.util.Log;

import java.nio.FloatBuffer;

public class Point {
    private static final String TAG = "Vertex";

    public final float x;
    public final float y;
    public final float z;

    public Point(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Uses absolute puts at offset, offset+1 and offset+2, so the buffer position is left
     * unchanged.
     */
    public void fill(FloatBuffer vbb, int offset) {
        vbb.put(offset, x);
        vbb.put(offset + 1, y);
        vbb.put(offset + 2, z);
    }

    public void print() {
        Log.d(TAG, "x = " + x + ", y = " + y + ", z = " + z);
    }
}
