/*
 * On dialog cancel, logs, sends event 7002 with no bundle to the controller's callback, then
 * dismisses the dialog. The order matches the 7001 cancel listener.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PlayerUiController outer;

    DialogCancelListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.debug("UIMain", "");
        outer.callback.onEvent(7002,
                null);
        dialog.dismiss();
    }

}
