/*
 * Decodes a drawable resource at its own pixel size and uploads it as a 2D texture with linear
 * filtering into the GL context current on the calling thread. It returns the new texture name, or
 * 0 when decoding fails.
 */
package com.lge.camera.gl.model.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Loads a drawable into a GL texture of the current context; 0 when it cannot be read.
 */
public class TextureLoader {
    public static int loadTexture(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without this, decoding would scale the bitmap to the screen density, and the texture
        // would not keep the resource's pixel size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            return 0;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // ids[0] stays 0 when no name was generated, so nothing is bound or uploaded and 0 is
        // returned.
        if (ids[0] != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        // texImage2D has already copied the pixels into GL, so the bitmap is freed at once, even
        // when no texture was made.
        bitmap.recycle();
        return ids[0];
    }
}
