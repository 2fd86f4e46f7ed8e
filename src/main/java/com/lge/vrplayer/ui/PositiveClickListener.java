/*
 * Handles a dialog button click by sending event 7002 with "data0" set to true, then dismissing
 * the dialog.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lge.vrplayer.util.Logger;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final PlayerUiController outer;

    PositiveClickListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("UIMain", "");
        Bundle bundle = new Bundle();
        // The true flag separates this click from the null-bundle 7002 sent on cancel and by the
        // negative click.
        bundle.putBoolean("data0", true);
        outer.callback.onEvent(7002,
                bundle);
        dialog.dismiss();
    }

}
