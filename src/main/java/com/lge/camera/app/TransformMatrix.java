/*
 * Holds one global 2D transform in static fields and builds a 4x4 OpenGL matrix from it on demand.
 * Setters mark the cached matrix stale, and getMatrix rebuilds it only then, returning the same
 * shared array every time.
 */
package com.lge.camera.app;

import android.opengl.Matrix;

public class TransformMatrix {
    private static float rotation;
    private static float scaleX = 1.0f;
    private static float scaleY = 1.0f;
    private static float translateX;
    private static float translateY;
    // false means the cached matrix must be rebuilt before use
    private static boolean matrixDirty;
    private static float[] matrix = new float[16];
    public static float getScaleX() {
        return scaleX;
    }

    /**
     * Brings the angle into the range -360 to 360, exclusive, while keeping its sign: 725 becomes
     * 5 and -400 becomes -40.
     */
    public static void setRotation(float d) {
        while (d >= 360.0f) {
            d -= 360.0f;
        }
        while (d <= -360.0f) {
            d += 360.0f;
        }
        rotation = d;
        matrixDirty = false;
    }

    /**
     * Adds to the current scale rather than replacing it: starting from 1, scale(0.5f, 0f) gives
     * 1.5 on x.
     */
    public static void scale(float x, float y) {
        scaleX += x;
        scaleY += y;
        matrixDirty = false;
    }

    public static float getScaleY() {
        return scaleY;
    }
    /**
     * Offsets also accumulate across calls.
     */
    public static void translate(float x, float y) {
        translateX += x;
        translateY += y;
        matrixDirty = false;
    }

    public static float getRotation() {
        return rotation;
    }

    public static float getTranslateX() {
        return translateX;
    }

    public static float getTranslateY() {
        return translateY;
    }

    public static float[] getMatrix() {
        if (!matrixDirty) {
            updateMatrix();
        }
        return matrix;
    }

    private static void updateMatrix() {
        // translateM, rotateM and scaleM each post-multiply, so a vertex is scaled first, then
        // rotated about z, then translated.
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, translateX, translateY, 0.0f);
        if (rotation != 0.0f) {
            Matrix.rotateM(matrix, 0, rotation, 0.0f, 0.0f, 1.0f);
        }
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1.0f);
        matrixDirty = true;
    }
}
