/*
 * Compiles a vertex and a fragment shader from source text and links them into an OpenGL ES 2.0
 * program, whose id is stored in programId. The constructor does all the work through
 * createProgram, which calls compileShader twice. Any failed step logs, deletes what was already
 * created and yields 0, so programId is 0 on failure. Extending GLES20 only lets the static GL
 * calls be written unqualified. As with any GL call, construction must run on a thread whose GL
 * context is current.
 */
package com.lge.vrplayer.graphics.shader;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.lge.vrplayer.util.Logger;

public class ShaderProgram extends GLES20 {
    private static final String TAG = "Shader";
    public int programId;
    public int positionHandle;
    public int colorHandle;
    public int normalHandle;
    public int texCoordHandle;
    public int samplerHandle;
    public int textureHandle;
    public int mvpMatrixHandle;

    public ShaderProgram(final String vertexShaderCode, final String fragmentShaderCode) {
        programId = createProgram(vertexShaderCode, fragmentShaderCode);
    }

    /**
     * Returns a shader object id, or 0 in three cases: the source is null or empty (checked before
     * any GL call), glCreateShader fails, or compilation fails. In the last case the info log is
     * logged and the shader is deleted, so no object is left behind.
     */
    int compileShader(int type, String shaderCode) {
        int shader = 0;
        int[] compiled = new int[1];
        if (TextUtils.isEmpty(shaderCode)) {
            Logger.debug(TAG, "shader is 0");
            return shader;
        }
        shader = glCreateShader(type);
        if (shader != 0) {
            glShaderSource(shader, shaderCode);
            glCompileShader(shader);
            glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Logger.debug(TAG, "compile is 0");
                Logger.error(TAG, "Shader code compile result : " + glGetShaderInfoLog(shader));
                glDeleteShader(shader);
                shader = 0;
            } else {
                Logger.debug(TAG, "loadShader shader = " + shader);
            }
        } else {
            Logger.debug(TAG, "shader is 0");
        }
        return shader;
    }

    /**
     * Each failure path deletes exactly the objects created so far and returns 0, so the caller
     * never has to clean up after a 0 result.
     */
    int createProgram(final String vertexShaderCode, final String fragmentShaderCode) {
        int vShader = compileShader(GL_VERTEX_SHADER, vertexShaderCode);
        if (vShader == 0) {
            Logger.debug(TAG, "vShader is 0");
            return 0;
        }

        int fShader = compileShader(GL_FRAGMENT_SHADER, fragmentShaderCode);
        if (fShader == 0) {
            Logger.debug(TAG, "fShader is 0");
            glDeleteShader(vShader);
            return 0;
        }

        int program = glCreateProgram();
        if (program == 0) {
            Logger.debug(TAG, "program is 0");
            glDeleteShader(vShader);
            glDeleteShader(fShader);
            return 0;
        }

        glAttachShader(program, vShader);
        glAttachShader(program, fShader);
        glLinkProgram(program);

        final int[] linkStatus = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            Logger.debug(TAG, "link is 0");
            glDeleteProgram(program);
            glDeleteShader(vShader);
            glDeleteShader(fShader);
            return 0;
        }

        // The shaders are deleted after a successful link; while they are attached GL only flags
        // them, and frees them once the program itself is deleted.
        glDeleteShader(vShader);
        glDeleteShader(fShader);
        return program;
    }
}
