/*
 * Runs Wi-Fi connection work as a started service that cannot be bound. Each recognised intent
 * action becomes a message for a WifiHandler, which chains delayed steps on WifiHelper and stops
 * the service when a chain ends. onCreate must run before any message is handled, because it
 * builds the preferences, helper and handler those steps use, starts a scan and registers the scan
 * receiver. The receiver only sets scanResultsReceived, which the handler reads; both are called
 * on the main thread. The receiver is unregistered once when a chain finishes, and onDestroy's
 * second attempt then does nothing.
 */
package com.lge.cmsettings.connection;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.CmSettingsPreferences;

public class ConnectionService extends Service {
    
    /**
     * Message codes shared with WifiHandler, whose handleMessage switch dispatches on these
     * values.
     */
    public static final int MSG_REMOVE_WIFI = 1000;
    public static final int MSG_CHECK_SCANNED_WIFI = 1001;
    public static final int MSG_CONNECT_WIFI = 1002;
    public static final int MSG_CHECK_CONNECT_WIFI = 1003;
    public static final int MSG_UPDATE_WIFI_CONFIGURATION = 1004;
    public static final int MSG_DISABLE_NETWORK = 1005;
    public static final int MSG_ENABLE_NETWORK = 1006;
    public static final int MSG_UPDATE_WIFI_CONFIGURATION_FAILED = 1007;
    
    private final String logTag = "CMSettings";

    Handler handler = null;
    WifiHelper wifiHelper = null;
    CmSettingsPreferences preferences = null;

    /**
     * onCreate sets this to false and scanReceiver sets it to true. Nothing here resets it, so
     * after the first scan results broadcast the handler treats results as available.
     */
    boolean scanResultsReceived = false;
    
    // Marks that scan results have arrived so the handler can look up the SSID
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.info(logTag, "");

            scanResultsReceived = true;
        }
    };

    public ConnectionService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.info(logTag, "");

        preferences = new CmSettingsPreferences(this);
        wifiHelper = new WifiHelper(this);
        wifiHelper.startScanning();
        handler = new WifiHandler(this);

        IntentFilter f = new IntentFilter();
        f.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(scanReceiver, f);
        scanResultsReceived = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterScanReceiver();

        DebugLog.info(logTag, "");
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            DebugLog.error(logTag, "intent or action is null.");
            return START_NOT_STICKY;
        }
        
        String action = intent.getAction();
        
        DebugLog.info(logTag, "action : " + action);
        
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        
        // Both values are wrapped in double quotes, the form WifiConfiguration and WifiInfo use
        // for SSIDs and for a text pre-shared key. A missing extra becomes the quoted text null,
        // so these bundle values are never null.
        data.putString("ssid", ("\"" + intent.getStringExtra("ssid") + "\""));
        data.putString("password", ("\"" + intent.getStringExtra("password") + "\""));
        
        if (ConnectionConstants.ACTION_PASSWORD_CHANGED.equals(action)) {
            msg.what = MSG_UPDATE_WIFI_CONFIGURATION;
            msg.setData(data);
            handler.sendMessage(msg);
        } else if (ConnectionConstants.ACTION_SCAN_WIFI.equals(action)) {
            // This scans only if the helper's scanning flag is clear. onCreate already set that
            // flag, so this call has no effect until stopScanning runs.
            wifiHelper.startScanning();
        } else if (ConnectionConstants.ACTION_CONNECT_WIFI.equals(action)) {
            msg.what = MSG_CONNECT_WIFI;
            msg.setData(data);
            handler.sendMessage(msg);
        } else if (ConnectionConstants.ACTION_REMOVE_WIFI.equals(action)) {
            msg.what = MSG_REMOVE_WIFI;
            msg.setData(data);
            handler.sendMessage(msg);
        } else {
            DebugLog.error(logTag, "invalid action.");
        }
        
        // Not sticky: if the process is killed, the system does not restart the service, and
        // pending handler steps are lost with it.
        return START_NOT_STICKY;
    }
    
    final void stopService() {
        DebugLog.info(logTag, "");
        stopSelf();
    }
    
    /**
     * Setting scanReceiver to null after unregistering makes a later call do nothing, such as the
     * onDestroy call after checkConnectWifi already unregistered. An IllegalArgumentException for
     * a receiver that is not registered is logged instead of thrown.
     */
    public void unregisterScanReceiver() {
        if (scanReceiver != null) {
            try {
                DebugLog.info(logTag, "");
                unregisterReceiver(scanReceiver);
                scanReceiver = null;
            } catch (IllegalArgumentException e) {
                DebugLog.warn(logTag, e.getMessage());
            } catch (NullPointerException e) {
                DebugLog.warn(logTag, e.getMessage());
            }
        }
    }
}
