/*
 * Keeps a SoftAP listener registered with OctopusManager for as long as the service lives;
 * ConnectingActivity starts it only when launched through the connect-by-others action.
 * MonitorListener releases the manager and stops the service on disconnect, and onDestroy then
 * unregisters the listener.
 */
package com.lge.cam.connection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lge.octopus.Listeners;
import com.lge.octopus.OctopusManager;

public class ConnectMonitorService extends Service {

    private static final String TAG = ConnectMonitorService.class.getSimpleName();

    Listeners.SoftAP softApListener = new MonitorListener(this);

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // This is not a bound service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OctopusManager.get().registerListener(softApListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OctopusManager.get().unregisterListener(softApListener);
    }

}
