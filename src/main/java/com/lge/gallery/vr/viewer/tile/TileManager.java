/*
 * Builds a sphere mesh for a panorama's tile grid and keeps one TiledTexture per tile in a sparse
 * array keyed by packed column, row and level. initGeometry must run first: it computes a
 * spherical vertex grid from the image's angular ranges and offsets, then buildTiles slices it
 * into per-tile vertex blocks. updateTile then attaches decoded sources, and loadTextures and
 * releaseTextures upload or delete every tile's texture. getTile, updateTile, loadTextures and
 * releaseTextures synchronize on the manager; initGeometry, getTileCount and copyTiles do not.
 */
package com.lge.gallery.vr.viewer.tile;

import android.util.Log;
import android.util.LongSparseArray;

import com.lge.gallery.vr.viewer.panorama.TileProvider;
import com.lge.gallery.vr.viewer.panorama.TileSource;
import com.lge.gallery.vr.viewer.panorama.Vertex;
import com.lge.gallery.vr.viewer.panorama.VrImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages tile sets and key tile index.
 *
 */
public class TileManager {
    private static final String TAG = TileManager.class.getSimpleName();
    private static final float TWO_PI = (float) Math.PI * 2;
    private static final float HALF_PI = (float) Math.PI / 2;

    /**
     * Keys come from packTileIndex, and their sorted order fixes the positions that getTile reads.
     */
    private LongSparseArray<TiledTexture> tiles =
            new LongSparseArray<TiledTexture>();

    /**
     * Row count from the last initGeometry, used by updateTile to flip the row index; it is 0
     * before then.
     */
    private int rows;

    /**
     * x lands at bit 32 and above, y at bits 16-31 and level at bits 0-15, so y and level must be
     * non-negative and below 65536 to keep the fields apart.
     */
    private static long packTileIndex(int x, int y, int level) {
        return (((long) x << 16 | (long) y) << 16) | level;
    }

    /**
     * The outer loop walks rows (x < yn) and the inner loop walks columns (y < xn). vYOffset is
     * therefore the horizontal offset into the first vertex index.
     */
    private void buildTiles(Vertex[][] vertices, int tesselate, TileProvider provider) {
        TiledTexture[][] tiles;
        int xn = provider.getColumns();
        int yn = provider.getRows();

        tiles = new TiledTexture[xn][yn];

        int vXOffset = 0;
        for (int x = 0; x < yn; x++) {
            int vYOffset = 0;
            for (int y = 0; y < xn; y++) {
                // Index is column * rows + row; with 2 rows, column 3 and row 1 give 7.
                tiles[y][x] =
                        new TiledTexture(y * yn + x /* index */, tesselate /* tesselate */);

                // copy tile vertices
                List<Vertex> tileVertices = new ArrayList<Vertex>();

                // cy varies fastest along the horizontal index, so each run of tesselate+1
                // vertices is one mesh row, matching TiledTexture's layout where x varies fastest
                // and maps to u.
                for (int cx = 0; cx < tesselate + 1; cx++) {
                    for (int cy = 0; cy < tesselate + 1; cy++) {
                        // copy current vertex
                        tileVertices.add(vertices[vYOffset + cy][
                                vXOffset + cx
                                ]);
                    }
                }

                tiles[y][x].fillVertices(tileVertices.toArray(new Vertex[0]));

                // Steps by tesselate rather than tesselate+1, so neighbouring tiles repeat their
                // shared border vertices.
                vYOffset += tesselate;
            }

            vXOffset += tesselate;
        }

        // apply to instance
        for (int y = 0; y < xn; y++) {
            for (int x = 0; x < yn; x++) {
                // Column-major loops with the row innermost produce ascending keys, which
                // LongSparseArray.append adds at the end.
                this.tiles.append(packTileIndex(y, x, provider.getLevel()),
                        tiles[y][x]);
            }
        }
    }

    /**
     * Get count of total tile.
     *
     * @return 0 if not initialize
     */
    public int getTileCount() {
        return this.tiles.size();
    }

    /**
     * Get {@link TiledTexture} from current cache.
     *
     * @param index
     * @return {@link TiledTexture}
     */
    public synchronized TiledTexture getTile(final int index) {
        // index is a position in sorted key order, not a packed key or a tile's own index.
        return tiles.valueAt(index);
    }

    /**
     * Update tile information from argument.
     *
     * @param tileSource
     */
    public synchronized void updateTile(TileSource tileSource) {
        // The source row r is looked up as rows - r - 1, and a tile for that key must already
        // exist or setSource fails on null.
        TiledTexture tiledTexture = tiles.get(packTileIndex(tileSource.getColumn(),
                (rows - tileSource.getRow() - 1), tileSource.getLevel()));

        tiledTexture.setSource(tileSource);
    }

    /**
     * Initialize tile geometry.
     *
     * @param provider {@link TileProvider}
     * @param image    {@link VrImage}
     * @param radius   sphere radius
     */
    public void initGeometry(TileProvider provider, VrImage image, float radius) {
        int xn = provider.getColumns();
        int yn = provider.getRows();
        this.rows = yn;

        // count tessellation
        int targetResolution = provider.getTileSize() * provider.getLevel();
        int imageResolution = image.getMetadata().fullPanoWidthPixels;

        // Angular width of one tile; with 512-pixel tiles, level 1 and an 8192-pixel panorama it
        // is 512/8192*2π ≈ 0.393 rad, which gives ceil(0.393/0.05) = 8 quads per tile side.
        float angularCellSize = ((float) targetResolution / imageResolution) * TWO_PI;

        // tesselation in on tile
        int tessellation = (int) Math.ceil((double) (angularCellSize / 0.05f)); // every 0.05
        // rad vertex

        int xCount = (tessellation * xn) + 1;
        int yCount = (tessellation * yn) + 1;

        // Per-quad step, about 0.049 rad in the example above.
        float tw = angularCellSize / tessellation;
        float th = angularCellSize / tessellation;

        // The last tile column and the first tile row may be partial: ltw and lth are what remains
        // of each range after the full tiles, and coeffw and coeffh scale the quads of those
        // partial tiles.
        final float ltw = image.getHRange() - angularCellSize * (xn - 1);
        final float lth = image.getVRange() - angularCellSize * (yn - 1);
        final float coeffw = ltw / angularCellSize;
        final float coeffh = lth / angularCellSize;

        final float vs = image.getVOffset() + image.getVRange() - HALF_PI;
        final float hs = -image.getHOffset();

        Vertex[][] vertices;

        vertices = new Vertex[xCount][yCount];

        float vPos;
        float hPos;
        // first vertex column of the last tile column
        int xnh = xCount - tessellation - 1;

        Log.d(TAG, "tileUnit = " + angularCellSize + ", tessel = " + tessellation +
                ", tw = " + tw + ", th = " + th + ", ltw = " + ltw + ", lth = " + lth + ", hs = " +
                hs + ", vs = " + vs);

        for (int y = 0; y < yCount; y++) {
            // Rows before tessellation belong to the partial first tile row and are scaled by
            // coeffh. Later rows use full steps shifted back by angularCellSize - lth, so at y =
            // tessellation both formulas give lth - vs and the grid stays continuous.
            vPos = y < (tessellation) ? (y * (th * coeffh)) - vs : (y * th) - vs
                    - (angularCellSize - lth);

            float ihPos;
            for (int x = 0; x < xCount; x++) {
                ihPos = x * tw;

                // Vertices past xnh belong to the last tile column and continue from xnh*tw with
                // steps scaled by coeffw.
                if (x > xnh) {
                    ihPos = (xnh * tw) + ((x - xnh) * (tw * coeffw));
                }

                hPos = ihPos - HALF_PI - (hs - (float) Math.PI);

                float fangleX = (float) Math.sin(vPos);
                float fangleY = (float) Math.sin(hPos);
                float cosVPos = (float) Math.cos(vPos);
                float cosHPos = (float) Math.cos(hPos);

                // Spherical to Cartesian conversion with sin(vPos) on the vertical axis, so every
                // vertex lies at distance radius from the origin.
                vertices[x][y] = new Vertex(cosHPos * cosVPos * radius,
                        fangleX * radius,
                        fangleY * cosVPos * radius);
            }
        }

        buildTiles(vertices, tessellation, provider);
    }

    /**
     * Load all available textures.
     */
    public synchronized void loadTextures(GlContext glc) {

        // Each tile uploads only when it has a source and is not already loaded for this context,
        // so this must run on the GL thread.
        for (int i = 0; i < tiles.size(); i++) {
            tiles.valueAt(i).loadTexture(glc);
        }
    }

    public LongSparseArray<TiledTexture> copyTiles() {
        // The copy is shallow: it shares the TiledTexture objects and is taken without the
        // manager's lock.
        return this.tiles.clone();
    }

    /**
     * Sources stay attached and the ids become 0, so a later loadTextures uploads them again.
     */
    public synchronized void releaseTextures() {
        for (int i = 0; i < tiles.size(); i++) {
            tiles.valueAt(i).release();
        }
    }

    /**
     * Returns a LongSparseArray of the tiles, not a TileManager.
     */
    @Override
    public Object clone() {
        return copyTiles();
    }
}
