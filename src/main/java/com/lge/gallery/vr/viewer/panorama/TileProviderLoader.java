/*
 * Background Job that builds the TileProvider for a VrImage's item at the owner's target size.
 * Formats the region decoder supports get a RegionTileProvider that decodes tiles lazily; any
 * other format is decoded in full into one bitmap wrapped by BitmapTileProvider.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;
import android.util.Log;

import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

class TileProviderLoader implements Job {

    final VrImage owner;

    TileProviderLoader(VrImage owner) {
        this.owner = owner;
    }

    public TileProvider createTileProvider(
            JobContext jc) {
        Log.d("VrImage", "generating TileProvider");
        if (BitmapUtils.isSupportedByRegionDecoder(owner.item.getMimeType())) {
            RegionDecoder decoder = owner.item.requestLargeImage()
                    .run(jc);
            return new RegionTileProvider(decoder, owner.targetSize);
        } else {
            Log.d("VrImage", "BitmapTileProvider used.");
            Bitmap toBePanoramaPhoto = owner.item
                    .requestImage(1).run(jc);
            return new BitmapTileProvider(toBePanoramaPhoto);
        }
    }

    @Override
    public Object run(JobContext jc) {
        // The returned provider reaches VrImage.onFutureDone through the future that the thread
        // pool returns.
        return createTileProvider(jc);
    }

}
