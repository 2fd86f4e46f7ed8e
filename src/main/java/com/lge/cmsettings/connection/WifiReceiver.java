/*
 * Listens for Wi-Fi state-change broadcasts and turns them into the app's own check-connection
 * broadcast. onReceive drops null input and the sticky replay delivered at registration.
 * wifiStateChanged then sends Config.CHECK_CONNECTION when Wi-Fi becomes enabled but is not
 * connected, or when it becomes disabled, and other states send nothing. The broadcast goes out
 * through the context given to the constructor, not the one passed to onReceive.
 */
package com.lge.cmsettings.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lge.cmsettings.Config;
import com.lge.cmsettings.DebugLog;

public class WifiReceiver extends BroadcastReceiver {
	private final String TAG = Config.TAG;
	private Context mContext = null;

	public WifiReceiver(Context context) {
		mContext = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null) {
			DebugLog.error(TAG, "context is null.");
			return;
		}

		if (intent == null) {
			DebugLog.error(TAG, "intent is null.");
			return;
		}

		// Registering for a sticky action delivers the last state at once; skipping that replay
		// means only changes made after registration trigger a check.
		if (isInitialStickyBroadcast()) {
			DebugLog.warn(TAG, "ignore initial sticky broadcast.");
			return;
		}

		String action = intent.getAction();
		DebugLog.debug(TAG, "broadcast received action : " + action);

		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			wifiStateChanged(intent);
		}
	}

	private void wifiStateChanged(Intent intent) {
		// Falls back to DISABLING when the extra is missing, a state neither branch handles, so
		// such an intent is ignored.
		int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);

		if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
			DebugLog.debug(TAG, "onReceive action==> WIFI_STATE_CHANGED_ACTION ==> WIFI_STATE_ENABLED");

			ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// When no Wi-Fi NetworkInfo is available, no check broadcast is sent, even though
			// Wi-Fi was just enabled.
			if (networkInfo != null) {
				boolean isConnected = networkInfo.isConnected();
				DebugLog.debug(TAG, "isConnected : " + isConnected);

				if (!isConnected) {
					checkConnection();
				}
			}
		} else if (WifiManager.WIFI_STATE_DISABLED == wifiState) {
			DebugLog.debug(TAG, "onReceive action==> WIFI_STATE_CHANGED_ACTION ==> WIFI_STATE_DISABLED");
			checkConnection();
		}
	}

	private void checkConnection() {
		DebugLog.debug(TAG, "");
		mContext.sendBroadcast(new Intent(Config.CHECK_CONNECTION));
	}
}
