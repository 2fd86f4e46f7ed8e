/*
 * Negative button handler for option dialogs: dismisses the dialog first, then calls
 * onMenuDismissed on the menu callback. The button index is only logged.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

class ClosePlainClickListener implements DialogInterface.OnClickListener {

    final OptionMenuDialogs owner;

    ClosePlainClickListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Logger.debug("OptionMenuUIProc", "2 which = " + which);

        dialog.dismiss();
        owner.callback.onMenuDismissed();
    }
}
