/*
 * Drives the once-a-second check of a DelayedProgressDialog, whose show posts the first message
 * one second later.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Dismisses the dialog once a cancel is requested or the timeout has passed.
 */
class DialogDismissHandler extends Handler {
    final DelayedProgressDialog loadingDialog;

    DialogDismissHandler(DelayedProgressDialog dialog) {
        this.loadingDialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingDialog.isShowing()) {
                    // With a 5000 ms timeout, the checks at about 1, 2, 3 and 4 s reschedule. The
                    // first check past 5000 ms, or one that finds a cancel request, dismisses the
                    // dialog. A dialog that is no longer showing ends the loop.
                    if (!loadingDialog.isCancelRequested() && (SystemClock.uptimeMillis() - loadingDialog.startTime) <= loadingDialog.timeoutMillis) {
                        loadingDialog.handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        loadingDialog.dismiss();
                    }
                }
                break;
        }
    }
}
