/*
 * Maps each shader stage to the GLES20 constant passed to glCreateShader.
 */
package com.lge.gallery.vr.viewer.shader;

import android.opengl.GLES20;

public enum ShaderType {
    VERTEX(GLES20.GL_VERTEX_SHADER), FRAGMENT(GLES20.GL_FRAGMENT_SHADER);

    private final int glType;

    private ShaderType(int type) {
        this.glType = type;
    }

    public int getGlType() { return glType; }
}
