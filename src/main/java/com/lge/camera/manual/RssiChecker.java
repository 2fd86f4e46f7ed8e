/*
 * Runs a background thread that reads the Wi-Fi RSSI about once a second and turns the readings
 * into a low-signal state with hysteresis. A score rises on weak readings and falls on strong
 * ones, and crossing its bounds flips the owner's rssiState and notifies the listener.
 */
package com.lge.camera.manual;

import android.net.wifi.WifiInfo;

import com.lge.camera.util.CameraLog;

class RssiChecker extends Thread {
	final WifiRssiReceiver owner;
	/**
	 * Score at which low signal starts; lowEndCount is where it ends.
	 */
	private final int lowStartCount = 2;
	private final int lowEndCount = 0;
	private final int timeoutMs = 2000;
	private final int pollIntervalMs = 1000;
	/**
	 * Volatile because cancel is called from another thread while run reads the flag.
	 */
	private volatile boolean cancelled = false;
	private int rssiScore = 0;
	private int lastRssi = 0;

	RssiChecker(WifiRssiReceiver owner) {
		this.owner = owner;
	}

	public void cancel() {
		CameraLog.debug("OscCameraApp", "cancel rssi checker");
		cancelled = true;
	}

	@Override
	public void run() {
		while (!cancelled) {
			try {
				// An interrupt only cuts the sleep short; the loop stops only when cancelled is
				// set.
				sleep(pollIntervalMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (owner.wifiManager == null) {
				continue;
			}
			WifiInfo wifiInfo = owner.wifiManager.getConnectionInfo();
			if (wifiInfo == null) {
				continue;
			}
			int rssi = wifiInfo.getRssi();
			// With limits -70 and -65, readings of -75 then -72 raise the score to 2 and trigger
			// onRssiLowStart, while readings between the limits leave the score unchanged.
			if (rssi <= owner.lowRssi) {
				rssiScore++;
			} else if (rssi >= owner.highRssi) {
				rssiScore--;
			}
			// rssiState: 1 = low signal, 0 = normal
			if (rssiScore >= lowStartCount) {
				// Clamping means two strong readings are enough to end the low state, however long
				// it lasted.
				rssiScore = lowStartCount;
				if (owner.rssiState != 1) {
					owner.rssiState = 1;
					owner.listener.onRssiLowStart();
				}
			} else if (rssiScore <= lowEndCount) {
				rssiScore = lowEndCount;
				if (owner.rssiState != 0) {
					owner.rssiState = 0;
					owner.listener.onRssiLowEnd();
				}
			}
			// lastRssi starts at 0, so the first nonzero reading is always reported.
			if (lastRssi != rssi) {
				lastRssi = rssi;
				owner.listener.onRssiChanged(lastRssi);
			}
		}
	}
}
