/*
 * Fills a fresh Bundle through applyState, sets KEY_SCALE_FACTOR to the requested scale, and
 * passes the bundle back through restoreState. A null display controller makes the task a no-op.
 */
package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.render.VideoGlRenderer;

class SetScaleTask implements Runnable {
    final float scale;

    final MediaView3D owner;

    SetScaleTask(MediaView3D view, float scale) {
        this.owner = view;
        this.scale = scale;
    }

    @Override
    public void run() {
        if (owner.displayController != null) {
            Bundle state = new Bundle();
            owner.displayController.applyState(state);
            state.putFloat(VideoGlRenderer.KEY_SCALE_FACTOR, scale);
            owner.displayController.restoreState(state);
        }
    }
}
