/*
 * Shows the camera battery level on an optional ImageView by polling the camera state endpoint
 * every three seconds while attached. poll sends a request whose StateListener feeds
 * updateBattery, setImageVisibility and showSdCardWarning, then reposts itself on the handler
 * through PollRunnable. A WifiStateReceiver registered in start hides the image when the link
 * drops and calls poll when it returns. stop removes the pending poll and the receiver, and
 * release does the same.
 */
package com.lge.cam.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lge.cam.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraState extends CameraBase {
    static final String TAG = CameraState.class.getSimpleName();
    private static final long POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(3);
    private static final int REQUEST_CODE = 101;
    private Handler handler;
    private Runnable pollRunnable;
    private AtomicBoolean toastShown = new AtomicBoolean();
    private BroadcastReceiver wifiReceiver;
    private ImageView imageView;

    public CameraState(Context context) {
        super(context);
        pollRunnable = new PollRunnable(this);
        wifiReceiver = new WifiStateReceiver(this);
        // The Handler binds to the Looper of the constructing thread, so build this on a thread
        // that has one; the delayed polls then run on that thread.
        handler = new Handler();
        toastShown.set(false);
    }

    final void poll() {
        requestState();
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    /**
     * Example: percent 75 with state charging sets level 1075, with any other state level 75; a
     * null imageView makes the call a no-op.
     */
    final void updateBattery(int percent, String batteryState) {
        if (imageView != null) {
            // charging states use the image levels starting at 1000
            if (batteryState.startsWith("charging") || batteryState.startsWith("charged")) {
                imageView.setImageLevel(percent + 1000);
            } else {
                imageView.setImageLevel(percent);
            }
        }
    }

    final void showSdCardWarning(boolean inserted) {
        // The first call flips toastShown whatever the card state, so at most one toast appears
        // per instance, and only when that first report says no card is inserted.
        if (!toastShown.compareAndSet(false, true) || inserted) {
            return;
        }

        String cameraName = context.getString(R.string.sc_peer_360cam);
        String message = context.getString(R.string.sc_insert_sd_card, cameraName);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    private void requestState() {
        httpClient.post(STATE_URL, new StateListener(this));
    }

    private void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    void setImageVisibility(int visibility) {
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void start(boolean attach) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()) //
                .registerReceiver(wifiReceiver, new IntentFilter("com.lge.octopus.tentacles.wifi.ACTION_WIFI_STATE"));
        if (attach) {
            poll();
        } else {
            setImageVisibility(View.INVISIBLE);
        }
    }

    public void stop() {
        stopPolling();
        try {
            LocalBroadcastManager.getInstance(context.getApplicationContext()) //
                    .unregisterReceiver(wifiReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    public void release() {
        stop();
    }

}
