/*
 * Applies the same ±0.5 offset step as a click for each repeat tick of a held minus or plus
 * button, calling updateTimeText so the panel text and the listener stay current. Unlike a click,
 * a repeat tick makes no accessibility announcement. Press, release and cancel do nothing.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.view.View;

import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.ui.imagebutton.RepeatListener;
import com.lge.vrplayer.util.Logger;

class SyncRepeatListener implements RepeatListener {
    final SubtitleSyncControl owner;

    SyncRepeatListener(SubtitleSyncControl outer) {
        owner = outer;
    }

    @Override
    public void onPress(View view) {
    }

    @Override
    public void onRepeat(View view, long duration, int repeatcount) {
        Logger.info("SubtitleSyncControl", "onRepeat()  v.getId()=" + view.getId());
        int id = view.getId();

        if (id == ViewIds.SubtitleSyncMinusImgBtn) {
            owner.syncOffset = owner.syncOffset - 0.5f;
            owner.updateTimeText();
        } else if (id == ViewIds.SubtitleSyncPlusImgBtn) {
            owner.syncOffset = owner.syncOffset + 0.5f;
            owner.updateTimeText();
        }
    }

    @Override
    public void onRelease(View view, boolean inside) {
    }

    @Override
    public void onCancel(View view) {
    }
}
