/*
 * Holds the GL data for one tile of a sphere: a grid of (tesselation+1)² vertex positions,
 * matching texture coordinates, triangle indices and one texture made from the tile's bitmap. The
 * constructor builds indices and texture coordinates, fillVertext must supply positions before
 * draw, and setTile must supply a tile before upload can create the texture. A texture counts as
 * loaded only for the GlHolder it was uploaded with, held weakly, so draw skips the tile for any
 * other holder and upload creates a new texture for it.
 */
package com.lge.gallery.vr.viewer.ui;

import android.opengl.GLES20;
import android.util.Log;

import com.lge.gallery.vr.viewer.data.Point;
import com.lge.gallery.vr.viewer.data.Tile;
import com.lge.gallery.vr.viewer.geometry.Vertex;
import com.lge.gallery.vr.viewer.util.GLHelper;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TiledTexture {

    private static final boolean DEBUG = true;
    private static final String TAG = "TiledTexture";

    private final int mPosition;

    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTexCoordBuffer;
    private ShortBuffer mIndicesBuffer;

    private Tile mTile;

    private int[] mTextureIds = new int[1];

    protected WeakReference<GlHolder> mCanvasRef = null;

    private final int mNumberOfVertex;
    private int mCurrentVertexOffset = 0;
    private final int mIndicCount;

    /**
     * Example: tesselation 2 gives a 3×3 grid of 9 vertices and 24 indices (4 cells × 2 triangles
     * × 3).
     */
    public TiledTexture(int position, int tesselation) {
        mPosition = position;
        mNumberOfVertex = (tesselation + 1) * (tesselation + 1);
        mIndicCount = (tesselation) * (tesselation) * 6;

        initialize();

        int count = 0;
        ShortBuffer ib = this.mIndicesBuffer;
        // Each cell becomes two triangles with row stride tesselation+1; for tesselation 2, cell
        // (0,0) yields 0,1,3 and 3,1,4. The winding set here decides which faces survive back-face
        // culling in draw.
        for (int textureY = 0; textureY < tesselation; textureY++) {
            for (int textureX = 0; textureX < tesselation; textureX++) {
                int verticalTotalVertex = (tesselation + 1);
                ib.put(count++, (short) (textureY * verticalTotalVertex + textureX + 0));
                ib.put(count++, (short) (textureY * verticalTotalVertex + textureX + 1));
                ib.put(count++, (short) ((textureY + 1) * verticalTotalVertex + textureX));

                ib.put(count++, (short) ((textureY + 1) * verticalTotalVertex + textureX));
                ib.put(count++, (short) (textureY * verticalTotalVertex + textureX + 1));
                ib.put(count++, (short) ((textureY + 1) * verticalTotalVertex + textureX + 1));
            }
        }

        count = 0;
        int totalVertex = tesselation + 1;
        for (int textureY = 0; textureY < totalVertex; textureY++) {
            for (int textureX = 0; textureX < totalVertex; textureX++) {
                // Coordinates span 0..1 across the grid, with v inverted so grid row 0 samples v=1
                // and the last row v=0.
                float y = ((float) textureY) / (totalVertex - 1);
                float x = ((float) textureX) / (totalVertex - 1);
                mTexCoordBuffer.put(count++, x);
                mTexCoordBuffer.put(count++, 1f - y);
            }
        }
    }

    /**
     * Client-side arrays passed to GLES must be direct, native-ordered buffers; sizes are 4 bytes
     * per float and 2 per short. The vertex buffer is allocated later by fillVertext.
     */
    private void initialize() {
        mTexCoordBuffer = ByteBuffer.allocateDirect(mNumberOfVertex * 2 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mIndicesBuffer  = ByteBuffer.allocateDirect(mIndicCount * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
    }

    public void setAssociatedCanvas(GlHolder canvas) {
        // A weak reference so this texture does not keep the holder alive; once it is collected,
        // isLoaded returns false.
        mCanvasRef = (canvas == null) ? null : new WeakReference<GlHolder>(canvas);
    }

    /**
     * Returns without drawing unless a texture is loaded for this holder. A negative attribute
     * handle skips that attribute, and a textureId of 0 leaves the sampler and uIsInit untouched.
     */
    public void draw(GlHolder canvas, int vertexHandle, int textureHandle
            , int textureId, int uniformHandle, int uIsInitHandle) {
        if (!isLoaded(canvas)) {
            return;
        }

        // Back faces are culled, so only triangles whose winding faces the camera are drawn.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        // Vertex Location
        mVertexBuffer.position(0);
        // Positions are 3 floats each, hence the 12-byte stride.
        if (vertexHandle >= 0) {
            GLES20.glVertexAttribPointer(vertexHandle, 3
                    , GLES20.GL_FLOAT, false, 12, mVertexBuffer);
            GLES20.glEnableVertexAttribArray(vertexHandle);
        }
        GLHelper.checkGLError("tile vertex");

        // Texture
        if (textureId > 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformHandle, 0);
            // Texture is set
            GLES20.glUniform1i(uIsInitHandle, 1);
        }
        GLHelper.checkGLError("tile texture");

        // Texture Coordinate
        mTexCoordBuffer.position(0);
        if (textureHandle >= 0) {
            GLES20.glVertexAttribPointer(textureHandle, 2
                    , GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
            GLES20.glEnableVertexAttribArray(textureHandle);
        }

        // Indices
        mIndicesBuffer.position(0);
        // Draws every cell; the buffers are rewound to 0 first because GL reads client arrays from
        // their current position.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicCount, GLES20.GL_UNSIGNED_SHORT, mIndicesBuffer);
        GLHelper.checkGLError("tile draw");
    }
    
    /**
     * Replaces the vertex buffer with a fresh one sized for the whole grid and writes 3 floats per
     * point. The points must follow the row-major order the indices assume, and more than
     * (tesselation+1)² points would run past the buffer.
     */
    public void fillVertext(Point[] vertexes) {
        mVertexBuffer = ByteBuffer.allocateDirect(mNumberOfVertex * 3 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mCurrentVertexOffset = 0;
        for (int index = 0; index < vertexes.length; index++) {
            Point point = vertexes[index];
            point.fill(mVertexBuffer, mCurrentVertexOffset);
            mCurrentVertexOffset += 3;

            Vertex vertex = new Vertex(point.x, point.y, point.z);
            vertex.normalize();
        }
    }

    public void setTile(Tile tile) {
        mTile = tile;
    }

    /**
     * Creates the texture only when none is loaded for this holder and a tile has been set.
     * Returns the current id, which is 0 if no texture has been created.
     */
    public int upload(GlHolder canvas) {
        if (!isLoaded(canvas)) {
            if (mTile != null) {
                // The holder is recorded before the texture is made, but isLoaded only turns true
                // once the id is positive.
                setAssociatedCanvas(canvas);
                mTextureIds[0] = GLHelper.createTexture(mTile.getBitmap());
                Log.d("TiledTexture", "[" + mPosition + ", " + mTextureIds[0] + "] is loaded.");
            }
        }

        return mTextureIds[0];
    }

    /**
     * Needs the GL context current on the calling thread; resetting the id to 0 makes isLoaded
     * false and turns a second call into a no-op.
     */
    public void unload() {
        if (mTextureIds[0] > 0) {
            GLES20.glDeleteTextures(1, mTextureIds, 0);
            mTextureIds[0] = 0;
        }
    }

    public int getTextureId() {
        return mTextureIds[0];
    }

    public boolean isLoaded(GlHolder canvas) {
        WeakReference<GlHolder> r = mCanvasRef; 
        // Holders are compared by identity, not equals.
        return mTextureIds[0] > 0 && r != null && r.get() == canvas;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unload();
    }

}
