/*
 * Runs when the tile load job finishes: marks the owner complete only when the returned map holds
 * exactly tileCount tiles, and clears loading in every case, including a cancelled job returning
 * null.
 */
package com.lge.gallery.ui;

import android.util.LongSparseArray;

import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;

class TileLoadCallback implements FutureCallback<LongSparseArray<ScreennailTile>> {
    final LargeScreenNail owner;

    TileLoadCallback(LargeScreenNail owner) {
        this.owner = owner;
    }

    @Override
    public void onFutureDone(Future<LongSparseArray<ScreennailTile>> future) {
        LongSparseArray<ScreennailTile> result = future.getResult();
        if(result != null && result.size() == owner.tileCount) owner.complete = true;
        owner.loading = false;
    }
}
