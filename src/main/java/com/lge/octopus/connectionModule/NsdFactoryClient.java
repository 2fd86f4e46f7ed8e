/*
 * Finds a network service over NSD after the phone joins a Wi-Fi access point, and reports
 * progress to one OverAP listener. initiate registers a local broadcast receiver for Wi-Fi
 * results. When a CONNECTED result arrives in OverAP mode, start() begins discovery for the
 * service name stored as the soft-AP preference, and onResult turns discovery events into listener
 * calls. terminate undoes the registration and finishes the NSD client.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lge.octopus.Listeners;
import com.lge.octopus.Listeners.OverAP;
import com.lge.octopus.Listeners.Type;
import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.nsd.client.NsdClient;
import com.lge.octopus.tentacles.nsd.client.NsdClientImpl;
import com.lge.octopus.tentacles.wifi.client.WifiClient;
import com.lge.octopus.tentacles.wifi.client.WifiClient.RESULT;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.Util;

public class NsdFactoryClient extends Connection<Listeners.OverAP> implements
		WifiClientReceiver.IcbClientReceiver, NsdClient.NsdDiscoveryCallback {

	private static final String TAG = NsdFactoryClient.class.getSimpleName();
	
	private static final NsdFactoryClient sINSTANCE = new NsdFactoryClient();
	
	private Listeners.OverAP mListener;
	private NsdClient mNsdClient;
	private Context mContext;

	WifiClientReceiver.ClientReceiver mReceiver = 
			new WifiClientReceiver.ClientReceiver(this);

	public static Connection getInstance(){
		return sINSTANCE;
	}


	@Override
	public void create(Context context) {
		mContext = context;
		mNsdClient = new NsdClientImpl(mContext);
	}

	@Override
	public void initiate(String userNo) {

		if (null != mNsdClient) {
			mNsdClient.initialize();
			LocalBroadcastManager
					.getInstance(mContext.getApplicationContext())
					.registerReceiver(mReceiver, WifiClientReceiver.getFilter());
		}
	}
	
	// Interface method of NsdDiscoveryCallback
	@Override
	public void onResult(int result, Bundle messageIfPortOrSocketType){
		// RESOLVED passes the bundle to onConnected, STARTED reports state 11, LOST and FAILED
		// both report error 8, and DISCONNECTED calls onDisconnected; other values are only
		// logged.
		Logging.e(TAG, "NsdDiscoveryCallback = "
				+ NsdClient.DISCOVERY.toString[result]);

		if (mListener == null) {
			Logging.e(TAG, "OverAPConnectionListener is null!!!");
		} else {
			switch (result) {
			case NsdClient.DISCOVERY.RESOLVED:
				mListener.onConnected(messageIfPortOrSocketType);
				break;
			case NsdClient.DISCOVERY.STARTED:
				mListener.onResponse(Listeners.Type.state, 11);
				break;
			case NsdClient.DISCOVERY.LOST:
			case NsdClient.DISCOVERY.FAILED:	
				mListener.onResponse(Listeners.Type.error, 8);
				break;
			case NsdClient.DISCOVERY.DISCONNECTED:
				mListener.onDisconnected();
				break;
			default:
				break;
			}
		}
	}

	// Interface method of IcbClientReceiver
	@Override
	public void processWifiResult(int result, String ssid) {
		// WifiClientM listens for the same broadcast, so this handler acts only in OverAP mode and
		// only with a listener registered.
		if(!Util.PREF.isOverAPMode())
			return;

		if (mListener == null) {
			return;
		}
		Logging.e(TAG, "ClientReceiver result = "
				+ WifiClient.RESULT.toString[result]);
		Logging.i(TAG, "ssid = " + ssid);

		if (result == WifiClient.RESULT.CONNECTED) {
			// Joining the access point starts discovery and then reports state 1; passphrase and
			// authority failures have their own error codes, and any other result reports error 3.
			start();
			mListener.onResponse(Listeners.Type.state, 1);
		} else if(result == WifiClient.RESULT.INCORRECT_PASSPHRASE) {
				mListener.onResponse(Listeners.Type.error, 4);
		} else if(result == WifiClient.RESULT.AUTHORITY_PROBLEM) {
				mListener.onResponse(Listeners.Type.error, 9);
		} else {
				mListener.onResponse(Listeners.Type.error, 3);
		}
	}

	@Override
	public void registerListener(Listeners.OverAP listener) {
		mListener = listener;
	}

	public void start() {
		String serviceName = Util.PREF.getSoftAP();
		// Passes this object as the callback, so discovery events arrive in onResult.
		mNsdClient.startDiscovery(serviceName, this);
	}

	public void stop() {
		mNsdClient.disconnect();
	}

	@Override
	public void terminate() {
		// unregisterReceiver throws IllegalArgumentException when initiate never registered the
		// receiver, for example because mNsdClient was null; that case is only logged.
		try {
			LocalBroadcastManager
					.getInstance(mContext.getApplicationContext())
					.unregisterReceiver(mReceiver);
		} catch (IllegalArgumentException e) {
			Logging.e(TAG, "Receiver not registered");
		}
		if (null != mNsdClient) {
			mNsdClient.finish();
		}
	}

	@Override
	public void unregisterListener() {
		mListener = null;
	}
}
