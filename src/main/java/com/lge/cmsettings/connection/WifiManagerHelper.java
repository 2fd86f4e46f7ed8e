package com.lge.cmsettings.connection;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lge.cmsettings.Config;
import com.lge.cmsettings.ELog;

import java.util.List;

public class WifiManagerHelper {
	private final String TAG = Config.TAG;

	private WifiManager mWifiManager = null;
	private boolean mIsScanning = false;

	public WifiManagerHelper(Context context) {
		ELog.d(TAG, "");
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public WifiConfiguration getWifiConfiguration(String ssid) {
		ELog.d(TAG, "ssid : " + ssid);

		WifiConfiguration config = null;

		List<WifiConfiguration> networks = mWifiManager.getConfiguredNetworks();

		// Exact match against the stored SSID, which Android keeps in double quotes for UTF-8
		// names. Only the first match is returned.
		for (WifiConfiguration network : networks) {
			ELog.v(TAG, "network.SSID : " + network.SSID);
			if (network.SSID.equals(ssid)) {
				config = network;
				break;
			}
		}

		if (config != null) {
			ELog.d(TAG, config.toString());
		} else {
			ELog.e(TAG, "config is null.");
		}

		return config;
	}

	public ScanResult getScanResult(String ssid) {
		ELog.d(TAG, "ssid : " + ssid);

		ScanResult config = null;

		List<ScanResult> results = mWifiManager.getScanResults();

		// ScanResult.SSID has no surrounding quotes, so the ssid format that matches here differs
		// from getWifiConfiguration.
		for (ScanResult result : results) {
			ELog.v(TAG, "result.SSID : " + result.SSID);
			if (result.SSID.equals(ssid)) {
				config = result;
				break;
			}
		}

		if (config != null) {
			ELog.d(TAG, config.toString());
		} else {
			ELog.e(TAG, "config is null.");
		}

		return config;
	}

	public String getConnectedBssid() {
		String bssid = null;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			bssid = info.getBSSID();
		}

		ELog.d(TAG, "bssid : " + bssid);
		return bssid;
	}

	public String getConnectedSsid() {
		String connectedSsid = null;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			connectedSsid = info.getSSID();
		}

		ELog.d(TAG, "connectedSsid : " + connectedSsid);
		return connectedSsid;
	}

	public int getConnectedNetworkId() {
		// -1 means no network, the same value WifiInfo uses for no network.
		int connectedNetworkId = -1;

		WifiInfo info = mWifiManager.getConnectionInfo();

		if (info != null) {
			connectedNetworkId = info.getNetworkId();
		}

		ELog.d(TAG, "connectedNetworkId : " + connectedNetworkId);
		return connectedNetworkId;
	}

	public boolean removeConfiguration(String ssid) {
		ELog.d(TAG, "remove requested ssid : " + ssid);

		// remove configuration
		boolean removed = false;
		WifiConfiguration config = getWifiConfiguration(ssid);

		if (config != null) {
			removed = mWifiManager.removeNetwork(config.networkId);

			// Persists the removal only after removeNetwork succeeded. Returns false when no saved
			// network matches.
			if (removed) {
				mWifiManager.saveConfiguration();
			}
		}

		ELog.i(TAG, "removed : " + removed);
		return removed;
	}

	/**
	 * Acts on the current connection, not on a given ssid. With no connection (-1) nothing is
	 * disabled.
	 */
	public boolean disableNetwork() {
		boolean disableNetwork = false;

		int networkId = getConnectedNetworkId();

		if (networkId != -1) {
			disableNetwork = mWifiManager.disableNetwork(networkId);
		}

		ELog.i(TAG, "disableNetwork : " + disableNetwork);
		return disableNetwork;
	}

	public void startScan() {
		// Repeated calls do nothing until stopScan clears the flag. stopScan does not cancel a
		// scan already started.
		if (!mIsScanning) {
			ELog.d(TAG, "");
			mIsScanning = true;

			if (!mWifiManager.isWifiEnabled()) {
				ELog.d(TAG, "setWifiEnable true");
				mWifiManager.setWifiEnabled(true);
			}

			mWifiManager.startScan();
		}
	}

	public void stopScan() {
		ELog.d(TAG, "");
		mIsScanning = false;
	}

	public boolean connect(String ssid, String password) {
		ELog.d(TAG, "ssid : " + ssid);
		return addWifiConfiguration(ssid, password);
	}

	public boolean addWifiConfiguration(String ssid, String password) {
		ELog.d(TAG, "ssid : " + ssid);

		boolean connectRequestResult = false;

		// Builds a WPA/WPA2-PSK network. The platform expects SSID and preSharedKey in double
		// quotes for ASCII values, so they must arrive already quoted.
		WifiConfiguration configuration = new WifiConfiguration();
		configuration.SSID = ssid;
		configuration.status = WifiConfiguration.Status.DISABLED;
		// Priority 40 puts it above saved networks with a lower priority.
		configuration.priority = 40;
		configuration.preSharedKey = password;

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

		// addNetwork returns -1 on failure.
		int networkId = mWifiManager.addNetwork(configuration);
		ELog.d(TAG, "addNetwork networkId : " + networkId);

		if (networkId != -1) {
			// Passing true disables all other saved networks, so only this one is tried.
			mWifiManager.enableNetwork(networkId, true);
			mWifiManager.reassociate();
			// The result only says the reconnect request was accepted, not that the connection
			// came up.
			connectRequestResult = mWifiManager.reconnect();
		} else {
			ELog.e(TAG, "network id is -1. fail add network.");
		}

		ELog.i(TAG, "connectRequestResult : " + connectRequestResult);
		return connectRequestResult;
	}

	public boolean updateWifiConfiguration(String ssid, String password) {
		boolean updated = false;

		WifiConfiguration configuration = getWifiConfiguration(ssid);

		if (configuration != null) {
			configuration.preSharedKey = password;

			// updateNetwork returns -1 on failure. The change is saved only on success. The method
			// returns false when no saved network matches ssid.
			int result = mWifiManager.updateNetwork(configuration);

			if (result > -1) {
				updated = mWifiManager.saveConfiguration();

			} else {
				ELog.e(TAG, "updateNetwork Request result : " + result);
			}
		}

		ELog.i(TAG, "saveConfiguration Request result : " + updated);
		return updated;
	}
}
