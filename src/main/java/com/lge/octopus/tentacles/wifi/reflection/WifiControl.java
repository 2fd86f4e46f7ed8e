/*
 * Reaches two non-public WifiManager connect methods through reflection, one taking a network id
 * and one taking a WifiConfiguration. The static block looks them up once when the class loads.
 * getControl returns null unless both were found, so callers must check for null.
 */
package com.lge.octopus.tentacles.wifi.reflection;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;

import java.lang.reflect.Method;

public class WifiControl {

	private WifiManager mManager;

	public static WifiControl getControl(WifiManager control){
		return isSupported() ? new WifiControl(control) : null;
	}
	private static Method connect;
	private static Method connect2;

	static {
		for (Method method : WifiManager.class.getDeclaredMethods()) {
			if (method.getName().equals("connect")){
				// The overloads are told apart only by whether the first parameter is an int; any
				// other connect method lands in connect2.
				if (isIntParam(method)) {
					connect = method;
				} else {
					connect2 = method;
				}
			}
		}
	}

	private WifiControl(WifiManager manager) {
		mManager = manager;
	}

	private static boolean isIntParam(Method method) {
		return method.getParameterTypes()[0].getSimpleName().equals("int");
	}

	public static boolean isSupported(){
		return connect != null && connect2 != null;
	}

	public WifiManager connect(int networkId , WifiP2pManager.ActionListener listener) {
		WifiManager obj = null;
		try {
			obj = (WifiManager) connect.invoke(mManager, networkId, listener);
		}catch(Exception e){
			e.printStackTrace();
			// Any reflection or call failure is reported to the listener as a generic error, and
			// the method returns null.
			if (listener != null) {
				listener.onFailure(WifiP2pManager.ERROR);
			}
		}
		return obj;
	}

	public WifiManager connect2(WifiConfiguration config, WifiP2pManager.ActionListener listener) {
		WifiManager obj = null;
		try {
			obj = (WifiManager) connect2.invoke(mManager, config, listener);
		}catch(Exception e){
			e.printStackTrace();
			if (listener != null) {
				listener.onFailure(WifiP2pManager.ERROR);
			}
		}
		return obj;
	}
}
