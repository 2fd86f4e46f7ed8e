/*
 * Handles a dialog button click by sending event 7001 with "data0" set to true, then dismissing
 * the dialog.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lge.vrplayer.util.Logger;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final PlayerUiController outer;

    ConfirmClickListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("UIMain", "");
        Bundle bundle = new Bundle();

        // The true "data0" flag is what separates this click from the null-bundle 7001 sent on
        // cancel or plain dismissal.
        bundle.putBoolean("data0", true);
        outer.callback.onEvent(7001,
                bundle);
        dialog.dismiss();
    }

}
