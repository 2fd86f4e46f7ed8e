/*
 * Passes Wi-Fi result broadcasts to a callback: getFilter matches the result action, and
 * ClientReceiver reads the result code and SSID from each matching intent and hands them to its
 * IcbClientReceiver.
 */
package com.lge.octopus.connectionModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class WifiClientReceiver {
	
	public static IntentFilter getFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lge.octopus.tentacles.wifi.ACTION_FRIENDS_WIFI_RESULT");
		return filter;
	}

	public abstract interface IcbClientReceiver
	{

		public abstract void processWifiResult(int result, String ssid);
	}

	public static class ClientReceiver extends BroadcastReceiver
	{

		public ClientReceiver(IcbClientReceiver icbClientReceiver)
		{
			this.icbClientReceiver = icbClientReceiver;
		}

		public void onReceive(Context context, Intent intent)
		{
			// A missing result extra yields 2, and a missing SSID extra yields null, which is
			// passed on as is.
			int result = intent.getIntExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT", 2);
			String ssid = intent.getStringExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT_SSID");
			icbClientReceiver.processWifiResult(result, ssid);
		}

		private final IcbClientReceiver icbClientReceiver;
	}
}
