/*
 * Uploads Android bitmaps as OpenGL ES 2.0 textures, first shrinking any bitmap whose longer side
 * exceeds the GL maximum texture size. It also builds native-ordered float buffers, re-uploads
 * bitmaps into existing textures and turns pending GL errors into exceptions. The maximum size is
 * read from the GL context once and then cached in a static field, so the first call that needs it
 * must run on a thread with a current context.
 */
package com.lge.gallery.vr.viewer.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlHelper {
    private static final String TAG = "GLHelper";

    /**
     * Cached GL_MAX_TEXTURE_SIZE, where 0 means not yet queried; once set it is reused for every
     * later context.
     */
    private static int maxTextureSize = 0;

    public static int getMaxTextureSize() {
        if (maxTextureSize > 0) {
            return maxTextureSize;
        }

        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        Log.d(TAG, "Max side : " + maxSize[0]);

        maxTextureSize = maxSize[0];

        return maxTextureSize;
    }

    public static int loadTexture(Bitmap b) {
        return loadTextureRecycling(b, false);
    }

    /**
     * Returns a new GL_TEXTURE_2D id with clamp-to-edge wrapping, nearest minification and linear
     * magnification, uploading mip level 0 only. With recycling true the caller's bitmap is
     * recycled afterwards and must not be used again; loadTexture passes false.
     */
    public static int loadTextureRecycling(Bitmap b, boolean recycling) {
        int[] textureIds = new int[1];
        Bitmap fitted = fitToMaxSize(b);

        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, fitted, 0);

        // release the scaled copy, if one was made
        if (fitted != null && fitted != b) {
            fitted.recycle();
        }

        if (recycling) {
            b.recycle();
        }

        return textureIds[0];
    }

    public static FloatBuffer createFloatBuffer(float[] vector) {
        // Four bytes per float in native byte order, so 9 floats take 36 bytes; the rewind lets GL
        // read from the first element.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vector.length * 4);

        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = vbb.asFloatBuffer();

        fb.put(vector);
        fb.position(0);

        return fb;
    }

    /**
     * Leaves unit 0 active and the texture bound, and keeps the filtering set when the texture was
     * created.
     */
    public static void updateTexture(int textureId, Bitmap bitmap) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public static void checkGlError(String op) {
        int error;
        // Throws on the first error read, so any further queued errors stay for the next check.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Returns null for a null or recycled bitmap, b itself when it fits, else a copy whose longer
     * side equals the maximum; for example 8192x4096 with a 4096 maximum becomes 4096x2048.
     */
    private static Bitmap fitToMaxSize(Bitmap b) {
        if (b == null || b.isRecycled()) {
            return null;
        }

        // resize
        int maxSize = getMaxTextureSize();
        int currentSize = Math.max(b.getWidth(), b.getHeight());

        if (maxSize < currentSize) {
            b = BitmapUtils.scaleBitmap(b, maxSize);
        }

        return b;
    }
}
