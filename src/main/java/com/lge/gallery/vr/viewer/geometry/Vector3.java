/*
 * Mutable three-component float vector with in-place normalisation, dot product and length.
 */
package com.lge.gallery.vr.viewer.geometry;

public class Vector3 {
    public float valueX;
    public float valueY;
    public float valueZ;

    public Vector3(float _x, float _y, float _z) {
        valueX = _x;
        valueY = _y;
        valueZ = _z;
    }

    /**
     * Divides each component by the length in place and returns the length from before the
     * division; a zero vector is left unchanged and 0 is returned.
     */
    public final float normalize() {
        final float length = length();
        if (length != 0) {
            valueX /= length;
            valueY /= length;
            valueZ /= length;
        }
        return length;
    }

    public final float dot(Vector3 v) {
        return valueX * v.valueX + valueY * v.valueY + valueZ
                * v.valueZ;
    }

    public final float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    public final float lengthSquared() {
        return valueX * valueX + valueY * valueY + valueZ * valueZ;
    }
}
