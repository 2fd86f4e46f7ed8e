/*
 * Keeps one process-wide WifiConfiguration recorded as the connected network and logs it on each
 * set and get. It also decides, by SSID prefix, whether a network belongs to the target device.
 */
package com.lge.cmsettings.connection;

import android.net.wifi.WifiConfiguration;

import com.lge.cmsettings.Config;
import com.lge.cmsettings.DebugLog;

public class ConnectionEnvironment {
	private static final String TAG = Config.TAG;

	/**
	 * The leading double quote is part of the prefix because Android reports configured and
	 * connected SSIDs wrapped in quotes, so an unquoted SSID never matches.
	 */
	private static final String CONNECT_SSID_PREFIX = "\"LGR105";

	/**
	 * Static, so every caller in the process sees the same value; it is null until set, and
	 * passing null clears it.
	 */
	private static WifiConfiguration sConnectedWifiInfo = null;

	public static void setConnectedWifiInfo(WifiConfiguration info) {
		if (info != null) {
			DebugLog.verbose(TAG, info.toString());
		} else {
			DebugLog.verbose(TAG, "info is null.");
		}

		sConnectedWifiInfo = info;
	}

	public static WifiConfiguration getConnectedWifiInfo() {
		if (sConnectedWifiInfo != null) {
			DebugLog.verbose(TAG, sConnectedWifiInfo.toString());
		} else {
			DebugLog.verbose(TAG, "sConnectedWifiInfo is null");
		}

		return sConnectedWifiInfo;
	}

	public static boolean isConnected(String ssid) {
		boolean isConnected = false;

		if (ssid != null) {
			// A null SSID gives false, and any SSID starting with the quoted prefix gives true,
			// whatever follows it.
			isConnected = ssid.startsWith(CONNECT_SSID_PREFIX);
		}

		DebugLog.debug(TAG, "isConnected : " + isConnected);
		return isConnected;
	}
}
