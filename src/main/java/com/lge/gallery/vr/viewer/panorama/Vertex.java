/*
 * Immutable 3D position that can log itself or write its three floats into a FloatBuffer.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.util.Log;

import java.nio.FloatBuffer;

public class Vertex {
    private static final String TAG = "Vertex";

    public final float posX;
    public final float posY;
    public final float posZ;

    public Vertex(float x, float y, float z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void logPosition() {
        Log.d(TAG, "x = " + posX + ", y = " + posY + ", z = " + posZ);
    }

    /**
     * Uses absolute puts, so the buffer's position is unchanged; index counts floats, not
     * vertices, and needs three free slots.
     */
    public void writeTo(FloatBuffer buffer, int index) {
        buffer.put(index + 0, posX);
        buffer.put(index + 1, posY);
        buffer.put(index + 2, posZ);
    }

}
