/*
 * Builds a unit sphere as a flat triangle list with equirectangular texture coordinates and draws
 * it sampling an external OES texture. The constructor loads the shader sources, builds the mesh
 * and texture, looks up attribute and uniform locations, and sets depth testing and culling, so it
 * needs a current GL context on the calling thread. draw then binds the program, uploads the three
 * matrices and the scale, points the two attributes at the buffers and draws mVertexCount
 * vertices.
 */
package com.lge.vrplayer.opengl.model;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.lge.vrplayer.R;
import com.lge.vrplayer.opengl.model.shader.Shader;
import com.lge.vrplayer.opengl.util.VideoGLUtils;
import com.lge.vrplayer.util.VLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

class Sphere extends Model {
    private static final String TAG = "Sphere";
    private int[] mSphereTextureId = new int[1];
    /**
     * GL_TEXTURE_EXTERNAL_OES from the OES_EGL_image_external extension, which GLES20 does not
     * define.
     */
    private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    Sphere(Context ctx) {
        super(ctx);
        String vertexShader = VideoGLUtils.readTextFileFromResource(mCtx, R.raw.vertex_shader);
        String fragmentShader = VideoGLUtils.readTextFileFromResource(mCtx, R.raw.fragment_shader);
        mShader = new Shader(vertexShader, fragmentShader);
        if (mShader.id == 0) {
            VLog.d(TAG, "shader id is 0");
        }
        createModel();
        createTexture();
        mShader.iVtxCoord = GLES20.glGetAttribLocation(mShader.id, "vPosition");
        mShader.iTexCoord = GLES20.glGetAttribLocation(mShader.id,
            "inputTextureCoordinate");
        mShader.iSTMat = GLES20.glGetUniformLocation(mShader.id, "uSTMatrix");
        mShader.iRotMat = GLES20.glGetUniformLocation(mShader.id, "uRotMatrix");
        mShader.iVPMat = GLES20.glGetUniformLocation(mShader.id, "uVPMatrix");
        mShader.iScale = GLES20.glGetUniformLocation(mShader.id, "scale");
        VideoGLUtils.checkGlError("glGetAttribLocation");

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Seen from outside the sphere, the triangles from createModel wind counterclockwise, so
        // culling front faces keeps only the inner surface, which a viewer at the centre sees.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_FRONT);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public int getTextureId() {
        return mSphereTextureId[0];
    }

    @Override
    public void draw(float[] modelViewProjectionMatrix, float[] stMartix, float[] vpMatix, float scale) {
        GLES20.glUseProgram(mShader.id);
        GLES20.glUniform1f(mShader.iScale, scale);

        GLES20.glUniformMatrix4fv(mShader.iSTMat, 1, false, stMartix, 0);
        GLES20.glUniformMatrix4fv(mShader.iRotMat, 1, false, modelViewProjectionMatrix, 0);
        GLES20.glUniformMatrix4fv(mShader.iVPMat, 1, false, vpMatix, 0);

        // glVertexAttribPointer with a Buffer reads from its current position, so both buffers are
        // rewound before being attached.
        mVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(mShader.iVtxCoord, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(mShader.iVtxCoord);

        mTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(mShader.iTexCoord, COORDS_PER_UV, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(mShader.iTexCoord);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mVertexCount);
        // Blocks until the GPU has finished all submitted commands.
        GLES20.glFinish();
    }

    @Override
    protected void createModel() {
        // Degrees per step in latitude and longitude: 45 bands from -90 to 90 times 90 steps
        // around, with 6 vertices each, gives 24300 vertices.
        float slice = 4.0f;

        float[] v = new float[3];
        float[] tc = new float[2];

        ArrayList<VertexUnitItem> listVertex = new ArrayList<VertexUnitItem>();
        ArrayList<TextureUnitItem> listTexture = new ArrayList<TextureUnitItem>();
        for (float j = -90.0f; j < 90.0f; j += slice) {
            // p1 and p2 are the ring radii at the band's lower and upper latitudes, and y1 and y2
            // their heights.
            float p1 = (float) Math.cos(Math.toRadians(j));
            float p2 = (float) Math.cos(Math.toRadians(j + slice));
            float y1 = (float) Math.sin(Math.toRadians(j));
            float y2 = (float) Math.sin(Math.toRadians(j + slice));
            for (float k = 0; k < 360.0f; k += slice) {
                float x1 = (float) Math.cos(Math.toRadians(k));
                float z1 = -(float) Math.sin(Math.toRadians(k));
                float x2 = (float) Math.cos(Math.toRadians(k + slice));
                float z2 = -(float) Math.sin(Math.toRadians(k + slice));
                // Each quad becomes two triangles, (top k, bottom k, top k+slice) and (top
                // k+slice, bottom k, bottom k+slice), so vertex and UV entries stay in matching
                // order.
                v[0] = p2 * x1;
                v[1] = y2;
                v[2] = p2 * z1;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                // u = 1 - k/360 falls as longitude grows, and v = (90 + latitude)/180 maps -90..90
                // to 0..1, e.g. k = 90 and j = -90 give a top vertex at u 0.75 and v 4/180, about
                // 0.022.
                tc[0] = 1.0f - (k / 360.0f);
                tc[1] = ((90.0f + j + slice) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));

                v[0] = p1 * x1;
                v[1] = y1;
                v[2] = p1 * z1;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                tc[0] = 1.0f - (k / 360.0f);
                tc[1] = ((90.0f + j) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));

                v[0] = p2 * x2;
                v[1] = y2;
                v[2] = p2 * z2;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                tc[0] = 1.0f - ((k + slice) / 360.0f);
                tc[1] = ((90.0f + j + slice) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));

                v[0] = p2 * x2;
                v[1] = y2;
                v[2] = p2 * z2;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                tc[0] = 1.0f - ((k + slice) / 360.0f);
                tc[1] = ((90.0f + j + slice) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));

                v[0] = p1 * x1;
                v[1] = y1;
                v[2] = p1 * z1;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                tc[0] = 1.0f - (k / 360.0f);
                tc[1] = ((90.0f + j) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));

                v[0] = p1 * x2;
                v[1] = y1;
                v[2] = p1 * z2;
                listVertex.add(new VertexUnitItem(v[0], v[1], v[2]));
                tc[0] = 1.0f - ((k + slice) / 360.0f);
                tc[1] = ((90.0f + j) / 180.0f);
                listTexture.add(new TextureUnitItem(tc[0], tc[1]));
            }
        }

        mVertexCount = listVertex.size();

        int size = listVertex.size();
        // 4 bytes per float in a direct, native-order buffer, as GL requires: 24300 x 3 x 4 =
        // 291600 bytes here, and 194400 for the UVs.
        ByteBuffer bb = ByteBuffer.allocateDirect(size * listVertex.get(0).getDataSize() * 4);
        bb.order(ByteOrder.nativeOrder());

        int textureSize = listTexture.size();
        ByteBuffer textureBb = ByteBuffer.allocateDirect(textureSize * listTexture.get(0).getDataSize() * 4);
        textureBb.order(ByteOrder.nativeOrder());

        mVertexBuffer = bb.asFloatBuffer();
        mTextureBuffer = textureBb.asFloatBuffer();
        // Both lists grow together in each step, so one index walks both lists.
        for (int i = 0; i < listVertex.size(); i++) {
            mVertexBuffer.put(listVertex.get(i).getData());
            mTextureBuffer.put(listTexture.get(i).getData());
        }
        mVertexBuffer.position(0);
        mTextureBuffer.position(0);
    }

    @Override
    protected void createTexture() {
        // If generation fails, the id stays 0 and the failure is only logged.
        GLES20.glGenTextures(1, mSphereTextureId, 0);
        if (mSphereTextureId[0] == 0) {
            VLog.d(TAG, "texture generate fail");
        } else {
            Log.d(TAG, "texture generate success");
            GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, mSphereTextureId[0]);
            VideoGLUtils.checkGlError("glBindTexture");
            // External textures have no mipmaps, so only NEAREST or LINEAR filtering applies.
            GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
    }

}
