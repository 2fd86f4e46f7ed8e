/*
 * Disconnects OctopusManager after the app has stayed in the background for a minute, unless some
 * caller holds protection. start must run first: it creates the handler, registers
 * AutoDisconnectReceiver for the broadcast action and subscribes AutoDisconnectListener. Before
 * start, and after destroy, scheduling and cancelling only log. On MESSAGE_START_AUTO_DISCONNECT,
 * handleMessage calls disconnectIfIdle, which disconnects when no protection remains and otherwise
 * waits another minute.
 */
package com.lge.cam.timebomb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Message;

import com.lge.cam.fota.AppLogger;
import com.lge.cam.handler.MessageHandler;
import com.lge.cam.handler.WeakHandler;
import com.lge.cam.module.BackgroundDetector;
import com.lge.octopus.OctopusManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AutoDisconnectManager implements MessageHandler {

    static final String TAG = AutoDisconnectManager.class.getSimpleName();

    static final long AUTO_DISCONNECT_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

    private static AutoDisconnectManager INSTANCE = new AutoDisconnectManager();

    /**
     * Caller names currently blocking the disconnect; because this is a HashSet, a caller added
     * twice is released by a single enable.
     */
    Set<String> protectionFlags = new HashSet<>();

    BroadcastReceiver receiver = new AutoDisconnectReceiver(this);

    private Context context;

    private WeakHandler handler;

    private BackgroundDetector.Listener listener = new AutoDisconnectListener(this);

    private static final int MESSAGE_START_AUTO_DISCONNECT = 300;

    public static AutoDisconnectManager getInstance() {
        return INSTANCE;
    }

    /**
     * enable=true removes the caller, allowing the disconnect, and enable=false adds it; for
     * example, false then true for "x" leaves the set empty. Returns whether the set changed, and
     * a null caller changes nothing and returns false.
     */
    final boolean setProtection(boolean enable, String caller) {
        AppLogger.info(TAG, "caller = " + caller + ", enable = " + enable);
        if (caller == null) {
            return false;
        }
        return enable ? protectionFlags.remove(caller) : protectionFlags.add(caller);
    }

    private void disconnectIfIdle() {
        if (protectionFlags.isEmpty()) {
            AppLogger.info(TAG, "call disconnect() by 1min time out");
            OctopusManager.get().disconnect();
        } else {
            // Protection only postpones: the check repeats every minute until the set is empty.
            scheduleAutoDisconnect(AUTO_DISCONNECT_DELAY_MS);
        }
    }

    public void scheduleAutoDisconnect(long timeDelay) {
        if (handler != null) {
            AppLogger.error(TAG, "startAutoDisconnectWifi after 1 min");

            // Each call queues another message, and cancelAutoDisconnect removes all of them at
            // once.
            this.handler.sendEmptyMessageDelayed(MESSAGE_START_AUTO_DISCONNECT, timeDelay);
        } else {
            AppLogger.error(TAG, "mLocalHandler is null");
        }
    }

    public void start(Context context) {
        AppLogger.error(TAG, "%%%%%%%%% create()");

        this.context = context;
        this.handler = new WeakHandler(this);

        this.context.registerReceiver(
                this.receiver,
                new IntentFilter("com.lge.cam.connection.AutoDisconnectNetwork")
        );

        // Can throw IllegalStateException from BackgroundDetector.getInstance if no detector
        // exists and the application context is not an Application.
        BackgroundDetector.getInstance(this.context).addListener(listener);
    }

    public void destroy() {
        AppLogger.error(TAG, "%%%%%%%%% destroy()");

        if (this.handler != null) {
            // Dropping queued messages first keeps a pending timeout from disconnecting after
            // destroy.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        // A null context means start never ran, so there is no receiver or listener to remove.
        if (this.context == null) {
            return;
        }

        BackgroundDetector.getInstance(this.context).removeListener(listener);

        this.protectionFlags.clear();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that case is only logged.
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException ignore) {
            AppLogger.error(TAG, "Receiver not registered");
        }
    }

    public void cancelAutoDisconnect() {
        if (this.handler != null) {
            AppLogger.error(TAG, "stopAutoDisconnectWifi");

            this.handler.removeMessages(MESSAGE_START_AUTO_DISCONNECT);
        } else {
            AppLogger.error(TAG, "mLocalHandler is null");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_START_AUTO_DISCONNECT:
                disconnectIfIdle();
                break;
        }
    }
}
