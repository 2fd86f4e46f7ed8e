/*
 * Button click handler that sends event 7002 with no bundle and dismisses the dialog; the positive
 * click sends the same id with "data0" true.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final PlayerUiController outer;

    NegativeClickListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("UIMain", "");
        outer.callback.onEvent(
                7002, null);
        dialog.dismiss();
    }

}
