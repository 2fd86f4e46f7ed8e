package com.lge.camera.model;

// This class represents the coordinates of a point in three-dimensional space.
public class Vector3 {

    float x, y, z;

    // Array of the three coordinates.
    float[] coords;

    /**
     * Creates and initializes a vector.
     *
     * @param x
     * @param y
     * @param z
     */
    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // coords is filled once here; later changes to x, y or z do not reach it.
        this.coords = new float[]{this.x, this.y, this.z};
    }

    /**
     * Returns the vector as an array of size 3
     *
     * @return vector coordinates.
     */
    public float[] getCoords() {
        // Returns the internal array itself, so writing to it changes what this vector reports.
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
