/*
 * Looks up WifiManager's hotspot methods by name once, when the class loads, and invokes them by
 * reflection on a given manager. A control is handed out only when both getters were found. Each
 * wrapper catches any failure, including a setter that was never found, and answers false or null
 * instead of throwing.
 */
package com.lge.octopus.tentacles.wifi.reflection;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The hidden hotspot methods of WifiManager, reached by reflection.
 */
public class WifiApControl {

	private static Method isWifiApEnabled;
	private static Method getWifiApConfiguration;
	private static Method setWifiApConfiguration;
	private static Method setWifiApEnabled;

	static {
		// getDeclaredMethods also lists non-public methods. If a name is overloaded, the last
		// match in the listing is kept.
		for (Method method : WifiManager.class.getDeclaredMethods()) {
			switch (method.getName()) {
				case "isWifiApEnabled":
					isWifiApEnabled = method;
					break;
				case "getWifiApConfiguration":
					getWifiApConfiguration = method;
					break;
				case "setWifiApConfiguration":
					setWifiApConfiguration = method;
					break;
				case "setWifiApEnabled":
					setWifiApEnabled = method;
					break;
			}
		}
	}

	private WifiManager mManager;

	private WifiApControl(WifiManager manager) {
		mManager = manager;
	}

	public static WifiApControl getApControl(WifiManager manager) {
		return isSupported() ? new WifiApControl(manager) : null;
	}

	public static boolean isSupported() {
		// The two setters are not checked; if one is missing, its wrapper just returns false.
		return isWifiApEnabled != null && getWifiApConfiguration != null;
	}

	public boolean isWifiApEnabled() {
		try {
			return (Boolean) isWifiApEnabled.invoke(mManager);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public WifiConfiguration getWifiApConfiguration() {
		try {
			return (WifiConfiguration) getWifiApConfiguration.invoke(mManager);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean setWifiApConfiguration(WifiConfiguration config) {
		try {
			return (Boolean) setWifiApConfiguration.invoke(mManager, config);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
		try {
			return (Boolean) setWifiApEnabled.invoke(mManager, config, enabled);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
