/*
 * Compiles a vertex shader and a fragment shader from source strings and links them into a GL ES
 * 2.0 program whose handle is stored in id. The constructor calls loadProgram, which calls
 * loadShader once for each stage. Each step returns 0 on failure and frees the GL objects created
 * so far, so any failure ends with id equal to 0 and no shader left behind. Every call goes
 * through GLES20 and needs a current GL context on the calling thread.
 */
package com.lge.vrplayer.opengl.model.shader;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.lge.vrplayer.util.VLog;

/**
 * Subclassing GLES20 lets its static GL calls be written without a class prefix.
 */
public class Shader extends GLES20 {
    private static final String TAG = "Shader";

    int loadShader(int type, String shaderCode) {
        int shader = 0;
        int[] compile = new int[1];

        // The do/while(false) block lets each failure break straight to the single return, with
        // shader still 0 or reset to 0.
        do {
            if (TextUtils.isEmpty(shaderCode)) {
                VLog.d(TAG, "shader is 0");
                break;
            }

            shader = glCreateShader(type);
            if (shader == 0) {
                VLog.d(TAG, "shader is 0");
                break;
            }

            // set source on the shader and compile it
            glShaderSource(shader, shaderCode);
            glCompileShader(shader);

            glGetShaderiv(shader, GL_COMPILE_STATUS, compile, 0);
            if (compile[0] == 0) {
                VLog.d(TAG, "compile is 0");
                String result = glGetShaderInfoLog(shader);
                VLog.e(TAG, "Shader code compile result : " + result);
                glDeleteShader(shader);
                shader = 0;
                break;
            } else {
                VLog.d(TAG, "loadShader shader = " + shader);
            }

        } while (false);

        return shader;
    }

    int loadProgram(String vsSource, String fsSource) {

        int program = 0;
        int[] link = new int[1];

        do {
            // load the shaders
            int vShader = loadShader(GL_VERTEX_SHADER, vsSource);
            if (vShader == 0) {
                VLog.d(TAG, "vShader is 0");
                break;
            }

            int fShader = loadShader(GL_FRAGMENT_SHADER, fsSource);
            if (fShader == 0) {
                VLog.d(TAG, "fShader is 0");
                // The vertex shader has already compiled, so it is freed here before giving up.
                glDeleteShader(vShader);
                break;
            }

            program = glCreateProgram();
            if (program != 0) {
                // Bind the vertex shader to the program
                glAttachShader(program, vShader);

                // Bind the fragment shader to the program
                glAttachShader(program, fShader);

                // link the two shaders together into a program
                glLinkProgram(program);

                // get the result of the linking
                glGetProgramiv(program, GL_LINK_STATUS, link, 0);
                if (link[0] == 0) {
                    VLog.d(TAG, "link is 0");
                    glDeleteProgram(program);
                    glDeleteShader(vShader);
                    glDeleteShader(fShader);
                    program = 0;
                } else {
                    // After a successful link the shaders are only flagged for deletion; GL frees
                    // them once the program is deleted or they are detached.
                    glDeleteShader(vShader);
                    glDeleteShader(fShader);
                }
            } else {
                VLog.d(TAG, "program is 0");
                glDeleteShader(vShader);
                glDeleteShader(fShader);
            }
        } while (false);

        return program;
    }

    /**
     * Holds 0 when loading or linking failed.
     */
    public int id;
    public int iVPMat;
    public int iRotMat;
    public int iSTMat;
    public int iScale;
    public int iVtxCoord;
    public int iTexCoord;

    public Shader(String vs, String fs) {
        id = loadProgram(vs, fs);
    }
}
