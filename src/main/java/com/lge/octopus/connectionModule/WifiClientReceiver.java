package com.lge.octopus.connectionModule;

import android.content.IntentFilter;

public class WifiClientReceiver {
	
	/**
	 * WifiClientM and NsdFactoryClient both register their receivers with this filter on the
	 * LocalBroadcastManager.
	 */
	public static IntentFilter getFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lge.octopus.tentacles.wifi.ACTION_FRIENDS_WIFI_RESULT");
		return filter;
	}
}
