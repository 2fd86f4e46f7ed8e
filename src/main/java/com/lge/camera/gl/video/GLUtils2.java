/*
 * Static helpers for the video GL code: one reads a raw resource as text, the other turns a
 * pending GL error into an exception.
 */
package com.lge.camera.gl.video;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GLUtils2 {
    public static final String LOG_TAG = "VideoGLUtils";

    /**
     * Adds '\n' after every line, so "a\r\nb" reads as "a\nb\n" and an empty resource as "". Both
     * an I/O failure and an unknown id are rethrown unchecked, with the id in the message.
     */
    public static String readRawResource(Context context, int resId) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId)))) {
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource: " + resId, e);
        } catch (Resources.NotFoundException nfe) {
            throw new RuntimeException("Resource not found: " + resId, nfe);
        }
    }

    /**
     * glGetError returns one pending error and clears it. Any nonzero code is logged and thrown,
     * with op as a prefix to name the failing step.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != 0) {
            Log.e(LOG_TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
