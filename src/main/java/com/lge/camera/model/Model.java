/*
 * Abstract base for a textured mesh drawn with GLES20: a subclass fills vertexBuffer and
 * textureBuffer with vertexCount vertices, sets up its ShaderProgram and texture, and draw renders
 * them with the given matrices.
 */
package com.lge.camera.model;

import android.content.Context;

import com.lge.camera.gl.shader.ShaderProgram;

import java.nio.FloatBuffer;

public abstract class Model {
    protected static final int COORDS_PER_TEXTURE = 2;
    protected static final int COORDS_PER_VERTEX = 3;

    protected Context context;
    protected ShaderProgram program;
    protected int vertexCount;
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureBuffer;

    Model(Context context) {
        this.context = context;
    }

    protected abstract void createBuffers();

    public abstract void draw(float[] rotMatrix, float[] stMatrix, float[] mvpMatrix, float additionalScale);

    abstract public int getTextureId();

    protected abstract void createTexture();
}
