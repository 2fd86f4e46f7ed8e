package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.display.screen.ModelType;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.TalkbackUtil;

class RendererEventTask implements Runnable {
    final RendererEventListener owner;

    RendererEventTask(RendererEventListener view) {
        this.owner = view;
    }

    /**
     * On the first frame, syncs the controls with the player, then may start playback.
     */
    @Override
    public void run() {
        Logger.debug("MediaView3D", "onGLRendererEvent");
        owner.owner.controlsView.setPlaybackState(owner.owner.playbackController.getPlaybackState(), owner.owner.isSourceLocked());
        owner.owner.controlsView.setLoopEnabled(owner.owner.intentParams.isLoop());
        owner.owner.controlsView.setScreenMode(owner.owner.displayController.getScreenMode() == ModelType.SCREEN);
        owner.owner.controlsView.setProgressState(owner.owner.playbackController.isReady() && !owner.owner.isStreaming(),
                owner.owner.playbackController.getProgress());
        owner.owner.displayController.setViewSize(owner.owner.playbackController.getVideoWidth(),
                owner.owner.playbackController.getVideoHeight());
        if (TalkbackUtil.isTalkbackOn(owner.owner.context))
            owner.owner.controlsView.updateLayout();

        // Auto-starts only while resumed and flag 1 is set.
        if (owner.owner.isResumed() && (owner.owner.stateFlags & 1) != 0) {
            owner.owner.playbackController.startPlayback(true, false);
        }
        if (owner.owner.intentParams.isLoop()) {
            int lcount = owner.owner.mediaSource.getPosition();
            int c = owner.owner.mediaSource.getCount();
            // The total is passed as count plus one, e.g. getCount 4 shows 5.
            owner.owner.controlsView.setPlaylistPosition(lcount, c + 1);
            owner.owner.playbackController.updateProgress();
            if (owner.owner.isStreaming()) {
                // Streams also get position and duration pushed as data1 and data2.
                Bundle bundle = new Bundle();
                bundle.putInt("data1", owner.owner.playbackController.getPosition());
                bundle.putInt("data2", owner.owner.playbackController.getDuration());
                owner.owner.controlsView.dispatchMessage(2000, 2002,
                        bundle);
            }
        } else {
            // Outside loop mode, -1, -1 is passed as the playlist position.
            owner.owner.controlsView.setPlaylistPosition(-1, -1);
        }
    }
}
