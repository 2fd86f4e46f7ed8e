/*
 * Refreshes the dialog's number text, then its percent text, on each message; built with no looper
 * argument, it uses the creating thread's looper.
 */
package android.progress;

import android.os.Handler;
import android.os.Message;

class ProgressUpdateHandler extends Handler {
    final DetailedProgressDialog dialog;

    ProgressUpdateHandler(DetailedProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dialog.updateProgressText();
        dialog.updatePercentText();
    }
}
