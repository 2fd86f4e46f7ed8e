/*
 * Implements the Wi-Fi client by binding to WifiClientService and passing connect and disconnect
 * requests to it. Connection checks read saved configurations through Util, and access point state
 * comes from WifiApControl. The constructor sets up the Util helpers, initialize binds the service
 * and finish unbinds it. A connect request made before the binding completes is stored, sent once
 * the service connects, and then cleared.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.lge.octopus.tentacles.wifi.reflection.WifiApControl;
import com.lge.octopus.tentacles.wifi.utils.Util;
import com.lge.octopus.utils.Logging;

public class WifiClientImpl implements WifiClient {

    private static final String TAG = WifiClientImpl.class.getSimpleName();
    /**
     * Set while bound. It is null before initialize's binding completes and after finish or a
     * service disconnect.
     */
    WifiClientService mWifiClientService;

    private Context mContext;
    private WifiManager mWifiManager;
    /**
     * Pending connect request, held only while the service is not yet bound.
     */
    String mSsid;
    String mPassword;

    public WifiClientImpl(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        Util.COMMON.create(mContext);
        Util.PREF.create(mContext);
        Util.CONFIG.initialise(mWifiManager);
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                mWifiClientService = ((WifiClientService.LocalBinder) service).getService();
                // Only the latest pending request survives. An earlier request made before binding
                // is overwritten and never sent.
                if (mSsid != null) {
                    mWifiClientService.connect(mSsid, mPassword);
                    mSsid = null;
                    mPassword = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWifiClientService = null;
        }
    };

    @Override
    public void checkConnectionAndRelease(String ssid) {
        Logging.i(TAG, "check connection : " + ssid);
        // Disconnects the current network whenever the given SSID is not the current one,
        // including when it has no saved configuration.
        if (isConnected(ssid) == false) {
            Logging.i(TAG, "it is not me : call disconnect");
            mWifiManager.disconnect();
        }
    }

    @Override
    public void connect(String ssid, String password) {
        Logging.d(TAG, "connect");
        // Queued rather than dropped, to be sent by onServiceConnected.
        if (mWifiClientService == null) {
            Logging.e(TAG, "connect : mWifiClientService is null");
            mSsid = ssid;
            mPassword = password;
        } else {
            mWifiClientService.connect(ssid, password);
        }
    }

    @Override
    public void disconnect() {
        // Unlike connect, disconnect is not queued: before binding completes it only logs.
        if (mWifiClientService == null) {
            Logging.e(TAG, "Not initialized... Need to call initialize() first!!");
        } else {
            mWifiClientService.disconnect();
        }
    }

    @Override
    public boolean isConnected(@NonNull String targetSsid) {
        boolean isConnected = false;
        WifiConfiguration configuration = Util.CONFIG.getWifiConfiguration(targetSsid);

        if (configuration != null) {
            if (configuration.status == WifiConfiguration.Status.CURRENT) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    @Override
    public boolean isEnabledWifiAP() {
        // Returns false both when the helper cannot be obtained and when the access point is off.
        WifiApControl apControl = WifiApControl.getApControl((WifiManager) mContext.getSystemService
                (Context.WIFI_SERVICE));
        if (apControl != null && apControl.isWifiApEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initialize() {
        Intent intent = new Intent(mContext, WifiClientService.class);
        // BIND_AUTO_CREATE starts the service if needed. The binding completes later, in
        // onServiceConnected.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void finish() {
        // finish must follow initialize, because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        mContext.unbindService(mServiceConnection);
        mWifiClientService = null;
    }

    @Override
    public void scan(String ssid, WifiScanCallback callback) {
        // Scanning does not use the bound service. It goes through WifiScanner for this context.
        WifiScanner.get(mContext).scan(ssid, callback);
    }
}
