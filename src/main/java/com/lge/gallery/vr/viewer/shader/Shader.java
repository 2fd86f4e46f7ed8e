/*
 * Base class for one compiled GLSL shader. The constructor compiles the source at once, so it
 * needs a current GL context. Subclasses bind attribute locations before linking and read uniform
 * locations after linking; ShaderProgram calls the two in that order.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;

public abstract class Shader {
    /**
     * Used by subclasses to end GLSL statements.
     */
    protected static final String statementEnd = ";\n";
    private int shaderId;

    public Shader(ShaderType glShaderType, String shaderSource) {
        shaderId = compileShader(glShaderType, shaderSource);
    }

    /**
     * A zero id from glCreateShader and a failed compile both end in an exception, so a
     * constructed Shader holds a nonzero id.
     */
    private int compileShader(ShaderType shaderType, String shaderSource) {
        int shaderId = GLES20.glCreateShader(shaderType.getGlType());
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, shaderSource);

            GLES20.glCompileShader(shaderId);

            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        this.shaderId = shaderId;
        if (shaderId == 0) {
            throw new RuntimeException("Error creating vertex shader.");
        }
        return shaderId;
    }

    public abstract void bindAttributes(int programId);

    public abstract void getUniformLocations(int programId);

    public int getShaderId() {
        return shaderId;
    }
}
