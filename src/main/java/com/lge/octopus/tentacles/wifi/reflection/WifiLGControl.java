/*
 * Calls a non-public WifiManager method named TstartScan through reflection; getControl returns
 * null when that method is absent on the device.
 */
package com.lge.octopus.tentacles.wifi.reflection;

import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class WifiLGControl {

	private WifiManager mManager;

	public static WifiLGControl getControl(WifiManager control){
		return isSupported() ? new WifiLGControl(control) : null;
	}
	private static Method scan;

	static {
		try {
			scan = WifiManager.class.getMethod("TstartScan", int.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	private WifiLGControl(WifiManager manager) {
		mManager = manager;
	}

	public static boolean isSupported(){
		return scan != null;
	}

	public boolean scan() {
		boolean obj = false;
		try {
			// The result is unboxed to boolean, and any failure leaves the default false.
			obj = (boolean) scan.invoke(mManager, 2);
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
}
