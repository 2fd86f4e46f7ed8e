/*
 * Ties AutoDisconnectManager to this service's lifetime: onCreate starts it with the application
 * context, and onDestroy tears it down before the superclass call. onBind returns null, so the
 * service can be started but yields no binder.
 */
package com.lge.cam.timebomb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TimeBombService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AutoDisconnectManager.getInstance().start(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        AutoDisconnectManager.getInstance().destroy();
        super.onDestroy();
    }
}
