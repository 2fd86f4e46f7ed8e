/*
 * One tile of the sphere mesh: a square grid of (tesselate+1)² vertices whose index and
 * texture-coordinate buffers are built at construction, with positions supplied later through
 * fillVertices. Its texture comes from its TileSource and is tied by weak reference to the
 * GlContext that loaded it. isLoadedFor compares that context by identity, so a call with another
 * context makes draw skip and loadTexture upload again. Expected order: construct, fillVertices,
 * setSource, loadTexture, draw, and release to delete the texture.
 */
package com.lge.gallery.vr.viewer.tile;

import android.opengl.GLES20;
import android.util.Log;

import com.lge.gallery.vr.viewer.geometry.Vector3;
import com.lge.gallery.vr.viewer.gl.GlHelper;
import com.lge.gallery.vr.viewer.panorama.TileSource;
import com.lge.gallery.vr.viewer.panorama.Vertex;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TiledTexture {
    private static final String TAG = "TiledTexture";

    private static final boolean DEBUG = true;

    /**
     * With tesselate 8 there are 81 vertices and 8*8*6 = 384 indices; indices are read as unsigned
     * shorts, so vertexCount must not exceed 65536.
     */
    private final int vertexCount;
    private final int indexCount;
    private final int tileIndex;

    private int[] textureIds = new int[1];
    private FloatBuffer texCoords;
    /**
     * Weak, so a tile does not keep a discarded context alive.
     */
    protected WeakReference<GlContext> context = null;
    private ShortBuffer indices;
    private FloatBuffer vertices;
    private int vertexOffset = 0;
    private TileSource source;

    public TiledTexture(int index, int tesselate) {
        this.tileIndex = index;
        int side = tesselate + 1;

        vertexCount = side * side;
        indexCount = (side - 1) * (side - 1) * 3 * 2; // two triangles per quad

        allocateBuffers();

        // write indices
        ShortBuffer ib = this.indices;
        int idx = 0;
        for (int y = 0; y < tesselate; y++) {
            for (int x = 0; x < tesselate; x++) {
                // base is the quad's top-left vertex. With side 3, quad (1,1) has base 4 and gives
                // triangles 4,5,7 and 7,5,8, the same winding throughout, which matters for the
                // back-face culling in draw.
                int base = y * side + x;
                ib.put(idx++, (short) (base + 0));
                ib.put(idx++, (short) (base + 1));
                ib.put(idx++, (short) (base + side));

                ib.put(idx++, (short) (base + side));
                ib.put(idx++, (short) (base + 1));
                ib.put(idx++, (short) (base + side + 1));
            }
        }

        FloatBuffer tb = this.texCoords;
        idx = 0;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // u runs 0 to 1 across a row and v runs 1 to 0 down the rows, so the first vertex
                // row samples the top of the texture.
                tb.put(idx++, (float) x / (side - 1)); // u
                tb.put(idx++, 1.0f - (float) y / (side - 1));  // v
            }
        }
    }

    private void allocateBuffers() {
        // Buffers are filled with absolute puts, so their positions stay at 0.
        texCoords = ByteBuffer.allocateDirect(2 * vertexCount * (Float.SIZE / 8))
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        indices = ByteBuffer.allocateDirect(indexCount * (Short.SIZE / 8))
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
    }

    /**
     * Deletes on whatever context is current, so it must run on the GL thread of the owning
     * context; the context reference is kept.
     */
    public void release() {
        // release gl resources
        if(textureIds[0] > 0) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
    }

    public void setSource(TileSource source) {
        this.source = source;
    }

    public void setContext(GlContext glContext) {
        if (glContext == null) {
            context = null;
            return;
        }

        this.context = new WeakReference<GlContext>(glContext);
    }

    /**
     * Binds the texture id passed in as tileTextureHandle, not this tile's own id, and points the
     * two sampler uniforms at units 0 and 1. A negative attribute handle skips that attribute, and
     * any GL error throws through checkGlError.
     */
    public void draw(GlContext glContext, int aPositionHandle, int aTexCoordHandle, int tileTextureHandle,
                     int sInputTexture0Handle, int iInputTexture1Handle) {
        if (!isLoadedFor(glContext)) {
            return;
        }

        // Set the face culling
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        vertices.position(0);
        if (aPositionHandle >= 0) {
            // Stride 12 is three tightly packed floats per vertex.
            GLES20.glVertexAttribPointer(aPositionHandle, 3, GLES20.GL_FLOAT, false, 12, vertices);
            GLES20.glEnableVertexAttribArray(aPositionHandle);
        }
        GlHelper.checkGlError("tile vertex");

        // bind texture
        if (tileTextureHandle > 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tileTextureHandle);
            GLES20.glUniform1i(sInputTexture0Handle, 0);
            GLES20.glUniform1i(iInputTexture1Handle, 1);
        }
        GlHelper.checkGlError("tile texture");

        texCoords.position(0);
        if (aTexCoordHandle >= 0) {
            GLES20.glVertexAttribPointer(aTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glEnableVertexAttribArray(aTexCoordHandle);
        }

        indices.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT,
                indices);

        GlHelper.checkGlError("tile draw");
    }

    /**
     * Allocates a new buffer on every call; it expects at most vertexCount vertices, in the row
     * order that the index buffer assumes.
     */
    public void fillVertices(Vertex[] vertices) {
        this.vertices = ByteBuffer.allocateDirect(3 * vertexCount * (Float.SIZE / 8))
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        vertexOffset = 0;

        for (int i = 0; i < vertices.length; i++) {
            Vertex vertex = vertices[i];

            // add
            vertex.writeTo(this.vertices, vertexOffset);
            vertexOffset += 3;

            new Vector3(vertex.posX, vertex.posY, vertex.posZ).normalize();
        }
    }

    public int getTextureId() {
        return this.textureIds[0];
    }

    /**
     * Sets the context before uploading so isLoadedFor matches afterwards. Returns 0 when there is
     * no source and nothing is loaded; the source bitmap is not recycled.
     */
    public int loadTexture(GlContext glContext) {
        if (!isLoadedFor(glContext) && this.source != null) {
            setContext(glContext);
            textureIds[0] = GlHelper.loadTexture(source.getBitmap());
            Log.d(TAG, "[" + tileIndex + ", " + textureIds[0] +  "] is loaded.");
        }
        
        return textureIds[0];
    }


    public boolean isLoadedFor(GlContext glContext) {
        // The field is read once, so the null check and get() see the same reference.
        WeakReference<GlContext> weak = this.context; // thread safe

        return (textureIds[0] > 0 && weak != null && weak.get() == glContext);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.release();
    }
}
