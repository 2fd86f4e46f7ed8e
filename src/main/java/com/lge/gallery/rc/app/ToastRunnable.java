/*
 * Shows the given string resource as a long toast (duration 1 is Toast.LENGTH_LONG) in the given
 * activity; the camera tab posts it with runOnUiThread.
 */
package com.lge.gallery.rc.app;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity activity;
    final int message;
    final CameraDeviceTabFragment fragment;

    ToastRunnable (final CameraDeviceTabFragment fragment, final Activity activity, final int message) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, 1).show();
    }

}
