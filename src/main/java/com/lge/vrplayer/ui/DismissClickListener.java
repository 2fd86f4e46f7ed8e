/*
 * Button click handler that sends event 7001 with no bundle, then dismisses the dialog; the null
 * bundle separates it from the confirming 7001 click.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

class DismissClickListener implements DialogInterface.OnClickListener {

    final PlayerUiController outer;

    DismissClickListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("UIMain", "");
        outer.callback.onEvent(7001,
                null);
        dialog.dismiss();

    }

}
