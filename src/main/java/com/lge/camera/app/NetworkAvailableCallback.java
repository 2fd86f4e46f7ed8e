/*
 * Stores each network the system reports as available in a static module field, so the latest
 * report replaces any earlier one.
 */
package com.lge.camera.app;

import android.net.ConnectivityManager;
import android.net.Network;

final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
	@Override
	public void onAvailable(Network network) {
		BaseCameraModule.sNetwork = network;
	}
}
