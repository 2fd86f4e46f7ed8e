/*
 * Turns any incoming reply into a new message for DmClientController: arg1 equal to 2 becomes what
 * 21, every other arg1 becomes what 20, and the incoming what is only logged.
 */
package com.lge.adsuclient.ui;

import android.os.Handler;
import android.os.Message;

import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

class ResponseHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        Logger.log(DmDialogView.TAG, 1, "what = " + msg.what + ", arg1 = "
                + msg.arg1);
        Message message = new Message();

        if (msg.arg1 == 2) {
            message.what = 21;
        } else {
            message.what = 20;
        }
        DmClientController.getInstance(AppContext.getContext()).dispatchMessage(message);
    }
}
