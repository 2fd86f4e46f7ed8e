/*
 * Wraps the system WifiManager to find saved or scanned networks by SSID, read the current
 * connection, and add, update, remove or disable a WPA/WPA2 network. connect and
 * addWifiConfiguration create a new profile, enable it and ask the radio to reassociate and
 * reconnect. updateWifiConfiguration and removeConfiguration first look up the saved profile
 * through getWifiConfiguration and save the configuration only after the change succeeds. A
 * scanning flag lets startScan act only once until stopScan clears it.
 */
package com.lge.cmsettings.connection;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lge.cmsettings.Config;
import com.lge.cmsettings.DebugLog;

import java.util.List;

public class WifiManagerHelper {
	private final String TAG = Config.TAG;

	private WifiManager mWifiManager = null;
	/**
	 * Set by startScan and cleared only by stopScan; while it is true, further startScan calls do
	 * nothing, even if the earlier scan has finished.
	 */
	private boolean mIsScanning = false;

	public WifiManagerHelper(Context context) {
		DebugLog.debug(TAG, "");
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Linear search of saved profiles for an exact SSID match, so the caller must pass the SSID in
	 * the quoted form the profile stores. Returns the first match, or null when nothing matches or
	 * the list is null.
	 */
	public WifiConfiguration getWifiConfiguration(String ssid) {
		DebugLog.debug(TAG, "ssid : " + ssid);

		WifiConfiguration config = null;

		List<WifiConfiguration> networks = mWifiManager.getConfiguredNetworks();

		if (networks == null) {
			DebugLog.error(TAG, "networks is null.");
			return null;
		}

		for (WifiConfiguration network : networks) {
			DebugLog.verbose(TAG, "network.SSID : " + network.SSID);
			if (network.SSID.equals(ssid)) {
				config = network;
				break;
			}
		}

		if (config != null) {
			DebugLog.debug(TAG, config.toString());
		} else {
			DebugLog.error(TAG, "config is null.");
		}

		return config;
	}

	/**
	 * Same search over the latest scan results; ScanResult.SSID is normally unquoted, unlike saved
	 * profiles, so the caller passes a different SSID form here than to getWifiConfiguration.
	 */
	public ScanResult getScanResult(String ssid) {
		DebugLog.debug(TAG, "ssid : " + ssid);

		ScanResult config = null;

		List<ScanResult> results = mWifiManager.getScanResults();

		for (ScanResult result : results) {
			DebugLog.verbose(TAG, "result.SSID : " + result.SSID);
			if (result.SSID.equals(ssid)) {
				config = result;
				break;
			}
		}

		if (config != null) {
			DebugLog.debug(TAG, config.toString());
		} else {
			DebugLog.error(TAG, "config is null.");
		}

		return config;
	}

	public String getConnectedBssid() {
		String bssid = null;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			bssid = info.getBSSID();
		}

		DebugLog.debug(TAG, "bssid : " + bssid);
		return bssid;
	}

	public String getConnectedSsid() {
		String connectedSsid = null;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			connectedSsid = info.getSSID();
		}

		DebugLog.debug(TAG, "connectedSsid : " + connectedSsid);
		return connectedSsid;
	}

	/**
	 * Returns -1 when there is no WifiInfo; Android also reports -1 when no network is connected,
	 * and disableNetwork relies on that value.
	 */
	public int getConnectedNetworkId() {
		int connectedNetworkId = -1;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			connectedNetworkId = info.getNetworkId();
		}

		DebugLog.debug(TAG, "connectedNetworkId : " + connectedNetworkId);
		return connectedNetworkId;
	}

	/**
	 * Removes the saved profile that matches ssid and persists the change only when the removal
	 * succeeded; it returns false when no profile matches.
	 */
	public boolean removeConfiguration(String ssid) {
		DebugLog.debug(TAG, "remove requested ssid : " + ssid);

		// remove configuration
		boolean removed = false;
		WifiConfiguration config = getWifiConfiguration(ssid);

		if (config != null) {
			removed = mWifiManager.removeNetwork(config.networkId);

			if (removed) {
				mWifiManager.saveConfiguration();
			}
		}

		DebugLog.info(TAG, "removed : " + removed);
		return removed;
	}

	/**
	 * Disables whichever network is connected now rather than one named by SSID; with no
	 * connection (-1) it makes no call and returns false.
	 */
	public boolean disableNetwork() {
		boolean disableNetwork = false;

		int networkId = getConnectedNetworkId();

		if (networkId != -1) {
			disableNetwork = mWifiManager.disableNetwork(networkId);
		}

		DebugLog.info(TAG, "disableNetwork : " + disableNetwork);
		return disableNetwork;
	}

	/**
	 * Turns Wi-Fi on first if needed and then requests a scan; the results arrive later and are
	 * read with getScanResult.
	 */
	public void startScan() {
		if (!mIsScanning) {
			DebugLog.debug(TAG, "");
			mIsScanning = true;

			if (!mWifiManager.isWifiEnabled()) {
				DebugLog.debug(TAG, "setWifiEnable true");
				mWifiManager.setWifiEnabled(true);
			}

			mWifiManager.startScan();
		}
	}

	public void stopScan() {
		DebugLog.debug(TAG, "");
		mIsScanning = false;
	}

	/**
	 * Adds a new profile even if one with this SSID is already saved; the result only tells
	 * whether the reconnect request was accepted, not whether the connection succeeded.
	 */
	public boolean connect(String ssid, String password) {
		DebugLog.debug(TAG, "ssid : " + ssid);
		return addWifiConfiguration(ssid, password);
	}

	public boolean addWifiConfiguration(String ssid, String password) {
		DebugLog.debug(TAG, "ssid : " + ssid);

		boolean connectRequestResult = false;

		WifiConfiguration configuration = new WifiConfiguration();
		configuration.SSID = ssid;
		configuration.status = WifiConfiguration.Status.DISABLED;
		// Priority 40 ranks this profile above saved networks with a lower priority when the
		// system picks one to join.
		configuration.priority = 40;
		configuration.preSharedKey = password;

		// Both WPA and WPA2 protocols, pre-shared-key management and both CCMP and TKIP ciphers
		// are allowed, so one profile can join either kind of access point.
		configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN); // WPA2
		configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA); // WPA
		configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

		configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP); // WPA2
		configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP); // WPA

		configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
		configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
		configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP); // WPA2
		configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP); // WPA

		int networkId = mWifiManager.addNetwork(configuration);
		DebugLog.debug(TAG, "addNetwork networkId : " + networkId);

		// enableNetwork with true disables the other networks so the device moves to this one;
		// reassociate and reconnect then push it to join.
		if (networkId != -1) {
			mWifiManager.enableNetwork(networkId, true);
			mWifiManager.reassociate();
			connectRequestResult = mWifiManager.reconnect();
		} else {
			DebugLog.error(TAG, "network id is -1. fail add network.");
		}

		DebugLog.info(TAG, "connectRequestResult : " + connectRequestResult);
		return connectRequestResult;
	}

	/**
	 * Changes only the pre-shared key of a saved profile found by exact SSID. Returns true only
	 * when updateNetwork gave a non-negative ID and saveConfiguration then succeeded; returns
	 * false when no profile matches.
	 */
	public boolean updateWifiConfiguration(String ssid, String password) {
		boolean updated = false;

		WifiConfiguration configuration = getWifiConfiguration(ssid);

		if (configuration != null) {
			configuration.preSharedKey = password;

			int result = mWifiManager.updateNetwork(configuration);

			if (result > -1) {
				updated = mWifiManager.saveConfiguration();

			} else {
				DebugLog.error(TAG, "updateNetwork Request result : " + result);
			}
		}

		DebugLog.info(TAG, "saveConfiguration Request result : " + updated);
		return updated;
	}
}
