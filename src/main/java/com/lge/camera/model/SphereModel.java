/*
 * Builds a full unit sphere as an unindexed GL_TRIANGLES mesh on a 4° latitude/longitude grid. Its
 * texture coordinates map the southern and northern hemispheres onto two elliptical discs of one
 * texture. The constructor runs initProgram, which compiles the shaders, fills the buffers through
 * createBuffers, creates an external OES texture and looks up the locations that draw uses.
 * buildVertices and buildTexCoords walk identical loops and emit six entries per cell in the same
 * order, so entry i of one list belongs to entry i of the other.
 */
package com.lge.camera.model;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.lge.camera.gl.shader.ShaderProgram;
import com.lge.camera.gl.video.GLUtils2;
import com.lge.camera.res.DrawableIds2;
import com.lge.camera.util.CameraLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

class SphereModel extends Model {
    /**
     * This is the external-image target from GLES11Ext, not GL_TEXTURE_2D, so the fragment shader
     * has to sample this texture through an external sampler.
     */
    private static final int TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    private static final String LOG_TAG = "Sphere";
    /**
     * Grid spacing for both latitude and longitude: 45 bands times 90 columns times 6 gives 24300
     * vertices. Both builders use it, which keeps the two lists the same length.
     */
    static final float STEP_DEGREES = 4.0f;
    /**
     * Filled by glGenTextures in createTexture; it stays 0 if that call fails or never runs.
     */
    private int[] textureIds = new int[1];

    SphereModel(Context context) {
        super(context);
        // initProgram is public and StickerModel overrides it, so for a sticker the subclass
        // version runs here, before any StickerModel field initializers.
        initProgram();

    }

    /**
     * Each band from lat to lat+4 and each column from lng to lng+4 becomes two triangles, with x
     * = cos(lat)cos(lng), y = sin(lat) and z = -cos(lat)sin(lng).
     */
    private ArrayList<Vector3> buildVertices() {
        float[] vertices = new float[3];
        ArrayList<Vector3> vtc = new ArrayList<Vector3>();
        float stepLatLong = STEP_DEGREES;

        // Spherical to Cartesian coordinates on the unit sphere, two triangles per step
        for (float lat = -90; lat < 90; lat += stepLatLong) {

            // cosLongT1/T2 and sinLatT1/T2 are the cosine and sine of the band's lower (T1) and
            // upper (T2) latitude. At lat = -90 the lower cosine is about 0, so those vertices
            // collapse onto the pole.
            float cosLongT1 = (float) Math.cos(Math.toRadians(lat));
            float cosLongT2 = (float) Math.cos(Math.toRadians(lat + stepLatLong));
            float sinLatT1 = (float) Math.sin(Math.toRadians(lat));
            float sinLatT2 = (float) Math.sin(Math.toRadians(lat + stepLatLong));

            for (float lng = 0; lng < 360; lng += stepLatLong) {

                float cosLongP1 = (float) Math.cos(Math.toRadians(lng));
                // cosLongP1/P2 are longitude cosines and sinLatP1/P2 are negated longitude sines,
                // one pair for each edge of the column. The negation makes longitude grow toward
                // -z.
                float sinLatP1 = -(float) Math.sin(Math.toRadians(lng));
                float cosLongP2 = (float) Math.cos(Math.toRadians(lng + stepLatLong));
                float sinLatP2 = -(float) Math.sin(Math.toRadians(lng + stepLatLong));

                // First triangle: upper-left, lower-left, upper-right. Near lat 0, lng 0 its
                // normal works out to +x, so it winds counter-clockwise as seen from outside the
                // sphere. Together with the front-face setting, this decides what GL_BACK culling
                // in draw removes.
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

                // Second triangle: upper-right, lower-left, lower-right, with the same winding.
                // Shared corners are repeated because there is no index buffer, and in the two
                // pole bands one triangle per cell has zero area.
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
     * Returns one coordinate per vertex, in buildVertices' order. The ring index delta sets a
     * vertex's distance from its disc's centre, and the longitude sets its angle around that
     * centre.
     */
    private ArrayList<Vector2> buildTexCoords() {
        float[] texCoordi = new float[2];
        ArrayList<Vector2> verts_texCoordi = new ArrayList<Vector2>();

        // sign mirrors u for the northern disc, and delta_temp is the u of the disc centre. delta
        // is the ring of the band's lower latitude, and adding deltaOffset gives the ring of its
        // upper latitude.
        float sign = 1.0f;
        float delta_temp = 0.75f;
        float delta = -1.0f;
        float deltaOffset = 1.0f;

        float stepLatLong = STEP_DEGREES;

        // The southern hemisphere is centred at u = 0.75, the northern one at u = 0.25
        for (float lat = -90; lat < 90; lat += stepLatLong) {
            // The latitudes run -90, -86, ..., -2, 2, ..., 86 and never reach 0, so this branch
            // fires once, at lat 2. It leaves delta at 22 and puts the upper edge (lat 6) on ring
            // 21.
            if (lat >= 0 && sign > 0) {
                sign = -1.0f;
                delta_temp = 0.25f;
                deltaOffset = -1.0f;
            } else if (lat > 0) {
                // Each northern band shrinks by one ring. At lat 86, delta is 1 and the upper edge
                // is on ring 0, which puts the north pole at the centre (0.25, 0.5).
                delta = delta - 1;
            } else {
                // Southern bands grow from delta 0 at lat -90, so the south pole lands on (0.75,
                // 0.5). At lat -2, delta is 22 and the upper edge is on ring 23.
                delta = delta + 1;
            }

            for (float lng = 0; lng < 360; lng += stepLatLong) {

                // Multiplying the cosine by sign flips u in the northern disc, while v keeps its
                // direction.
                float cosLoogT1 = (float) Math.cos(Math.toRadians(lng)) * sign;
                float sinLatT1 = (float) Math.sin(Math.toRadians(lng));
                float cosLongT2 = (float) Math.cos(Math.toRadians(lng + stepLatLong)) * sign;
                float sinLatT2 = (float) Math.sin(Math.toRadians(lng + stepLatLong));

                // The v scale is twice the u scale. For ring 23: at lng 0, u = 0.75 +
                // 0.009555556*23 ≈ 0.970 and v = 0.5; at lng 90, v ≈ 0.5 + 0.440 = 0.940.
                texCoordi[0] = 0.009555556f * cosLoogT1 * (delta + deltaOffset) + delta_temp;
                texCoordi[1] = 0.019111112f * sinLatT1 * (delta + deltaOffset) + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                // Inner corners use delta alone. These six entries line up with the six vertices
                // buildVertices emits for the same cell.
                texCoordi[0] = 0.009555556f * cosLoogT1 * delta + delta_temp;
                texCoordi[1] = 0.019111112f * sinLatT1 * delta + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = 0.009555556f * cosLongT2 * (delta + deltaOffset) + delta_temp;
                texCoordi[1] = 0.019111112f * sinLatT2 * (delta + deltaOffset) + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = 0.009555556f * cosLongT2 * (delta + deltaOffset) + delta_temp;
                texCoordi[1] = 0.019111112f * sinLatT2 * (delta + deltaOffset) + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = cosLoogT1 * 0.009555556f * delta + delta_temp;
                texCoordi[1] = sinLatT1 * 0.019111112f * delta + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

                texCoordi[0] = 0.009555556f * cosLongT2 * delta + delta_temp;
                texCoordi[1] = 0.019111112f * sinLatT2 * delta + 0.5f;
                verts_texCoordi.add(new Vector2(texCoordi[0], texCoordi[1]));

            }
        }

        return verts_texCoordi;
    }

    @Override
    protected void createBuffers() {
        ArrayList<Vector3> vertices = buildVertices();
        ArrayList<Vector2> texCoordi = buildTexCoords();

        // 24300 for the sphere; draw passes it to glDrawArrays.
        vertexCount = vertices.size(); // 여기서 설정하지 않으면 값이 0으로 나올 수 있음


        int number = vertices.size();
        /**vertex buffer memory allocation*/
        ByteBuffer bb = ByteBuffer.allocateDirect(number * vertices.get(0).size() * 4);
        // Direct, native-order storage lets glVertexAttribPointer read the floats in place. Size:
        // 24300 * 3 floats * 4 bytes = 291600 bytes.
        bb.order(ByteOrder.nativeOrder());


        int textureCoordiNumber = texCoordi.size();
        /**texture buffer memory allocation*/
        ByteBuffer texturedBB = ByteBuffer.allocateDirect(textureCoordiNumber * texCoordi.get(0).size() * 4);
        // 24300 * 2 floats * 4 bytes = 194400 bytes.
        texturedBB.order(ByteOrder.nativeOrder());


        vertexBuffer = bb.asFloatBuffer();
        textureBuffer = texturedBB.asFloatBuffer();

        // Both lists are read with the vertex index, which relies on the builders producing equal
        // lengths.
        for (int i = 0; i < vertices.size(); i++) {

            vertexBuffer.put(vertices.get(i).getCoords());
            textureBuffer.put(texCoordi.get(i).getCoords());
        }

        // put moved the positions to the end; rewinding lets GL read from the first float.
        vertexBuffer.position(0);
        textureBuffer.position(0);
    }

    @Override
    public void draw(float[] rotMatrix, float[] stMatrix, float[] mvpMatrix, float additionalScale) {
        // The program, depth test and back-face culling are set on every call, so the mesh does
        // not depend on state left by earlier drawing.
        GLES20.glUseProgram(program.programHandle);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // Enable the face culling
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        // draw binds no texture itself, so sampling uses whatever is bound to unit 0 at call time.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // alphaHandle is the location of the "scale" uniform, looked up in initProgram.
        GLES20.glUniform1f(program.alphaHandle, additionalScale);

        // positionHandle is the "uSTMatrix" uniform and texCoordHandle is the "uRotMatrix"
        // uniform. Each receives one 4x4 column-major matrix, not transposed.
        GLES20.glUniformMatrix4fv(program.positionHandle, 1, false, stMatrix, 0);

        GLES20.glUniformMatrix4fv(program.texCoordHandle, 1, false, rotMatrix, 0);
        GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, mvpMatrix, 0);

        vertexBuffer.position(0);
        // textureHandle is the "vPosition" attribute: three floats per vertex, with stride 0 for
        // tightly packed data.
        GLES20.glVertexAttribPointer(program.textureHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(program.textureHandle);
        textureBuffer.position(0);
        // colorHandle is the "inputTextureCoordinate" attribute, with two floats per vertex.
        GLES20.glVertexAttribPointer(program.colorHandle, COORDS_PER_TEXTURE, GLES20.GL_FLOAT, false, 0, textureBuffer);

        GLES20.glEnableVertexAttribArray(program.colorHandle);

        // 24300 vertices make 8100 triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }

    @Override
    protected void createTexture() {
        // A generated name of 0 means failure. The method then sets no parameters and leaves
        // textureIds[0] at 0.
        GLES20.glGenTextures(1, textureIds, 0);
        if (textureIds[0] == 0) {
            // Create failed.
            CameraLog.info(LOG_TAG, "texture generate fail");
            return;
        } else {
            Log.d(LOG_TAG, "texture generate success");
            GLES20.glBindTexture(TEXTURE_TARGET, textureIds[0]);
            GLUtils2.checkGlError("glBindTexture");
            // Set filter modes.
            GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
    }

    @Override
    public int getTextureId() {
        // StickerModel never calls createTexture, so this returns 0 for a sticker; the sticker
        // keeps its image in its own textureId.
        return textureIds[0];
    }

    /**
     * The order matters: the program must exist before its locations are queried, and
     * createBuffers sets vertexCount before draw is used. A zero program handle is only logged, so
     * construction still completes.
     */
    public void initProgram() {
        final String vertexShader = GLUtils2.readRawResource(context, DrawableIds2.vertex_shader);
        final String fragmentShader = GLUtils2.readRawResource(context, DrawableIds2.fragment_shader);

        program = new ShaderProgram(vertexShader, fragmentShader);

        if (program.programHandle == 0) {
            CameraLog.info(LOG_TAG,"shader id is 0");
        }

        createBuffers();

        createTexture();

        // These names must match the shader sources; a name that is not an active attribute or
        // uniform yields -1.
        program.textureHandle = GLES20.glGetAttribLocation(program.programHandle, "vPosition");
        program.colorHandle = GLES20.glGetAttribLocation(program.programHandle, "inputTextureCoordinate");

        program.positionHandle = GLES20.glGetUniformLocation(program.programHandle, "uSTMatrix");
        program.texCoordHandle = GLES20.glGetUniformLocation(program.programHandle, "uRotMatrix");
        program.mvpHandle = GLES20.glGetUniformLocation(program.programHandle, "uVPMatrix");
        program.alphaHandle = GLES20.glGetUniformLocation(program.programHandle, "scale");

        GLUtils2.checkGlError("glGetAttribLocation");
    }




}
