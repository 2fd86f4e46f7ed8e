/*
 * Dialog callback that reconnects using the function code and password that the
 * incorrect-passphrase dialog left in the fragment's mDialogState.
 */
package com.lge.cam.main;

import com.lge.cam.dialog.ConnectCallback;

class ConnectNewPasswdAction implements ConnectCallback {
    final MainFragment fragment;

    ConnectNewPasswdAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnect() {
        fragment.requestConnectForResult(fragment.mDialogState.getMode(),
                fragment.mDialogState.getPassword());
    }
}
