/*
 * Builds a linked GL program from vertex and fragment source text when constructed, and stores its
 * name in programHandle. The constructor calls createProgram, which compiles each source through
 * compileShader, links the two and releases the shader objects. Each failure path logs and yields
 * 0 instead of throwing, so callers test programHandle against 0. GL calls act on the context
 * current on the calling thread, so construction must happen on that thread.
 */
package com.lge.camera.gl.shader;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.lge.camera.util.CameraLog;

public class ShaderProgram extends GLES20 {
    private static final String LOG_TAG = "Shader";
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int alphaHandle;
    public int sizeHandle;
    public int colorHandle;
    public int mvpHandle;
    public int programHandle;

    /**
     * Returns 0 when the source is null or empty, when glCreateShader fails, or when compilation
     * fails. A shader that fails to compile is deleted here, so the caller only ever receives a
     * successfully compiled shader.
     */
    int compileShader(int type, String code) {
        int shader = 0;
        int[] compiled = new int[1];

        if (TextUtils.isEmpty(code)) {
            CameraLog.debug(LOG_TAG, "shader is 0");
        } else {
            shader = GLES20.glCreateShader(type);
            if (shader == 0) {
                CameraLog.debug(LOG_TAG, "shader is 0");
            } else {
                GLES20.glShaderSource(shader, code);
                GLES20.glCompileShader(shader);
                // The compile result lands in compiled[0], and the info log read below carries the
                // compiler's message.
                GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
                if (compiled[0] == 0) {
                    CameraLog.debug(LOG_TAG, "compile is 0");
                    CameraLog.error(LOG_TAG, "Shader code compile result : " + glGetShaderInfoLog(shader));
                    GLES20.glDeleteShader(shader);
                    shader = 0;
                } else {
                    CameraLog.debug(LOG_TAG, "loadShader shader = " + shader);
                }
            }
        }
        return shader;
    }

    public ShaderProgram(String vertex_shader, String fragment_shader) {
        this.programHandle = createProgram(vertex_shader, fragment_shader);
    }

    /**
     * The vertex source is compiled first, and the fragment source only if that succeeded. When
     * the fragment fails, the already compiled vertex shader is deleted before 0 is returned.
     */
    int createProgram(String vertexSource, String fragmentSource) {
        int program = 0;
        int[] linkStatus = new int[1];
        int vShader = compileShader(35633, vertexSource);
        if (vShader == 0) {
            CameraLog.debug(LOG_TAG, "vShader is 0");
        } else {
            int fShader = compileShader(35632, fragmentSource);
            if (fShader == 0) {
                CameraLog.debug(LOG_TAG, "fShader is 0");
                GLES20.glDeleteShader(vShader);
            } else {
                program = GLES20.glCreateProgram();
                if (program == 0) {
                    CameraLog.debug(LOG_TAG, "program is 0");
                } else {
                    GLES20.glAttachShader(program, vShader);
                    GLES20.glAttachShader(program, fShader);
                    GLES20.glLinkProgram(program);
                    GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                    if (linkStatus[0] == 0) {
                        CameraLog.debug(LOG_TAG, "link is 0");
                        // A failed link releases the program and both shaders, so nothing from
                        // this attempt is left behind.
                        GLES20.glDeleteProgram(program);
                        GLES20.glDeleteShader(vShader);
                        GLES20.glDeleteShader(fShader);
                        program = 0;
                    } else {
                        // The shaders are deleted once linking is done. Deleting an
                        // attached shader only flags it, and GL frees it when the program is
                        // deleted.
                        GLES20.glDeleteShader(vShader);
                        GLES20.glDeleteShader(fShader);
                    }
                }
            }
        }
        return program;
    }
}
