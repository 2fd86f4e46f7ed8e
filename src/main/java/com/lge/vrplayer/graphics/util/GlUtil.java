/*
 * Two static GL helpers: one loads a raw resource as text, such as shader source, and the other
 * turns a pending GL error into an exception.
 */
package com.lge.vrplayer.graphics.util;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlUtil {
    public static final String TAG = "VideoGLUtils";

    /**
     * Reads line by line with the platform default charset and appends '\n' after every line, so
     * line endings become '\n' and any non-empty result ends with one. A missing or unreadable
     * resource becomes a RuntimeException, and try-with-resources closes the stream.
     */
    public static String readRawResource(Context context, int resId) {
        StringBuilder out = new StringBuilder();

        Resources res = context.getResources();
        try (InputStream is = res.openRawResource(resId)) {

            String str;
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader in = new BufferedReader(inputStreamReader);

            while(true) {
                str = in.readLine();
                if(str == null) {
                    break;
                }
                out.append(str);
                out.append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource: " + resId, e);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Resource not found: " + resId, e);
        }

        return out.toString();
    }

    /**
     * Reads only one error flag per call; a non-zero flag is logged and then thrown, with op as
     * the message prefix.
     */
    public static void checkGlError(String op) {
        int error=0;
        if ((error=GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

}
