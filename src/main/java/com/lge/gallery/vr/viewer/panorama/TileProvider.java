package com.lge.gallery.vr.viewer.panorama;

/*
 * Supplies a panorama as a uniform grid of tiles.
 */
public interface TileProvider {
    int getTileSize();

    /**
     * RegionTileProvider returns its sample size here; BitmapTileProvider returns 1.
     */
    int getLevel();

    int getColumns();

    int getRows();

    TileSource getTile(int x, int y);
}
