package com.lge.adsuclient.ui;

import android.content.DialogInterface;

import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class UpdateRetryClickListener implements DialogInterface.OnClickListener {
    final DmDialogView dialogView;

    UpdateRetryClickListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    /**
     * Retry starts a new session on the controller singleton first. Only then does it close the
     * update screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DmClientController.getInstance(AppContext.getContext()).startSession();
        dialogView.closeUpdate();
    }
}
