/*
 * Abstract base for a drawable mesh. Subclasses fill the vertex and texture-coordinate buffers in
 * createModel, prepare a texture in createTexture, and render in draw with the program held in
 * mShader. VertexUnitItem and TextureUnitItem each hold one position (3 floats) or one UV pair (2
 * floats), and their data arrays are what get copied into the float buffers.
 */
package com.lge.vrplayer.opengl.model;

import android.content.Context;

import com.lge.vrplayer.opengl.model.shader.Shader;

import java.nio.FloatBuffer;

public abstract class Model {

    protected static final int COORDS_PER_VERTEX = 3;
    protected static final int COORDS_PER_UV = 2;
    protected Context mCtx;
    protected Shader mShader;
    protected FloatBuffer mVertexBuffer;
    protected FloatBuffer mTextureBuffer;
    /**
     * Counts vertices, not floats, and is passed as the vertex count to the draw call.
     */
    protected int mVertexCount;

    Model(Context ctx) {
        mCtx = ctx;
    }

    protected abstract void createModel();

    protected abstract void createTexture();

    public abstract int getTextureId();

    public abstract void draw(float[] modelViewProjectionMatrix, float[] stMartix, float[] vpMatix, float scale);

    protected static class VertexUnitItem {
        float[] data;
        float x;
        float y;
        float z;

        public VertexUnitItem(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
            // Built once here; assigning x, y or z later does not change data.
            data = new float[] {
                      this.x, this.y, this.z
                };
        }

        public float[] getData() {
            return data;
        }

        public int getDataSize() {
            return data.length;
        }
    }

    protected static class TextureUnitItem {
        float u;
        float v;
        float[] data;

        public TextureUnitItem(float u, float v) {
            this.u = u;
            this.v = v;
            data = new float[] {
                      this.u, this.v
                };
        }

        public float[] getData() {
            return data;
        }

        public int getDataSize() {
            return data.length;
        }
    }

}
