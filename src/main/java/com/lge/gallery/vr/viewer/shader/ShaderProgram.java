/*
 * Builds and links a GL program from the vertex and fragment shaders that subclasses create, and
 * keeps both shader objects so callers can read attribute indices and uniform locations.
 * createProgram must run on the GL thread first; until then the shader getters return null,
 * programId is 0 and useProgram does nothing.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;
import android.util.Log;

public abstract class ShaderProgram {
    private static final String TAG = "Program";
    private int programId;
    private VertexShaderBase vertexShader;
    private Uniforms fragmentShader;

    protected abstract VertexShaderBase createVertexShader();
    protected abstract Uniforms createFragmentShader();

    /**
     * Attribute locations only take effect if bound before glLinkProgram, and uniform locations
     * exist only after linking, so the order of steps here must stay as it is.
     */
    public final int createProgram() {
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            vertexShader = createVertexShader();
            GLES20.glAttachShader(program, vertexShader.getShaderId());

            // If the fragment shader fails to compile, the vertex shader and the program are
            // deleted before the exception propagates.
            try {
                fragmentShader = createFragmentShader();
            } catch (RuntimeException e) {
                GLES20.glDeleteShader(vertexShader.getShaderId());
                GLES20.glDeleteProgram(program);
                throw e;
            }
            GLES20.glAttachShader(program, fragmentShader.getShaderId());
            vertexShader.bindAttributes(program);
            fragmentShader.bindAttributes(program);

            GLES20.glLinkProgram(program);
            vertexShader.getUniformLocations(program);
            fragmentShader.getUniformLocations(program);

            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.w(TAG, "link program error");
                GLES20.glDeleteProgram(program);
                program = 0;
            }
            // Deleting attached shaders only flags them; GL frees them when the program is
            // deleted.
            GLES20.glDeleteShader(vertexShader.getShaderId());
            GLES20.glDeleteShader(fragmentShader.getShaderId());
        }
        // Both a failed glCreateProgram and a failed link leave 0 here and throw.
        programId = program;

        if (programId == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return programId;
    }

    public void useProgram() {
        if (programId > 0) {
            GLES20.glUseProgram(programId);
        }
    }

    public VertexShaderBase getVertexShader() {
        return vertexShader;
    }

    public Uniforms getFragmentShader() {
        return fragmentShader;
    }

    public int getProgramId() {
        return this.programId;
    }
}
