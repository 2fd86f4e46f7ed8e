/*
 * Keeps the open websocket alive with periodic pings from a started service. Each start command
 * takes the socket last stored in WebSocketLocal, replaces any running timer, and schedules a task
 * that first runs after 35 seconds and then every 40 seconds. The task takes a partial wake lock
 * on its first run and holds it while pinging. Once the socket is no longer open, the task cancels
 * the timer and releases the lock. Destroying the service cancels the timer and releases a held
 * lock.
 */
package com.lge.octopus.tentacles.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.koushikdutta.async.http.WebSocket;

import java.util.Timer;
import java.util.TimerTask;

public class WebSocketService extends Service {

    WebSocket mWebSocket;
    Timer mPingTimer;
    PowerManager.WakeLock mWakeLock;

    public boolean isConnected() {
        return (mWebSocket == null) ? false : mWebSocket.isOpen();
    }

    public WebSocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onDestroy() {
        stopPingTimer();
        mPingTimer = null;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("[WebSocketService]", "onStartCommand");

        // Read on every start, so the service must be started after a successful connect to pick
        // up the current socket.
        mWebSocket = WebSocketLocal.getInstance().getWebSocket();

        stopPingTimer();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        mPingTimer = new Timer(true);
        mPingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mWakeLock == null) {
                    //prevent CPU from going off if the user presses on power btn
                    PowerManager power = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    mWakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WebSocketLocal");
                    mWakeLock.acquire();
                }
                // Checks the socket captured at start, not a newer one stored in WebSocketLocal
                // later.
                if (isConnected()) {
                    mWebSocket.ping("ping");
                    Log.e("[WebSocketService]", "ping");
                } else {
                    //release
                    stopPingTimer();
                    if (mWakeLock != null) {
                        mWakeLock.release();
                        mWakeLock = null;
                    }
                }
            }
        }, 35000, 40000);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * purge removes cancelled tasks from the timer queue. mPingTimer itself stays set.
     */
    private void stopPingTimer() {
        if (mPingTimer != null) {
            mPingTimer.cancel();
            mPingTimer.purge();
        }
    }
}
