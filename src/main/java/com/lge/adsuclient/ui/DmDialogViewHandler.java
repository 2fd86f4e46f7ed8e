/*
 * Handler that passes every message it receives to DmDialogView.handleUiMessage, on the Looper of
 * the thread that created it.
 */
package com.lge.adsuclient.ui;

import android.os.Handler;
import android.os.Message;

class DmDialogViewHandler extends Handler {
    final DmDialogView dialogView;

    DmDialogViewHandler(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void handleMessage(Message msg) {
        dialogView.handleUiMessage(msg);
    }
}
