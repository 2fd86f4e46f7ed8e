/*
 * Builds only a 60°-by-60° patch of the unit sphere (latitude -30 to 30, longitude 240 to 300) and
 * stretches one 2D image from a drawable resource across it. It reuses SphereModel's constructor,
 * which calls the overridden initProgram. That method loads the sticker fragment shader, fills the
 * buffers through this class's createBuffers and loads the image texture. The patch uses the
 * sphere's vertex formula and triangle order, with texture coordinates laid out as a regular grid.
 */
package com.lge.camera.model;

import android.content.Context;
import android.opengl.GLES20;

import com.lge.camera.gl.shader.ShaderProgram;
import com.lge.camera.gl.model.texture.TextureLoader;
import com.lge.camera.gl.video.GLUtils2;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.DrawableIds2;
import com.lge.camera.util.CameraLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

class StickerModel extends SphereModel {
    /**
     * Same 4° step: 60/4 gives 15 bands by 15 columns, and times 6 that is 1350 vertices.
     */
    static final float STEP_DEGREES2 = 4.0f;
    static final float LAT_MIN = -30.0f;
    static final float LAT_MAX = 30.0f;
    static final float LON_MIN = 240.0f;
    static final float LON_MAX = 300.0f;

    /**
     * Patch width in degrees. Both u and v advance by 4/60 ≈ 0.0667 per cell, so 15 cells span 0
     * to 1.
     */
    static final float ARC_SIZE = LON_MAX - LON_MIN;
    private static final String LOG_TAG2 = "Sticker";
    /**
     * Set by initProgram while the SphereModel constructor is still running. It has no
     * initializer, so the value survives; adding one would reset it to 0 once super() returns.
     */
    private int textureId;

    StickerModel(Context context) {
        // The super constructor calls this class's initProgram, so everything is built before this
        // line.
        super(context);
    }

    /**
     * Private, so it overrides nothing: SphereModel keeps calling its own builders, and only the
     * createBuffers override below reaches this one.
     */
    private ArrayList<Vector3> buildVertices() {
        float[] vertices = new float[3];
        ArrayList<Vector3> vtc = new ArrayList<Vector3>();
        float stepLatLong = STEP_DEGREES2;

        // Spherical to Cartesian coordinates on a patch of the unit sphere, two triangles per step
        for (float lat = LAT_MIN; lat < LAT_MAX; lat += stepLatLong) {

            // Bands start at lat -30, -26, ..., 26, and since T2 is lat + 4 the last band ends
            // exactly at 30.
            float cosLongT1 = (float) Math.cos(Math.toRadians(lat));
            float cosLongT2 = (float) Math.cos(Math.toRadians(lat + stepLatLong));
            float sinLatT1 = (float) Math.sin(Math.toRadians(lat));
            float sinLatT2 = (float) Math.sin(Math.toRadians(lat + stepLatLong));

            for (float lng = LON_MIN; lng < LON_MAX; lng += stepLatLong) {

                float cosLongP1 = (float) Math.cos(Math.toRadians(lng));
                float sinLatP1 = -(float) Math.sin(Math.toRadians(lng));
                float cosLongP2 = (float) Math.cos(Math.toRadians(lng + stepLatLong));
                float sinLatP2 = -(float) Math.sin(Math.toRadians(lng + stepLatLong));

                // Same triangle order as SphereModel: upper-left, lower-left, upper-right, then
                // upper-right, lower-left, lower-right. buildTexCoords depends on this order.
                vertices[0] = cosLongT2 * cosLongP1;
                vertices[1] = sinLatT2;
                vertices[2] = cosLongT2 * sinLatP1;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

                vertices[0] = cosLongT1 * cosLongP1;
                vertices[1] = sinLatT1;
                vertices[2] = cosLongT1 * sinLatP1;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

                vertices[0] = cosLongT2 * cosLongP2;
                vertices[1] = sinLatT2;
                vertices[2] = cosLongT2 * sinLatP2;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

                vertices[0] = cosLongT2 * cosLongP2;
                vertices[1] = sinLatT2;
                vertices[2] = cosLongT2 * sinLatP2;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

                vertices[0] = cosLongP1 * cosLongT1;
                vertices[1] = sinLatT1;
                vertices[2] = sinLatP1 * cosLongT1;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

                vertices[0] = cosLongT1 * cosLongP2;
                vertices[1] = sinLatT1;
                vertices[2] = cosLongT1 * sinLatP2;
                vtc.add(new Vector3(vertices[0], vertices[1], vertices[2]));

            }
        }
        return vtc;
    }

    /**
     * Maps the patch onto the whole texture: r (u) grows with longitude from 0 to 1 along each
     * band, and c (v) steps down one cell per band.
     */
    private ArrayList<Vector2> buildTexCoords() {
        float[] texCoordi = new float[2];
        ArrayList<Vector2> verts_texCoordi = new ArrayList<Vector2>();

        // c is the v of a band's upper edge. The first band (lat -30 to -26) covers v from 1 -
        // 4/60 ≈ 0.933 up to 1.
        float c = (1.0f - STEP_DEGREES2 / 60f);

        for (float lat = LAT_MIN; lat < LAT_MAX; lat += STEP_DEGREES2) {

            // u restarts at 0 for each band, at lng 240.
            float r = 0;
            // Keeps c from going below 0 as repeated float subtraction drifts.
            if (c < 0.0f) {
                c = 0.0f;
            }

            for (float lng = LON_MIN; lng < LON_MAX; lng += STEP_DEGREES2) {

                // (r, c) goes with the upper-latitude vertex and (r, c + 4/60) with the lower one,
                // so a higher latitude gets a smaller v.
                texCoordi[0] = r;
                texCoordi[1] = c;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = r;
                texCoordi[1] = c + (STEP_DEGREES2 / ARC_SIZE);
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = r + (STEP_DEGREES2 / ARC_SIZE);
                texCoordi[1] = c;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = r + (STEP_DEGREES2 / ARC_SIZE);
                texCoordi[1] = c;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = r;
                texCoordi[1] = c + (STEP_DEGREES2 / ARC_SIZE);
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = r + (STEP_DEGREES2 / ARC_SIZE);
                texCoordi[1] = c + (STEP_DEGREES2 / ARC_SIZE);
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                // After 15 columns, r reaches 1.
                r = r + (STEP_DEGREES2 / ARC_SIZE);
            }

            // Each band moves c down one cell, so the last band (lat 26 to 30) sits at c ≈ 0.
            c = c - (STEP_DEGREES2 / ARC_SIZE);
        }
        return verts_texCoordi;
    }

    @Override
    protected void createBuffers() {
        ArrayList<Vector3> vertices = buildVertices();
        ArrayList<Vector2> texCoordi = buildTexCoords();

        // 1350 vertices for the patch.
        vertexCount = vertices.size(); // 여기서 설정하지 않으면 값이 0으로 나올 수 있음


        int number = vertices.size();
        /**vertex buffer memory allocation*/
        ByteBuffer bb = ByteBuffer.allocateDirect(number * vertices.get(0).size() * 4);
        // 1350 * 3 floats * 4 bytes = 16200 bytes, direct and native-order as in SphereModel.
        bb.order(ByteOrder.nativeOrder());


        int textureCoordiNumber = texCoordi.size();
        /**texture buffer memory allocation*/
        ByteBuffer texturedBB = ByteBuffer.allocateDirect(textureCoordiNumber * texCoordi.get(0).size() * 4);
        // 1350 * 2 floats * 4 bytes = 10800 bytes.
        texturedBB.order(ByteOrder.nativeOrder());


        vertexBuffer = bb.asFloatBuffer();
        textureBuffer = texturedBB.asFloatBuffer();

        // Both lists hold 1350 entries, so index i pairs a vertex with its coordinate.
        for (int i = 0; i < vertices.size(); i++) {

            vertexBuffer.put(vertices.get(i).getCoords());
            textureBuffer.put(texCoordi.get(i).getCoords());
        }

        vertexBuffer.position(0);
        textureBuffer.position(0);
    }

    @Override
    public void draw(float[] rotMatrix, float[] stMatrix, float[] mvpMatrix, float additionalScale) {
        GLES20.glUseProgram(program.programHandle);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Enable the face culling
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Unlike SphereModel.draw, this binds its own 2D texture to unit 0 before drawing.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // sizeHandle is the "u_TextureUnit" sampler uniform; setting it to 0 points it at the unit
        // just bound.
        GLES20.glUniform1i(program.sizeHandle, 0);

        GLES20.glUniform1f(program.alphaHandle, additionalScale);

        GLES20.glUniformMatrix4fv(program.positionHandle, 1, false, stMatrix, 0);

        GLES20.glUniformMatrix4fv(program.texCoordHandle, 1, false, rotMatrix, 0);
        GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, mvpMatrix, 0);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(program.textureHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(program.textureHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(program.colorHandle, COORDS_PER_TEXTURE, GLES20.GL_FLOAT, false, 0, textureBuffer);

        GLES20.glEnableVertexAttribArray(program.colorHandle);

        // 1350 vertices make 450 triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }

    /**
     * Runs from SphereModel's constructor. It never calls createTexture, so SphereModel.textureIds
     * stays 0 and the image goes into textureId instead.
     */
    @Override
    public void initProgram() {
        final String vertexShader = GLUtils2.readRawResource(context, DrawableIds2.vertex_shader);
        final String fragmentShader = GLUtils2.readRawResource(context, DrawableIds2.sticker_fragment_shader);

        program = new ShaderProgram(vertexShader, fragmentShader);

        CameraLog.info(LOG_TAG2, "mShader.id " + program.programHandle);

        if (program.programHandle == 0) {
            CameraLog.info(LOG_TAG2,"shader id is 0");
        }

        // Dispatches to StickerModel.createBuffers, so vertexCount becomes 1350.
        createBuffers();

        textureId = TextureLoader.loadTexture(context, DrawableIds.lg_360_logo);
        program.textureHandle = GLES20.glGetAttribLocation(program.programHandle, "vPosition");
        program.colorHandle = GLES20.glGetAttribLocation(program.programHandle, "inputTextureCoordinate");
        program.positionHandle = GLES20.glGetUniformLocation(program.programHandle, "uSTMatrix");
        program.texCoordHandle = GLES20.glGetUniformLocation(program.programHandle, "uRotMatrix");
        program.mvpHandle = GLES20.glGetUniformLocation(program.programHandle, "uVPMatrix");

        program.alphaHandle = GLES20.glGetUniformLocation(program.programHandle, "scale");
        // Only this shader's sampler uniform is looked up here; SphereModel never sets sizeHandle.
        program.sizeHandle = GLES20.glGetUniformLocation(program.programHandle, "u_TextureUnit");

        // A location of -1 means the shader has no active uniform by that name.
        CameraLog.info(LOG_TAG2, "scale " + program.alphaHandle);
        CameraLog.info(LOG_TAG2, "uTextureUnitLocation " + program.sizeHandle);

        GLUtils2.checkGlError("glGetAttribLocation");
    }

}
