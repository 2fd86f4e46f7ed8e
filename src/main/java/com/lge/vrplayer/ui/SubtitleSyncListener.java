package com.lge.vrplayer.ui;

import android.os.Bundle;

/**
 * A class that listens to user action dispatched from the Subtitle Sync dialog.
 * "Sync changed", "Sync cancel" and "Sync confirm" actions are passed over to
 * the controller's message listener.
 */

class SubtitleSyncListener implements com.lge.vrplayer.ui.subtitleui.SubtitleListener {

    final PlayerUiController outer;

    SubtitleSyncListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onSyncChanged(float diff) {
        Bundle bundle = new Bundle();
        bundle.putFloat("SYNC_CHANGE", diff);
        // All three sync actions share event 5000. Each bundle holds exactly one key (SYNC_CHANGE,
        // SYNC_CANCEL or SYNC_CONFIRM), and that key alone tells the actions apart.
        outer.callback.onEvent(5000, bundle);

    }

    @Override
    public void onSyncCancelled(float diff) {
        Bundle bundle = new Bundle();
        bundle.putFloat("SYNC_CANCEL", diff);
        outer.callback.onEvent(5000, bundle);

    }

    @Override
    public void onSyncConfirmed(float diff) {
        Bundle bundle = new Bundle();
        bundle.putFloat("SYNC_CONFIRM", diff);
        outer.callback.onEvent(5000, bundle);
    }

}
