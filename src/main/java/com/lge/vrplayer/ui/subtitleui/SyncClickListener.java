/*
 * Handles clicks on the four sync panel buttons, choosing the action by view id. Minus and plus
 * change the owner's offset by 0.5, call updateTimeText to redraw and report it, and announce the
 * new value for accessibility, for example the slower string followed by "-0.5". Cancel and done,
 * in either the keypad or the touch layout, call the owner's cancel or done and then hide the
 * panel.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.view.View;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.util.Logger;

class SyncClickListener implements View.OnClickListener {
    final SubtitleSyncControl owner;

    SyncClickListener(SubtitleSyncControl outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        Logger.info("SubtitleSyncControl", "SubtitleSyncClickListener  onClick()");
        int id = v.getId();

        if (id == ViewIds.SubtitleSyncMinusImgBtn) {
            owner.syncOffset = owner.syncOffset - 0.5f;
            owner.updateTimeText();
            // The spoken value uses plain float-to-string text, such as "1.0" or "-0.5", not the
            // signed text shown on the panel.
            v.announceForAccessibility(owner.context.getString(StringRes.sp_speed_slower)+ " "
                    + owner.syncOffset);
            Logger.info("SubtitleSyncControl", "SubtitleSyncMinusImgBtn SubtitleSyncTimeVal="
                    + owner.syncOffset);
        } else if (id == ViewIds.SubtitleSyncPlusImgBtn) {
            owner.syncOffset = owner.syncOffset + 0.5f;
            owner.updateTimeText();
            v.announceForAccessibility(owner.context.getString(StringRes.sp_speed_faster) + " "
                    + owner.syncOffset);
            Logger.info("SubtitleSyncControl", "SubtitleSyncPlusImgBtn SubtitleSyncTimeVal="
                    + owner.syncOffset);
        } else if (id == ViewIds.SubtitleSyncCancelBtn
                || id == ViewIds.SubtitleSyncCancelBtnKeypad) {
            Logger.info("SubtitleSyncControl", "SubtitleSyncCancelBtn");
            // cancel() already hides the panel, so this second hide only sets the same GONE state
            // and visible flag again.
            owner.cancel();
            owner.hide();
        } else if (id == ViewIds.SubtitleSyncDoneBtn || id == ViewIds.SubtitleSyncDoneBtnKeypad) {
            Logger.info("SubtitleSyncControl", "SubtitleSyncDoneBtn");
            owner.done();
            owner.hide();
        }
    }

}
