package com.lge.camera.model;

public class Vector2 {
    // Array of the two coordinates.
    float[] coords;

    float x, y;

    /**
     * @param x
     * @param y
     */
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
        // coords is filled once here; later changes to x or y do not reach it.
        this.coords = new float[]{this.x, this.y};
    }

    /**
     * Returns the coordinate array of size 2.
     *
     * @return the coordinate array of the vector.
     */
    public float[] getCoords() {
        // Returns the internal array, so writes to it change this vector.
        return coords;
    }

    /**
     * Returns the size of the vector.
     *
     * @return the size of the vector.
     */
    public int size() {
        return coords.length;
    }
}
