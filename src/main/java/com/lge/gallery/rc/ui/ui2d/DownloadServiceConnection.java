/*
 * Connects the download service to OscDownloadManager once bound: the manager becomes the
 * service's callback, and the service runs in foreground mode.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lge.gallery.data.osc.connection.service.ServiceBinder;

/**
 * Defines callbacks for service binding, passed to bindService()
 *
 */
class DownloadServiceConnection implements ServiceConnection {
    final OscDownloadManager manager;

    DownloadServiceConnection(OscDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        manager.service = ((ServiceBinder) binder).getService();
        manager.service.setCallback(manager);
        manager.service.setForegroundMode(true);
        // The flag is set last, after the service reference is stored, so code that checks
        // serviceBound can use service.
        manager.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
