/*
 * Watches Wi-Fi state and network broadcasts and owns the RssiChecker thread that tracks weak
 * signal. The constructor picks the thresholds, gets the WifiManager and registers for broadcasts.
 * setListener must be called before events are forwarded, start and stop control the polling
 * thread, and release undoes the registration.
 */
package com.lge.camera.manual;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;

public class WifiRssiReceiver extends BroadcastReceiver {
	/**
	 * The gap between -70 and -65 dBm is the hysteresis band in which the checker's score does not
	 * change.
	 */
	private final int weakRssiLimit = -70;
	private final int strongRssiLimit = -65;
	int lowRssi = weakRssiLimit;
	int highRssi = strongRssiLimit;
	private RssiChecker checker = null;
	private final int stateOff = 0;
	private final int stateOn = 1;
	int rssiState = stateOff;
	RssiListener listener = null;
	WifiManager wifiManager = null;

	public WifiRssiReceiver(Context context) {
		if (FunctionProperties.isUseCustomRssiThreshold()) {
			// Stored values are negated, so a stored 70 gives a threshold of -70.
			lowRssi = -CameraPrefs.getWifiRssiLowStart(context);
			highRssi = -CameraPrefs.getWifiRssiLowEnd(context);
		}
		wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
		IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// Registering here means release must be called with a context to unregister.
		context.registerReceiver(this, intentFilter);
	}

	public void startRssiChecker() {
		CameraLog.debug("OscCameraApp", "start rssi checker");
		// Only one checker thread exists at a time; a repeated start does nothing.
		if (checker == null) {
			checker = new RssiChecker(this);
			checker.start();
		}
	}

	public void release(Context context) {
		// Stops and waits for the checker before clearing wifiManager and listener, which the
		// thread reads.
		stopRssiChecker();
		context.unregisterReceiver(this);
		wifiManager = null;
		listener = null;
	}

	public void setListener(RssiListener listener) {
		this.listener = listener;
	}

	public void stopRssiChecker() {
		CameraLog.debug("OscCameraApp", "stop rssi checker");
		if (checker != null) {
			checker.cancel();
			try {
				// Waits up to 2 s; since the thread sleeps 1 s per poll, it normally finishes
				// within that time.
				checker.join(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			checker = null;
		}
	}

	public boolean isRssiLow() {
		// True only after the checker has entered the low-signal state.
		return (rssiState == stateOn);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before setListener, or after release, are ignored.
		if (listener == null) {
			CameraLog.debug("OscCameraApp", "exit because listener is null");
			return;
		}
		String action = intent.getAction();
		CameraLog.info("OscCameraApp", "wifi " + action);
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// Reads the WifiManager extra-state key, defaulting to unknown when it is absent.
			int state = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);

			// Wi-Fi being disabled or in the middle of disabling both trigger the exit notice.
			if (state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_DISABLING) {
				listener.checkOutCameraAppWithToast();
			}
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			listener.onStateChanged();
		}
	}
}
