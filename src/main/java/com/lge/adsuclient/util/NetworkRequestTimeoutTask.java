/*
 * Scheduled by DedicatedNetworkManager as its request timeout; when it fires, it releases the
 * pending cellular request and resets the manager's state.
 */
package com.lge.adsuclient.util;

import java.util.TimerTask;

/**
 *	APN timeout을 위한 class이다.
 *
 */
class NetworkRequestTimeoutTask extends TimerTask {
	final DedicatedNetworkManager owner;

	NetworkRequestTimeoutTask(DedicatedNetworkManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Logger.log(DedicatedNetworkManager.logTag, Logger.LOG_DEBUG, "network Request timer expire");
		owner.releaseDedicatedApn();
	}
}
