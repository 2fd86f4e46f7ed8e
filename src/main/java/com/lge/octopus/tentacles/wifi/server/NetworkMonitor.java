/*
 * Defines the broadcasts a hotspot host listens for and a receiver that handles them. getFilter
 * builds the IntentFilter for the hotspot state change and the new-hotspot-info action.
 * SoftApReceiver logs state changes and, when an info broadcast carries both an SSID and a
 * password, hands them to the IcbNetworkMonitor callback. The callback is static, so the last
 * receiver constructed decides where updates go.
 */
package com.lge.octopus.tentacles.wifi.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class NetworkMonitor {
	
	public static final String TAG = "NetworkMonitor";
	


	
	private static final String ACTION_SET_NEW_HOTSPOT_INFO = "com.lge.octopus.tentacles.http.ACTION_SET_NEW_HOTSPOT_INFO";

	public static final String EXTRA_SSID = "com.lge.octopus.tentacles.http.EXTRA_SSID";

	public static final String EXTRA_PW = "com.lge.octopus.tentacles.http.EXTRA_PW";

	private static final String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";

	private static final String EXTRA_WIFI_AP_STATE = "wifi_state";

	@SuppressWarnings("unused")
	private static final int WIFI_AP_STATE_DISABLING = 10;
	private static final int WIFI_AP_STATE_DISABLED = 11;
	@SuppressWarnings("unused")
	private static final int WIFI_AP_STATE_ENABLING = 12;
	@SuppressWarnings("unused")
	private static final int WIFI_AP_STATE_ENABLED = 13;
	@SuppressWarnings("unused")
	private static final int WIFI_AP_STATE_FAILED = 14;
	
	
	/**
	 * Shared by every SoftApReceiver instance; each constructor overwrites it.
	 */
	static IcbNetworkMonitor sIcbNetworkMonitor;
	
	private static IntentFilter sFilter = new IntentFilter();
	
	/**
	 * Returns the same static filter on every call, with both actions added to it.
	 */
	public static IntentFilter getFilter(){
		sFilter.addAction(ACTION_WIFI_AP_STATE_CHANGED);
		sFilter.addAction(ACTION_SET_NEW_HOTSPOT_INFO);
		return sFilter;
	}
	
	public interface IcbNetworkMonitor{
		void updateSortAP(String ssid, String pw);
	}




	
	public static class SoftApReceiver extends BroadcastReceiver {


		public SoftApReceiver(IcbNetworkMonitor cb) {
			sIcbNetworkMonitor = cb;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_WIFI_AP_STATE_CHANGED.equals(action)) {
				// A missing state extra reads as disabled, 11; the value is only logged.
				int apState = intent.getIntExtra(EXTRA_WIFI_AP_STATE, WIFI_AP_STATE_DISABLED);
				Log.i(TAG, "AP STATE = " + apState);
			} else if (ACTION_SET_NEW_HOTSPOT_INFO.equals(action)){
				String ssid = intent.getStringExtra(EXTRA_SSID);
				String pw = intent.getStringExtra(EXTRA_PW);
				Log.i(TAG, " HotspotReceiver ssid : " + ssid);
				Log.i(TAG, " HotspotReceiver pw set : " + (pw != null));
				// The password itself is never logged, only whether it was present, and info with
				// either extra missing is dropped.
				if ( ssid != null && pw != null ){
					sIcbNetworkMonitor.updateSortAP(ssid, pw);
				}
			}


		}
	}

}
