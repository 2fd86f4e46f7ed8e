/*
 * Receives tile-provider callbacks for one PanoramaRenderer and writes its package-private fields
 * directly. onReady builds the tile geometry, copies each tile of the provider's column-by-row
 * grid into the renderer's TileManager, then sets tilesReady and clears textureDirty so the next
 * prepareFrame uploads them, and finally requests a render.
 */
package com.lge.gallery.vr.viewer.renderer;

import android.util.Log;

import com.lge.gallery.vr.viewer.panorama.TileProvider;
import com.lge.gallery.vr.viewer.panorama.TileProviderListener;

class TileListener implements TileProviderListener {
    final PanoramaRenderer renderer;

    TileListener ( PanoramaRenderer renderer ) {
        this.renderer = renderer;
    }

    @Override
    public void onLoading ( ) {
        Log.d("PanoramaRenderer", "Start creating TileProvider" );
    }

    @Override
    public void onReady ( TileProvider tileProvider ) {
        Log.d("PanoramaRenderer", "TileProvider loaded. : " + Thread.currentThread( ).getName( ) );

        renderer.tiles.initGeometry( tileProvider, renderer.tileProvider, 1 );

        for ( int col = 0; col < tileProvider.getColumns( ); col++ ) {
            for ( int row = 0; row < tileProvider.getRows( ); row++ ) {
                renderer.tiles.updateTile( tileProvider.getTile( col, row ) );
            }
        }

        renderer.tilesReady = true;
        // Clearing the flag after tilesReady is set is what makes prepareFrame take its
        // tile-upload branch.
        renderer.textureDirty = false;
        renderer.view.requestRender( );
    }

}
