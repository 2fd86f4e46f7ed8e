/*
 * Maps a choice in the do-after-play dialog to a mode code for the menu callback, then closes the
 * dialog and reports the menu as dismissed.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.DialogInterface;

/**
 * A class that does operations triggered based on user interaction with
 * "DoAfterPlay" dialog.
 * 
 */
class DoAfterPlayClickListener implements DialogInterface.OnClickListener {

    final OptionMenuDialogs owner;

    DoAfterPlayClickListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

        // Index 0 reports 2101 and index 1 reports 2102; any other index reports nothing, but the
        // dialog is still dismissed and onMenuDismissed still fires.
        switch (item) {
        case 0:
            owner.callback.onDoAfterPlaySelected(
                    2101);
            break;
        case 1:
            owner.callback
                    .onDoAfterPlaySelected(
                            2102);
            break;
        default:
            break;

        }
        dialog.dismiss();
        owner.callback.onMenuDismissed();
    }
}
