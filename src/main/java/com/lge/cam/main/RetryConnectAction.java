/*
 * Dialog callback that restarts the connection for the function code saved in mDialogState,
 * without a password.
 */
package com.lge.cam.main;

import com.lge.cam.dialog.ConnectCallback;

class RetryConnectAction implements ConnectCallback {
    final MainFragment fragment;

    RetryConnectAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnect() {
        fragment.requestConnectForResult(fragment.mDialogState.getMode());
    }
}
