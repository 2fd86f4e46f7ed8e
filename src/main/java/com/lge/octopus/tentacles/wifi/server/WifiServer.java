/*
 * Runs the device's Wi-Fi hotspot as a server. initialize must come first: it gets the WifiManager
 * and the hotspot control, then registers the SoftApReceiver. That receiver's updates save the new
 * SSID and password and restart the hotspot with them. start turns the hotspot on and schedules a
 * check through LocalHandler that keeps re-enabling it until it reports on. stop and finish cancel
 * that check, and finish also unregisters the receiver.
 */
package com.lge.octopus.tentacles.wifi.server;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;

import com.lge.octopus.tentacles.wifi.handler.LocalHandler;
import com.lge.octopus.tentacles.wifi.reflection.WifiApControl;
import com.lge.octopus.tentacles.wifi.utils.Util;
import com.lge.octopus.utils.Logging;

public class WifiServer implements LocalHandler.IHandleMessage, IWifiServer {

	static final String TAG = WifiServer.class.getSimpleName();

	private WifiManager mManager;
	private WifiApControl mWifiApControl;
	
	/**
	 * Built at construction, so its static callback points at this server before initialize
	 * registers the receiver.
	 */
	private NetworkMonitor.SoftApReceiver mSoftApReceiver = new NetworkMonitor.SoftApReceiver(new SortApUpdater(this));

	private Context mContext;

	public WifiServer(Context context) {
		mContext = context;
		mLocalHandler = new LocalHandler(this);
	}

	class SortApUpdater implements NetworkMonitor.IcbNetworkMonitor{

		final WifiServer server;

		SortApUpdater(WifiServer server) {
			this.server = server;
		}

		@Override
		public void updateSortAP (String ssid, String pw){
			Logging.i(TAG, "updateSortAP ssid : " + ssid + " ,  pw : ****");

			Util.PREF.setSsid(ssid);
			Util.PREF.setPassword(pw);


			// The hotspot is switched off, reconfigured, then switched on again so the new name
			// and key take effect; the values are saved to preferences before that.
			server.setSoftApEnable(false);
			server.changeApConfiguration(ssid, pw);
			server.setSoftApEnable(true);
		}
	}

	public void changeApConfiguration(String sourceSsid, String sourcePw) {
		WifiConfiguration config = new WifiConfiguration();

		// SSIDs with Hangul get a trailing zero-width space
		if (Util.COMMON.containsHangul(sourceSsid)) {
			Logging.i(TAG, "save ssid contain kr");
			sourceSsid += "\u200b";
		}

		config.SSID = sourceSsid;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		config.preSharedKey = sourcePw;

		mWifiApControl.setWifiApConfiguration(config);
	}

	@Override
	public void finish(){
		mContext.unregisterReceiver(mSoftApReceiver);
		mLocalHandler.removeMessages(LocalHandler.WIFI_SOFT_AP_ON_CHECK);
		mWifiApControl = null;
	}

	@Override
	public String getIP(Context baseContext) {
		String ip = Util.COMMON.getMyIp();
		// The address from Util is returned only while the hotspot is on; otherwise the result is
		// null.
		if (!mWifiApControl.isWifiApEnabled()) {
			Logging.e(TAG, "getIP : hotspot is off");
			ip = null;
		}else {
			Logging.e(TAG, "getIP : " + ip);
		}
		return ip;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case LocalHandler.WIFI_SOFT_AP_ON_CHECK:
				// Re-enables the hotspot and re-posts this check every WIFI_SOFT_AP_TIMEOUT, 210
				// ms, until it reports enabled; stop and finish remove the pending check to end
				// the loop.
				if (!mWifiApControl.isWifiApEnabled()) {
					setSoftApEnable(true);
					mLocalHandler.sendEmptyMessageDelayed(LocalHandler.WIFI_SOFT_AP_ON_CHECK,
							LocalHandler.WIFI_SOFT_AP_TIMEOUT);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void initialize() {
		mManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		mWifiApControl = WifiApControl.getApControl(mManager);

		// Not exported where the platform allows it, so other apps cannot set the hotspot name and key.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mSoftApReceiver, NetworkMonitor.getFilter(), Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mSoftApReceiver, NetworkMonitor.getFilter());
		}
	}

	private LocalHandler mLocalHandler;

	public void setSoftApEnable(boolean enable) {
		Logging.i(TAG, "setSoftapEnable : " + enable);

		// Wi-Fi station mode is switched off first, whether the hotspot is being enabled or
		// disabled. If no stored hotspot configuration is returned, nothing else changes.
		mManager.setWifiEnabled(false);
		WifiConfiguration config = mWifiApControl.getWifiApConfiguration();
		if (config != null) {
			mWifiApControl.setWifiApEnabled(config, enable);
		}
	}


	@Override
	public void start() {
		if (mWifiApControl.isWifiApEnabled()) {
			Logging.i(TAG, "Already SoftAP is on...");
		} else {
			setSoftApEnable(true);
			mLocalHandler.sendEmptyMessageDelayed(LocalHandler.WIFI_SOFT_AP_ON_CHECK,
					LocalHandler.WIFI_SOFT_AP_TIMEOUT);
		}
	}
	@Override
	public void stop() {
		Logging.i(TAG, "stop");
		mLocalHandler.removeMessages(LocalHandler.WIFI_SOFT_AP_ON_CHECK);
		if (mWifiApControl.isWifiApEnabled()) {
			setSoftApEnable(false);
		}
	}


}
