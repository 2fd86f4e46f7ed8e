/*
 * Joins a Wi-Fi access point in soft-AP mode and reports the outcome to one SoftAP listener.
 * connect stores a WifiScan command and starts a scan for the SSID, and the scan callback runs the
 * stored command, which asks the Wi-Fi client to connect. The connection result comes back as a
 * local broadcast picked up by mReceiver, registered in initiate, and is turned into listener
 * calls.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.lge.octopus.Listeners;
import com.lge.octopus.Listeners.SoftAP;
import com.lge.octopus.Listeners.Type;
import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.wifi.client.WifiClient;
import com.lge.octopus.tentacles.wifi.client.WifiClient.RESULT;
import com.lge.octopus.tentacles.wifi.client.WifiClient.WifiScanCallback;
import com.lge.octopus.tentacles.wifi.client.WifiClientImpl;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.Util;

public class WifiClientM extends Connection<Listeners.SoftAP> {

	static final String TAG = WifiClientM.class.getSimpleName();
	private static final WifiClientM sINSTANCE = new WifiClientM();
	
	WifiClient mWifi;
	private Context mContext;
	
	Listeners.SoftAP mListener;
	/**
	 * Action run after each scan result; only connect sets it and nothing clears it, so a later
	 * plain scan() also reruns the last connect.
	 */
	Command mCommand;

	public static Connection getInstance() {
		return sINSTANCE;
	}

	private void setCommand(Command cmd) {
		this.mCommand = cmd;
	}

	WifiClientReceiver.ClientReceiver mReceiver = 
		new WifiClientReceiver.ClientReceiver(
				new WifiClientReceiver.IcbClientReceiver() {
					
					@Override
					public void processWifiResult(int result, String ssid) {
						// Results are ignored unless soft-AP mode is set and a listener is
						// registered; CONNECTED and DISCONNECTED map to the listener's own calls,
						// other results to error codes, with 3 for anything unmatched.
						if(!Util.PREF.isSoftAPMode())
							return;

						if (mListener == null) {
							return;
						}
						Logging.e(TAG, "ClientReceiver result = "
								+ WifiClient.RESULT.toString[result]);

						if (result == WifiClient.RESULT.CONNECTED) {
							mListener.onConnected();
						} else if(result == WifiClient.RESULT.DISCONNECTED) {
                            				mListener.onDisconnected();
						} else if(result == WifiClient.RESULT.INCORRECT_PASSPHRASE) {
							mListener.onResponse(Listeners.Type.error, 4);
						} else if(result == WifiClient.RESULT.AUTHORITY_PROBLEM) {
							mListener.onResponse(Listeners.Type.error, 9);
						} else {
							mListener.onResponse(Listeners.Type.error, 3);
						}
					}
				});

	public void checkConnectionAndRelease(String ssid) {
		mWifi.checkConnectionAndRelease(ssid);
	}

	// scans for params[0] first, then connects with params[0] and params[1]
	public void connect(String... params) {
		// Needs at least two params, since the WifiScan constructor reads params[1] and throws
		// ArrayIndexOutOfBoundsException with one. The command is stored before the scan starts so
		// the scan callback finds it.
		setCommand (new WifiScan(this, params));		
		scan (params[0]);
	}

	@Override
	public void create(Context context) {
		mContext = context;
		mWifi = new WifiClientImpl(mContext);
	}

	public void disconnect() {
		mWifi.disconnect();
	}

	@Override
	public void initiate(String userNo) {
		if (null != mWifi) {
			mWifi.initialize();
			LocalBroadcastManager
					.getInstance(mContext.getApplicationContext())
					.registerReceiver(mReceiver, WifiClientReceiver.getFilter());
		}
	}

	public boolean isConnected(String ssid) {
		return mWifi.isConnected(ssid);
	}

	public boolean isEnabledWifiAP() {
		return mWifi.isEnabledWifiAP();
	}

	@Override
	public void registerListener(Listeners.SoftAP listener) {
		mListener = listener;
	}

	public void scan(String ssid) {
		mWifi.scan(ssid, new WifiClient.WifiScanCallback() {
			@Override
			public void onScanResult(boolean found) {
				// Reports state 10 and runs the command whether or not the SSID was found, so a
				// connect is attempted even after an unsuccessful scan.
				if(mListener !=null)
					mListener.onResponse(Listeners.Type.state, 10);
				Logging.e(TAG, "found SSID = " + (found ? "OK" : "NOT OK"));
				if (mCommand != null)
					mCommand.execute();
			}
		});
	}

	/**
	 * start, stop and send do nothing, and start always returns true.
	 */
	public boolean start() {
		return true;
	}

	public void stop() {
	}

	public void send() {
	}

	@Override
	public void terminate() {
		// unregisterReceiver throws IllegalArgumentException if initiate never registered the
		// receiver; that case is only logged.
		try {
			LocalBroadcastManager
					.getInstance(mContext.getApplicationContext())
					.unregisterReceiver(mReceiver);
		} catch (IllegalArgumentException e) {
			Logging.e(TAG, "Receiver not registered");
		}
		if (null != mWifi) {
			mWifi.finish();
		}
	}

	@Override
	public void unregisterListener() {
		mListener = null;
	}

	/**
	 * Holds the SSID and password from connect so the connection can be made later from the scan
	 * callback; it reaches mWifi through the outer instance.
	 */
	static class WifiScan
			implements Command {

		String mSsid;
		String mPasswd;
		final WifiClientM wifiClient;

		public WifiScan(WifiClientM wifiClientM, String... params)
		{
			wifiClient = wifiClientM;
			mSsid = params[0];
			mPasswd = params[1];
		}

		public void execute()
		{
			wifiClient.mWifi.connect(mSsid, mPasswd);
		}
	}
}
