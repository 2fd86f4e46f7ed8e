/*
 * Builds a UV sphere as interleaved float vertices, uploads them to one OpenGL ES 2.0 vertex
 * buffer object and draws it as a single triangle strip. The constructor derives the per-vertex
 * layout from the normal, colour and UV flags, then calls uploadVertices, which fills the CPU-side
 * buffer through buildVertices before copying it to the GPU. draw binds that buffer and points
 * each attribute at its offset within the stride, so buildVertices and draw must agree on the
 * order position, normal, colour, UV. The constructor already issues GL calls, so it must run on a
 * thread with a current GL context.
 */
package com.lge.gallery.vr.viewer.geometry;

import android.opengl.GLES20;

import com.lge.gallery.vr.viewer.gl.GlHelper;

import java.nio.FloatBuffer;

public class SphereMesh {
    private static final int POSITION_SIZE = 3;
    private static final int NORMAL_SIZE = 3;
    private static final int COLOR_SIZE = 4;
    private static final int UV_SIZE = 2;

    // number of latitude bands
    private int latitudeBands;

    // number of longitude bands
    private int longitudeBands;

    // radius of sphere
    private float radius;

    /**
     * Multiplies only the y coordinate of positions, so values other than 1 stretch or squash the
     * sphere vertically; the normals do not use it.
     */
    private float scaleY;

    private final int positionCount = POSITION_SIZE;
    private final int normalCount;
    private final int colorCount;
    private final int uvCount;

    /**
     * Sizes both the float array and the glBufferData upload; for 20 latitude and 40 longitude
     * bands it is 2 * 41 * 20 = 1640.
     */
    private final int vertexCount;
    /**
     * Byte distance between consecutive vertices; with normals and UV but no colour it is (3 + 3 +
     * 0 + 2) floats * 4 bytes = 32 bytes.
     */
    private final int stride;

    private FloatBuffer vertices;
    /**
     * Holds the single buffer object name; 0 means none has been generated yet, which
     * uploadVertices checks before deleting.
     */
    private int[] vboIds = new int[1];

    /**
     * Float.SIZE / Byte.SIZE = 32 / 8 = 4 bytes per float.
     */
    private static final int FLOAT_BYTES = Float.SIZE / Byte.SIZE;

    public SphereMesh(int latitudeBands, int longitudeBands,
            float radius, float scaleY,
            boolean hasNormals, boolean hasColor, boolean hasUv) {
        // A disabled attribute takes zero floats, so it drops out of the stride and out of the
        // offsets computed in draw.
        normalCount = hasNormals ? NORMAL_SIZE : 0;
        colorCount = hasColor ? COLOR_SIZE : 0;
        uvCount = hasUv ? UV_SIZE : 0;
        this.latitudeBands = latitudeBands;
        this.longitudeBands = longitudeBands;
        this.radius = radius;
        this.scaleY = scaleY;
        vertexCount = (2 * (longitudeBands + 1) * latitudeBands);

        final int strideCount =
                positionCount
                + normalCount
                + colorCount
                + uvCount;
        stride = strideCount * FLOAT_BYTES;

        // Must come last, because building and uploading read the counts, radius, scaleY and
        // stride assigned above.
        uploadVertices();
    }

    /*
     * Each step writes two interleaved vertices, one on the lower and one on
     * the upper edge of the current latitude band, so that the bands can be
     * drawn as a triangle strip.
     */
    private void buildVertices() {
        int strideCount = positionCount + normalCount + colorCount
                + uvCount;

        float[] vertice = new float[vertexCount * strideCount];

        int index = 0;

        // generate vertices
        for (int latitude = 0; latitude < latitudeBands; latitude++) {
            // lat1 and lat2 are the lower and upper edges of this band in radians, from -π/2 at
            // the bottom to π/2 at the top; with 4 bands, band 1 spans -π/4 to 0.
            final float lat1 = (float) Math.PI * (-0.5f + (float) (latitude + 0)
                    * (1f / latitudeBands));
            final float lat2 = (float) Math.PI * (-0.5f + (float) (latitude + 1)
                    * (1f / latitudeBands));

            final float sinLat1 = (float) Math.sin(lat1);
            final float cosLat1 = (float) Math.cos(lat1);
            final float sinLat2 = (float) Math.sin(lat2);
            final float cosLat2 = (float) Math.cos(lat2);

            // longitude
            for (int j = 0; j < longitudeBands; j++) {

                // Dividing by longitudeBands - 1 puts the last j exactly on 2π, so the ring ends
                // on the same point as j = 0; with 4 bands the angles are 0, 2π/3, 4π/3 and 2π.
                final float angle = (float) (2 * (float) Math.PI * j
                        * (1.0 / (float) (longitudeBands - 1)));

                final float sinOfAngle = (float) Math.sin(angle);
                final float cosOfAngle = (float) Math.cos(angle);

                int baseIndex = index;
                // The second vertex of the pair starts one stride after the first, so both can be
                // filled field by field in the same pass.
                int baseIndex2 = index + strideCount;

                float x, y, z;

                // POSITION
                x = radius * cosLat1 * cosOfAngle;
                y = radius * (scaleY * sinLat1);
                z = radius * (cosLat1 * sinOfAngle);
                vertice[baseIndex++] = x;
                vertice[baseIndex2++] = radius * cosLat2 * cosOfAngle;
                vertice[baseIndex++] = y;
                vertice[baseIndex2++] = radius * (scaleY * sinLat2);
                vertice[baseIndex++] = z;
                vertice[baseIndex2++] = radius * (cosLat2 * sinOfAngle);

                // Unit vectors built from the same angles; radius and scaleY are not applied to
                // them.
                if (normalCount != 0) {
                    // NORMAL, assuming a sphere at origin
                    vertice[baseIndex++] = cosLat1 * cosOfAngle;
                    vertice[baseIndex2++] = cosOfAngle * cosLat2;
                    vertice[baseIndex++] = sinLat1;
                    vertice[baseIndex2++] = sinLat2;
                    vertice[baseIndex++] = cosLat1 * sinOfAngle;
                    vertice[baseIndex2++] = sinOfAngle * cosLat2;
                }

                // Colour slots are filled with zeros, four floats per vertex, only to keep the
                // interleaved layout.
                if (colorCount != 0) {
                    // COLOR VALUES
                    vertice[baseIndex++] = 0;
                    vertice[baseIndex2++] = 0;
                    vertice[baseIndex++] = 0;
                    vertice[baseIndex2++] = 0;
                    vertice[baseIndex++] = 0;
                    vertice[baseIndex2++] = 0;
                    vertice[baseIndex++] = 0;
                    vertice[baseIndex2++] = 0;
                }

                if (uvCount != 0) {
                    // u uses the same j / (longitudeBands - 1) fraction as the angle, running 0 to
                    // 1 around the ring, while v runs 0 to 1 from the bottom band to the top band.
                    float u = j * (1f / (longitudeBands - 1));
                    float v1 = latitude * (1f / latitudeBands);
                    float v2 = (latitude + 1) * (1f / latitudeBands);

                    vertice[baseIndex++] = u;
                    vertice[baseIndex2++] = u;
                    vertice[baseIndex++] = v1;
                    vertice[baseIndex2++] = v2;
                }

                // skip past the second vertex of the pair
                index = baseIndex + strideCount;

            } // end for longitude

        } // end for latitude
        // Wraps the finished array in a FloatBuffer through GlHelper so glBufferData can read it.
        vertices = GlHelper.createFloatBuffer(vertice);
    }

    public void uploadVertices() {
        int strideCount = positionCount + normalCount + colorCount
                + uvCount;
        // Rebuilds the CPU-side array first, so the upload reflects the current fields.
        buildVertices();

        // Release the previous buffer object before generating the position VBO
        if (vboIds[0] != 0) {
            // Deleting the old name before generating a new one lets this method run again without
            // keeping the previous buffer object alive.
            GLES20.glDeleteBuffers(1, vboIds, 0);
        }
        GLES20.glGenBuffers(1, vboIds, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboIds[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, (FLOAT_BYTES
                * strideCount * vertexCount), vertices,
                GLES20.GL_STATIC_DRAW);
        // Unbinding leaves GL_ARRAY_BUFFER clear for other code; draw rebinds the buffer itself.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void draw(int posAttribute, int normalAttribute,
            int colorAttribute, int texCoordAttribute, int textureHandle) {
        // Culling of front-facing triangles is enabled here and left enabled after the draw, so
        // later draws on the same context are affected too.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_FRONT);

        // Pass in the position information
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboIds[0]);
        // Positions sit at byte offset 0 of each vertex.
        GLES20.glVertexAttribPointer(posAttribute, positionCount,
                GLES20.GL_FLOAT, false, stride, 0);
        GLES20.glEnableVertexAttribArray(posAttribute);

        // A negative attribute location skips colour; the offset skips the position and normal
        // floats.
        if (colorAttribute >= 0) {
            // Pass in the color information
            GLES20.glVertexAttribPointer(colorAttribute, colorCount,
                    GLES20.GL_FLOAT, false, stride,
                    (positionCount + normalCount)
                            * FLOAT_BYTES);
            GLES20.glEnableVertexAttribArray(colorAttribute);
        }

        // UVs are bound only when a texture handle above 0 is given; their offset covers all
        // floats before them, e.g. (3 + 3 + 0) * 4 = 24 bytes with normals and no colour.
        if (texCoordAttribute >= 0 && textureHandle > 0) {
            // Pass in the texture coordinate information
            GLES20.glVertexAttribPointer(texCoordAttribute,
                    uvCount, GLES20.GL_FLOAT, false, stride,
                    (positionCount + colorCount + normalCount)
                            * FLOAT_BYTES);
            GLES20.glEnableVertexAttribArray(texCoordAttribute);

        }

        // Strip length in vertices. For example, 20 latitude and 40 longitude bands gives 2 * 40 *
        // 20 = 1600.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0,
                2 * longitudeBands * latitudeBands);
    }

}
