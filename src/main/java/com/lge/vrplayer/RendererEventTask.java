/*
 * Runs on the UI thread after the first frame and syncs the controls with the player. It sets the
 * playing state, gesture enablement, screen ratio, screen size from the video dimensions, and
 * subtitles under TalkBack. It then starts playback when the activity is resumed and state bit 1
 * is set. Finally it fills in the playlist position, and for a stream in a playlist it also pushes
 * a time update.
 */
package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.display.screen.ModelType;
import com.lge.vrplayer.ui.PlayerUiController;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.TalkbackUtil;

class RendererEventTask implements Runnable {
    final RendererEventListener owner;

    RendererEventTask(RendererEventListener view) {
        this.owner = view;
    }

    @Override
    public void run() {
        Logger.debug("MediaView3D", "onGLRendererEvent");
        owner.owner.controlsView.setPlayingState(owner.owner.playbackController.isPlaying());
        owner.owner.controlsView.setGestureEnabled(owner.owner.playbackController.isPlaying(), owner.owner.isStreaming());
        // Only the SCREEN model sends its ratio; every other model type sends 0.
        owner.owner.controlsView.setPlaybackRatio(owner.owner.displayController.getModelType() == ModelType.SCREEN
                ? owner.owner.displayController.getRatioOfScreen() : 0);
        owner.owner.playbackController.showPlayerUi();
        owner.owner.displayController.setScreenSize(owner.owner.playbackController.getVideoWidth(),
                owner.owner.playbackController.getVideoHeight());
        if (TalkbackUtil.isTalkbackOn(owner.owner.context))
            owner.owner.controlsView.showSubtitleIfNeeded();

        if (owner.owner.isResumed() && (owner.owner.stateFlags & 1) != 0) {
            owner.owner.playbackController.startPlayback(true, false);
        }
        if (owner.owner.intentParams.hasPlaylist()) {
            int index = owner.owner.mediaSource.getCurrentIndex();
            int count = owner.owner.mediaSource.getCount();
            owner.owner.controlsView.setPlaylistPosition(count + 1, index);
            owner.owner.playbackController.showPlayerUi();
            if (owner.owner.isStreaming()) {
                // For a stream in a playlist, sends the current position as data1 and the duration
                // as data2 in one MSG_PLAYER_TIME message.
                Bundle bundle = new Bundle();
                bundle.putInt("data1", owner.owner.playbackController.getCurrentPosition());
                bundle.putInt("data2", owner.owner.playbackController.getDuration());
                owner.owner.controlsView.dispatchMessage(PlayerUiController.MSG_PLAYER_GROUP, PlayerUiController.MSG_PLAYER_TIME,
                        bundle);
            }
        } else {
            // Without a playlist, both position arguments are -1.
            owner.owner.controlsView.setPlaylistPosition(-1, -1);
        }
    }
}
