/*
 * Reacts to wifi state broadcasts for CameraState: it logs whether the link is up, hides the
 * battery image when it is down and restarts polling when it is up.
 */
package com.lge.cam.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lge.cam.fota.FeatureLogger;

class WifiStateReceiver extends BroadcastReceiver {
    final CameraState camera;
    WifiStateReceiver(CameraState camera) {
        this.camera =camera;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT", 1);

        // A state of 1, or no extra at all, counts as off; every other value counts as on.
        boolean on = (state != 1);
        FeatureLogger.logConnectionState(context, on);
        if (!on) {
            camera.setImageVisibility(View.INVISIBLE);
        } else {
            camera.poll();
        }
    }
}
