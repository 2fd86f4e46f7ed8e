/*
 * Requests a cellular network with internet capability and lets a caller block until it arrives or
 * about five seconds pass. requestNetwork starts a timeout timer and registers a
 * CellNetworkCallback, and the callback sets networkReady and cancels the timer.
 * releaseDedicatedApn runs on a timeout (NetworkRequestTimeoutTask), a lost network or an explicit
 * call, and it resets all state so a later waitForNetwork requests again.
 */
package com.lge.adsuclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.SystemClock;

import java.util.Timer;

/**
 *	APN을 관리하기 위한 class이다.
 *
 */

public class DedicatedNetworkManager {

	final static String logTag = DedicatedNetworkManager.class.getSimpleName();

	/**
	 * Volatile because it is written on the callback and timer threads and polled by
	 * waitForNetwork on the caller's thread.
	 */
	volatile boolean networkReady = false;

	// Network request timeout in milliseconds
	private final int timeoutMs = 5000;

	private ConnectivityManager.NetworkCallback networkCallback = null;
	private NetworkRequest networkRequest;
	/**
	 * Prevents registering the callback twice while a request is pending; only releaseDedicatedApn
	 * clears it.
	 */
	private boolean requested = false;

	private Timer networkTimer = null;


	private void requestNetwork() {
		if (false == requested) {
			ConnectivityManager connManager = getConnectivityManager();
			// If no ConnectivityManager is obtained, nothing is registered and waitForNetwork
			// simply runs out its retries.
			if (connManager != null) {
				if (null == networkRequest) {
					networkRequest = new NetworkRequest.Builder()
						.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
						.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
						.build();
				}

				if (null == networkCallback) {
					networkCallback = new CellNetworkCallback(this);
				}

				// The timer starts before the request is registered. If the callback fired first,
				// its cancelNetworkTimer would find no timer, and the timer started afterwards
				// would later release a live network.
				startNetworkTimer();
				requested = true;
				connManager.requestNetwork(networkRequest, networkCallback);
			}
		}
	}

	private void unregisterCallback() {
		if (networkCallback != null) {
			ConnectivityManager connManager = getConnectivityManager();
			if (connManager != null) {
				try {
					Logger.log(logTag, Logger.LOG_DEBUG, "release dedicated Network");
					connManager.unregisterNetworkCallback(networkCallback);
					// The field is cleared only on success, so after an exception the old callback
					// stays set and the next requestNetwork reuses it.
					networkCallback = null;
				} catch (Exception e) {
					Logger.log(logTag, Logger.LOG_ERROR, "Exception: " + e.getMessage());
				}
			}
		} else {
			Logger.log(logTag, Logger.LOG_ERROR, "mCellNetworkCallback is null");
		}
	}

	/**
	 * Polls getSystemService up to 10 times, sleeping 500 ms after each null result (about 5 s at
	 * most). Returns null when the tries run out or on any exception, such as an unset context or
	 * an interrupted sleep.
	 */
	private ConnectivityManager getConnectivityManager() {
		ConnectivityManager result = null;
		int messageQueueWaitTimer = 500;
		int maxRetryCount = 10;
		int retryCount = 0;

		while(retryCount < maxRetryCount){
			try {
				Logger.log(logTag, Logger.LOG_DEBUG, "Get CONNECTIVITY SERVICE. retry count is : " + retryCount);
				ConnectivityManager connManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connManager == null) {
					Thread.sleep(messageQueueWaitTimer);
					retryCount++;
					continue;
				}
				result = connManager;
				break;
			} catch (Exception e) {
				e.printStackTrace();

				Logger.log(logTag, Logger.LOG_ERROR, "Exception: " + e.getMessage());
				break;
			}
		}

		return result;
	}

	private void startNetworkTimer() {
		try {
			if (null == networkTimer) {
				networkTimer = new Timer();
				networkTimer.schedule(new NetworkRequestTimeoutTask(this), timeoutMs);
			}
		} catch (Exception e) {
			networkTimer = null;
			Logger.log(logTag, Logger.LOG_ERROR, "Exception in setNetworkTimer");
		}
	}

	final void cancelNetworkTimer() {
		try {
			if (null != networkTimer) {
				networkTimer.cancel();
				networkTimer = null;
			}
		} catch (Exception e) {
			networkTimer = null;
			Logger.log(logTag, Logger.LOG_ERROR, "Exception in cancelNetworkTimer");
		}
	}

	/**
	 * Returns true at once when the network is already ready. Otherwise it sleeps 500 ms per
	 * round: retryCount goes from 0 to 9 across ten sleeps, and the check at the top of the
	 * eleventh pass returns false after roughly 5000 ms, the same span as the timer.
	 */
	public boolean waitForNetwork() {
		boolean result = true;

		if (false == networkReady) {
			requestNetwork();

			int maxRetryCount = 10;
			int retryCount = 0;

			// Waits at least once, then until the network is ready or the retries run out.
			do {
				if (retryCount >= maxRetryCount) {
					return false;
				}
				Logger.log(logTag, Logger.LOG_DEBUG, "retryCount is " + retryCount);
				retryCount++;
				SystemClock.sleep(500);
			} while (!networkReady);
		}

		return result;
	}

	/**
	 * Can run on the timer thread, on a network callback or from NetworkUtil. It unbinds the
	 * process from the cellular network, unregisters the callback and resets the request state so
	 * the next waitForNetwork starts over.
	 */
	public void releaseDedicatedApn() {
		Logger.log(logTag, Logger.LOG_DEBUG, "start releaseDedicatedAPN");
		networkReady = false;
		ConnectivityManager.setProcessDefaultNetwork(null);
		unregisterCallback();
		requested = false;
		networkRequest = null;
		cancelNetworkTimer();
	}
}
