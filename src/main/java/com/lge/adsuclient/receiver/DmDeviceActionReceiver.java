/*
 * Singleton broadcast receiver for connectivity changes and device shutdown that forwards every
 * intent it receives to the DmServiceProcessor service. register creates and registers one
 * instance through the context held by AppContext. unregister removes that instance and clears the
 * field, so register can run again afterward.
 */
package com.lge.adsuclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

public class DmDeviceActionReceiver extends BroadcastReceiver {

    private static final String TAG = DmDeviceActionReceiver.class.getSimpleName();

    private static DmDeviceActionReceiver sInstance = null;

    public static void register() {
        Logger.log(TAG, 1, "Device Action Receiver. register is called ");

        // Prevents a second receiver from being registered; a repeated call only writes a log
        // line.
        if (null == sInstance) {
            sInstance = new DmDeviceActionReceiver();

            final IntentFilter intentFilter = new IntentFilter(
                                                               ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Intent.ACTION_SHUTDOWN);

            AppContext.getContext().registerReceiver(sInstance, intentFilter);
        }

    }

    public static void unregister() {
        Logger.log(TAG, 1, "Device Action Receiver. unregister is called ");
        if (null != sInstance) {
            AppContext.getContext().unregisterReceiver(sInstance);

            sInstance = null;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(TAG, 1, "Device Action Receiver " + intent.getAction());

        // If the receiver runs before anything has stored a context, the application context is
        // saved first so the calls below have one.
        if (AppContext.getContext() == null)
        {
            AppContext.setContext(context.getApplicationContext());
        }

        // convert own intent to class-bound intent.
        intent.setClassName(AppContext.getContext(),
                "com.lge.adsuclient.service.DmServiceProcessor");
        // The service starts with the received intent, which still carries its original action and
        // extras, so onHandleIntent can dispatch on that action.
        AppContext.getContext().startService(intent);

    }

}
