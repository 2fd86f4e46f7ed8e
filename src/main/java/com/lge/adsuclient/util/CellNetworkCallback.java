/*
 * Receives the callbacks of one DedicatedNetworkManager's cellular request. When the network
 * arrives, it marks the network ready, binds the process to it and stops the timeout timer. When
 * the network is lost, it releases everything.
 */
package com.lge.adsuclient.util;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 *	이동 통신사의 APN을 관리하기 위한 class이다.
 *
 */
class CellNetworkCallback extends ConnectivityManager.NetworkCallback {
	final DedicatedNetworkManager owner;

	CellNetworkCallback(DedicatedNetworkManager owner) {
		this.owner = owner;
	}

	@Override
	public void onAvailable(Network network) {
		Logger.log(DedicatedNetworkManager.logTag, Logger.LOG_DEBUG, "CellCallBack - onAvailable : Network : " + network);
		owner.networkReady = true;
		ConnectivityManager.setProcessDefaultNetwork(network);
		// Cancelling here keeps the pending timeout from releasing a network that did arrive.
		owner.cancelNetworkTimer();
	}

	@Override
	public void onLost(Network network) {
		Logger.log(DedicatedNetworkManager.logTag, Logger.LOG_DEBUG, "CellCallBack - onLost");
		owner.releaseDedicatedApn();
	}
}
