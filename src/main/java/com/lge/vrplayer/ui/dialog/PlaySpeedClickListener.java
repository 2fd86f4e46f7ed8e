/*
 * Reports the chosen play speed option to the menu callback as a boolean, then dismisses the
 * dialog and calls onMenuDismissed.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

/**
 * A class that does operations based on user selection on Playspeed dialog
 * 
 * 
 */
class PlaySpeedClickListener implements DialogInterface.OnClickListener {

    final OptionMenuDialogs owner;

    PlaySpeedClickListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Logger.debug("OptionMenuUIProc", "2 which = " + which);

        // Index 0 maps to true and any other index to false, matching showPlaySpeedDialog, which
        // preselects index 0 when its flag is true.
        owner.callback.onSpeedSelected(which == 0);
        dialog.dismiss();
        owner.callback.onMenuDismissed();
    }
}
