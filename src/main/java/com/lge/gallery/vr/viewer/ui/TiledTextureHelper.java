/*
 * Builds a pool of TiledTexture meshes that together cover a spherical patch of a panorama at one
 * tile level, then routes loaded tiles to them and uploads or unloads them in bulk. prepareTiles
 * computes one shared grid of sphere points, and genrateTextures cuts it into per-tile sub-grids
 * keyed by column, row and level, with neighbouring tiles sharing their edge points. The pool
 * methods are synchronized on this helper, and loadTexture expects prepareTiles to have run for
 * the tile's level.
 */
package com.lge.gallery.vr.viewer.ui;

import android.util.Log;
import android.util.LongSparseArray;

import com.lge.gallery.vr.viewer.data.Point;
import com.lge.gallery.vr.viewer.data.Tile;
import com.lge.gallery.vr.viewer.data.TileProvider;
import com.lge.gallery.vr.viewer.data.VrImage;

import java.util.ArrayList;

public class TiledTextureHelper {
    
    private static final float TWO_PI = (float) Math.PI * 2f;
    private static final float PI_DIV_BY_2 = (float) Math.PI / 2f;

    private static final String TAG = TiledTextureHelper.class.getSimpleName();
    /**
     * Row count from the last prepareTiles, used to flip tile rows in loadTexture.
     */
    private int mTileHeightCount;

    private LongSparseArray<TiledTexture> mTexturePool = new LongSparseArray<TiledTexture>();

    public void prepareTiles(TileProvider provider, VrImage image, float segmentLength) {
        int horizontalTotal = provider.getWidthTileCount();
        int verticalTotal = provider.getHeightTileCount();

        mTileHeightCount = verticalTotal;

        int fullPanoWidthPixels = image.getPhotoSphereMetaData().fullPanoWidthPixels;

        // Angle in radians one tile spans: tile pixels times level over full panorama width, times
        // 2π. Example: 512 × 1 / 8192 × 2π ≈ 0.393.
        float tileUnit = (float) (provider.getTileSize() * provider.getCurrentTileLevel())
                / fullPanoWidthPixels * TWO_PI;

        final float maxUnitLength = 0.05f;
        // Enough steps per tile that each is at most 0.05 rad; 0.393 gives ceil(7.85) = 8 steps of
        // about 0.049.
        int tessel = (int) Math.ceil(tileUnit / maxUnitLength);
        int totalHorizontalVertexCount = horizontalTotal * tessel + 1; 
        int totalVerticalVertexCount = verticalTotal * tessel + 1;

        float tileWidth = tileUnit / tessel;
        float tileHeight = tileUnit / tessel;

        float imageWidth = image.getHorizontalCircumference();
        float imageHeight = image.getVerticalCircumference();

        // The last column and row may be partial; their ratios scale down the step length used
        // inside those tiles.
        float lastTileWidth = imageWidth - tileUnit * (horizontalTotal - 1);
        float lastTileHeight = imageHeight - tileUnit * (verticalTotal - 1);

        float lastTileWidthRatio = lastTileWidth / tileUnit;
        float lastTileHeightRatio = lastTileHeight / tileUnit;

        float verticalStartPosition = image.getVerticalStartPos();
        float fullCircumference = image.getVerticalCircumference();
        float s = verticalStartPosition + fullCircumference - PI_DIV_BY_2;

        float horizontalStartPosition = image.getHorizontalStartPos();
        float t = - horizontalStartPosition;

        // First vertex column of the last tile column. Example: 3 columns and tessel 8 give 25
        // columns and TLS 16.
        int TLS = totalHorizontalVertexCount - tessel - 1;

        Log.d(TAG, "tileUnit = " + tileUnit + ", tessel = " + tessel
                + ", tw = " + tileWidth + ", th = " + tileHeight
                + ", ltw = " + lastTileWidth + ", lth = " + lastTileHeight
                + ", hs = " + t + ", vs = " + s);

        Point[][] vertices =
                new Point[totalHorizontalVertexCount][totalVerticalVertexCount];

        // Rows in the first tile row use the shortened step; later rows use full steps shifted
        // back by the shortfall. Both give lastTileHeight - s at index tessel, so the rows join
        // without a gap.
        for (int longitudeIndex = 0; longitudeIndex < totalVerticalVertexCount
                ; longitudeIndex++) {
            float lonitude = 0f;
            if (longitudeIndex < tessel) {
                lonitude = longitudeIndex * (tileHeight * lastTileHeightRatio) - s;
            } else {
                lonitude = longitudeIndex * tileHeight - s - (tileUnit - lastTileHeight);
            }

            for (int latitudeIndex = 0; latitudeIndex < totalHorizontalVertexCount
                    ; latitudeIndex++) {
                float latitude = 0f;

                latitude = 0f + latitudeIndex * tileWidth;
                // Columns past TLS advance by the shortened step from the last full tile's start.
                if (latitudeIndex > TLS) {
                    int athDonTileStartIndex = TLS;
                    int activeTileIndex = latitudeIndex - TLS;
                    float athDonTileTranslation = athDonTileStartIndex * tileWidth;
                    float activeTileTranslation = (activeTileIndex) * (tileWidth * lastTileWidthRatio);

                    latitude = athDonTileTranslation + activeTileTranslation;
                }

                latitude = latitude - PI_DIV_BY_2 - (t - (float) Math.PI);

                float r = segmentLength;
                // Spherical to Cartesian at radius segmentLength: y comes from lonitude alone,
                // while x and z lie in the horizontal plane.
                float x = (float) Math.cos(lonitude) * (float) Math.cos(latitude) * r;
                float y = (float) Math.sin(lonitude) * r;
                float z = (float) Math.sin(latitude) * (float) Math.cos(lonitude) * r;

                // Stored as [column][row], which genrateTextures indexes in the same order.
                vertices[latitudeIndex][longitudeIndex] = new Point(x, y, z);
            }
        }

        genrateTextures(vertices, tessel, provider);
    }

    /**
     * Walks tiles row by row, copying (tessel+1)² points starting at the tile's corner and then
     * advancing the corner by tessel, so adjacent tiles reuse their shared edge.
     */
    private void genrateTextures(Point[][] vertices, int tessel, TileProvider provider) {
        int horizontalTotal = provider.getWidthTileCount();
        int verticalTotal = provider.getHeightTileCount();
        TiledTexture[][] tiles = new TiledTexture[horizontalTotal][verticalTotal];

        int longitudeIndex = 0;
        for (int y = 0; y < verticalTotal; y++) {
            int latitudeIndex = 0;
            for (int x = 0; x < horizontalTotal; x++) {
                // Position numbers tiles column-major: x * rows + y.
                tiles[x][y] = new TiledTexture(x * verticalTotal + y, tessel);
                ArrayList<Point> points = new ArrayList<Point>();

                for (int vIndex = 0; vIndex < tessel + 1; vIndex++) {
                    for (int hIndex = 0; hIndex < tessel + 1; hIndex++) {
                        points.add(vertices[latitudeIndex + hIndex][longitudeIndex + vIndex]);
                    }
                }

                tiles[x][y].fillVertext(points.toArray(new Point[0]));

                latitudeIndex = latitudeIndex + tessel;
            }
            longitudeIndex = longitudeIndex + tessel;
        }

        for (int x = 0; x < horizontalTotal; x++) {
            for (int y = 0; y < verticalTotal; y++) {
                // append is fastest for ascending keys, which this x-then-y order gives for one
                // level.
                mTexturePool.append(makeTileKey(x, y, provider.getCurrentTileLevel()), tiles[x][y]);
            }
        }
    }

    public int countTextures() {
        return mTexturePool.size();
    }

    @Override
    public LongSparseArray<TiledTexture> clone() {
        return mTexturePool.clone();
    }

    public synchronized void loadTexture(Tile tile) {
        // Tile rows are flipped: with 4 rows, vertical offset 0 maps to row 3. If no texture has
        // the resulting key, get returns null and setTile throws NullPointerException.
        mTexturePool.get(makeTileKey(tile.getHorizontalOffset()
                , mTileHeightCount - tile.getVerticalOffset() - 1
                , tile.getLevel()))
                .setTile(tile);
    }

    public synchronized void unloadAll() {
        for (int index = 0; index < mTexturePool.size(); index++) {
            mTexturePool.valueAt(index).unload();
        }
    }

    public synchronized void uploadAll(GlHolder canvas) {
        for (int index = 0; index < mTexturePool.size(); index++) {
            mTexturePool.valueAt(index).upload(canvas);
        }
    }

    /**
     * Position is an index into the pool in ascending key order, not a tile key.
     */
    public synchronized TiledTexture getTexture(int position) {
        return mTexturePool.valueAt(position);
    }

    /**
     * Packs x above bit 32, y in bits 16-31 and level in the low 16 bits; y and level must lie in
     * 0..65535 to avoid collisions. Example: x=2, y=1, level=1 gives 0x200010001.
     */
    private static long makeTileKey(int x, int y, int level) {
        long result = x;
        return ((result << 16) | y) << 16 | level;
    }

}
