/*
 * Long-running started service whose only real work happens after the system restarts it: a null
 * intent reaching onStartCommand leads to DmClientController.requestDialog. onCreate and onDestroy
 * keep the static sDmService pointing at the live instance. startDownloadService checks that field
 * to avoid a second start. Because onBind returns null, the service cannot be bound.
 */
package com.lge.adsuclient.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

public class DmDownloadService extends Service {
    private static final String TAG = DmDownloadService.class.getSimpleName();
    /**
     * Non-null between onCreate and onDestroy, and startDownloadService reads it to decide whether
     * to start the service.
     */
    public static Service sDmService = null;

    public static void startDownloadService(final Context context) {
        // If the service is already running, only a log line is written. Otherwise startService
        // delivers a non-null intent, which processIntent ignores.
        if (sDmService == null) {
            Logger.log(TAG, 2,
                        "DmDownloadService.startDownloadService() sDmService is not started. Start DmService!!");
            // start service.
            final Intent intent = new Intent();
            intent.setClass(context, DmDownloadService.class);
            context.startService(intent);
        }
        else {
            Logger.log(TAG, 2,
                        "DmDownloadService.startDownloadService() DmService is already started!!");
        }
    }

    public void processIntent(Intent intent, int startId) {
        Logger.log(TAG, 1, "DmDownloadService" + "  intend : " + intent);

        // a null intent means the service was restarted by the system
        if (intent == null) {
            // After a restart nothing else may have set AppContext, so this service's application
            // context is stored before the controller is fetched.
            if (AppContext.getContext() == null)
            {
                AppContext.setContext(getApplicationContext());
            }
            DmClientController.getInstance(AppContext.getContext()).requestDialog();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.log(TAG, 3, "DmDownloadService.onCreate()");
        super.onCreate();
        sDmService = this;
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, 1, "DmDownloadService.onDestroy()");
        super.onDestroy();
        sDmService = null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Logger.log(TAG, 1, "DmDownloadService.onStartCommand()");
        processIntent(intent, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service receives the null intent that processIntent handles.
        return START_STICKY;
    }
}
