/*
 * Static connectivity checks through a ConnectivityManager that is fetched once and cached. Most
 * checks count a network as usable only if its NetworkInfo exists, is available and is connected;
 * isNetworkConnected checks only whether the active network is connected. getWifiState and
 * getActiveNetworkType turn a missing NetworkInfo into null or -1 by catching the
 * NullPointerException.
 */
package com.lge.gallery.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {
	
	private static ConnectivityManager connectivityManager = null;
	/**
	 * Boxed so that null can mean not yet computed.
	 */
	private static Boolean wifiAvailable = null;

	private static NetworkInfo getNetworkInfo(Context context, int type) {
		return getConnectivityManager(context).getNetworkInfo(type);
	}

	/**
	 * Computed once: true when any NetworkInfo exists for TYPE_MOBILE, whatever its state. Later
	 * calls return the cached answer and ignore both the context and any network change.
	 */
	public static boolean isWifiAvailable(Context context) {
		boolean available = false;
		if (wifiAvailable != null) {
			available = wifiAvailable.booleanValue();
		} else {
			ConnectivityManager cm = getConnectivityManager(context);
			NetworkInfo network = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (network != null) {
				available = true;
			}
			NetworkUtils2.wifiAvailable = Boolean.valueOf(available);
		}
		return available;
	}

	private static boolean isNetworkUsable(NetworkInfo info) {
		return (info != null) && (info.isAvailable()) && (info.isConnected());
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = getConnectivityManager(context);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null) && (ni.isConnected());
	}

	public static boolean isMobileConnected(Context context) {
		return isNetworkUsable(getNetworkInfo(context,
				ConnectivityManager.TYPE_MOBILE));
	}

	public static boolean isWifiConnected(Context context) {
		return isNetworkUsable(getNetworkInfo(context,
				ConnectivityManager.TYPE_WIFI));
	}

	/**
	 * Checks Wi-Fi first, then Ethernet.
	 */
	public static boolean isWifiOrEthernet(Context context) {
		// Example: Wi-Fi connected returns true without checking Ethernet; Wi-Fi down with
		// Ethernet connected returns true; both down returns false.
		if (!isNetworkUsable(getNetworkInfo(context,
				ConnectivityManager.TYPE_WIFI))) {
			return isNetworkUsable(getNetworkInfo(context,
					ConnectivityManager.TYPE_ETHERNET));
		}
		return true;
	}

	public static NetworkInfo.State getWifiState(Context context) {
		NetworkInfo.State state = null;
		try {
			NetworkInfo info = getNetworkInfo(context,
					ConnectivityManager.TYPE_WIFI);
			// When no Wi-Fi NetworkInfo exists, this throws and the method returns null.
			state = info.getState();
		} catch (NullPointerException ex) {

		}
		return state;
	}

	/**
	 * Returns -1 with no active network, otherwise one of the ConnectivityManager TYPE_ constants.
	 */
	public static int getActiveNetworkType(Context context) {
		int type = -1;
		try {
			ConnectivityManager cm = getConnectivityManager(context);
			NetworkInfo info = cm.getActiveNetworkInfo();
			type = info.getType();
		} catch (NullPointerException ex) {

		}
		return type;
	}

	/**
	 * Only the first context's service is stored; later contexts are ignored.
	 */
	private static ConnectivityManager getConnectivityManager(Context context) {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			return connectivityManager;
		}

		return connectivityManager;
	}

}
