/*
 * On dialog cancel, logs, sends event 7001 with no bundle to the controller's callback, then
 * dismisses the dialog.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    final PlayerUiController outer;

    CancelDismissListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.debug("UIMain", "");
        outer.callback.onEvent(7001,
                null);
        dialog.dismiss();

    }

}
