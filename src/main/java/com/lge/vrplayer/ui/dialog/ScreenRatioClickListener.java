package com.lge.vrplayer.ui.dialog;

import android.content.DialogInterface;

/**
 * A class that does operations triggered based on screen ratio dialog.
 * 
 */
class ScreenRatioClickListener implements DialogInterface.OnClickListener {

    final OptionMenuDialogs owner;

    ScreenRatioClickListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked index is passed on unchanged, and then the menu is reported as dismissed.
        owner.callback
                .onRatioSelected(which);
        dialog.dismiss();
        owner.callback.onMenuDismissed();
    }

}
