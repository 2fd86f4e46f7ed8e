/*
 * When a dialog is shown, applies the shared message style to the controller's
 * discardDownloadDialog using the controller's context; the dialog argument is not used.
 */
package com.lge.vrplayer.ui;

import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class FirstDialogShowListener implements DialogInterface.OnShowListener {

    final PlayerUiController outer;

    FirstDialogShowListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(outer.context,
                outer.discardDownloadDialog);
    }

}
