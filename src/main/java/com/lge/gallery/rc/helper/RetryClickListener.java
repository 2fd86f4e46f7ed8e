/*
 * Retry button of the connection-failed dialog. It starts a new connection through the fragment
 * only when the device is not already on the camera's Wi-Fi.
 */
package com.lge.gallery.rc.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final Fragment fragment;

    RetryClickListener(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!ConnectionHelper.isConnectedToCamera(context)) {
            ConnectionHelper.startConnection(this.fragment);
        }
    }
}
