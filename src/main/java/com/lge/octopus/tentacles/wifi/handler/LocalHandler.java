/*
 * Handler that forwards every message to an IHandleMessage target held by weak reference, and
 * defines the message codes the Wi-Fi code posts to it.
 */
package com.lge.octopus.tentacles.wifi.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LocalHandler extends Handler {
	
	public static interface IHandleMessage {
		void handleMessage(Message msg);
	}

	public static final int WIFI_CONNECTED = 0xa;
	public static final int WIFI_DISCONNECTED = 0xb;
	public static final int WIFI_CONNECT_FAIL = 0x14;
	public static final int WIFI_CONNECTED_CHECK = 0x1e;
	public static final int WIFI_CONNECT_NEW_AP = 0x28;
	public static final int WIFI_RECONNECT = 0x32;
	public static final int WIFI_CONNECT_TIMEOUT = 0x3c;
	
	public static final int WIFI_SOFT_AP_ON_CHECK = 0xc8;
	/**
	 * WifiServer passes this as the delay between hotspot checks, so it means 210 ms there.
	 */
	public static final int WIFI_SOFT_AP_TIMEOUT = 0xd2;

	/**
	 * Weak, so a queued message does not keep the target alive; once the target is collected,
	 * messages are dropped silently.
	 */
	private final WeakReference<IHandleMessage> mHandler;

	public LocalHandler(IHandleMessage handler) {
		mHandler = new WeakReference<LocalHandler.IHandleMessage>(handler);
	}

	

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		IHandleMessage handler = mHandler.get();
		if (handler != null) {
			handler.handleMessage(msg);
		}
	}
}
