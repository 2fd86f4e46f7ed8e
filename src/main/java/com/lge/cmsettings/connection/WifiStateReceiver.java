/*
 * Listens for Wi-Fi on/off broadcasts and turns them into an app-specific check-connection
 * broadcast, sent through the context given to the constructor. onReceive drops null arguments and
 * other actions, then handleWifiStateChanged decides what to do: turning Wi-Fi off always triggers
 * the broadcast, and turning it on triggers one only when the Wi-Fi network is not yet connected.
 */
package com.lge.cmsettings.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lge.cmsettings.DebugLog;

public class WifiStateReceiver extends BroadcastReceiver {
    private final String tag = "CMSettings";
    /**
     * Captured at construction; the system-service lookup and every outgoing broadcast use this
     * context, not the one passed to onReceive.
     */
    private Context context = null;
    
    public WifiStateReceiver(Context context) {
        this.context = context;
    }
    
    private void sendCheckConnectionBroadcast() {
    	DebugLog.debug(tag, "");
        Intent checkConnectionIntent = new Intent("com.lge.cmsettings.intent.action.check_connection");
        context.sendBroadcast(checkConnectionIntent);
    }
    
    private void handleWifiStateChanged(Intent intent) {
    	// A missing extra yields 0, which matches neither WIFI_STATE_ENABLED nor
    	// WIFI_STATE_DISABLED, so nothing is sent; intermediate states such as enabling are
    	// ignored the same way.
    	int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		if (WifiManager.WIFI_STATE_ENABLED == state) {
			DebugLog.debug(tag, "onReceive action==> WIFI_STATE_CHANGED_ACTION ==> WIFI_STATE_ENABLED");
			
			// With no Wi-Fi NetworkInfo, nothing is sent even though Wi-Fi is enabled.
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null) {
				boolean isConnected = networkInfo.isConnected();
				DebugLog.debug(tag, "isConnected : " + isConnected);
				
				// Only enabled-but-unconnected sends the broadcast; an already connected Wi-Fi
				// network needs no check.
				if (isConnected == false) {
					sendCheckConnectionBroadcast();
				}
			}
		} else if (WifiManager.WIFI_STATE_DISABLED == state) {
			DebugLog.debug(tag, "onReceive action==> WIFI_STATE_CHANGED_ACTION ==> WIFI_STATE_DISABLED");
			
			sendCheckConnectionBroadcast();
		}
    }
    
	@Override
    public void onReceive(Context context, Intent intent) {
		if (context == null) {
			DebugLog.error(tag, "context is null.");
			return;
		}		
		
		if (intent == null) {
			DebugLog.error(tag, "intent is null.");
			return;
		}
		
	    String action = intent.getAction();	    
	    DebugLog.debug(tag, "broadcast received action : " + action);
	    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
	    	handleWifiStateChanged(intent);
		}	    
    }
}
