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
     * Retry first cancels by user on the controller singleton. Only then does it close the update
     * screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DmClientController.getInstance(AppContext.getContext()).cancelByUser();
        dialogView.closeUpdate();
    }
}
