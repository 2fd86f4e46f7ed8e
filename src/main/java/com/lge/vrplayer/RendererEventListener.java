/*
 * When the first frame is rendered, hands the follow-up UI work to RendererEventTask on the UI
 * thread.
 */
package com.lge.vrplayer;

import com.lge.vrplayer.render.FirstFrameListener;

class RendererEventListener implements FirstFrameListener {
    final MediaView3D owner;

    RendererEventListener(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void onFirstFrame() {
        owner.runOnUiThread(new RendererEventTask(this));
    }
}
