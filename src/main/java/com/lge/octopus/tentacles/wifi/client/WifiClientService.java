/*
 * Bound service that joins the Wi-Fi network for an SSID and reports outcomes through local
 * broadcasts carrying a result code and the saved SSID. connect() stores the SSID in preferences,
 * powers Wi-Fi on, resolves a configuration and either starts a join or reports at once. System
 * Wi-Fi broadcasts reach WifiStateListener, which calls notifyWifiState and, while a request is
 * pending, checkConnectedNetwork; that posts outcomes to LocalHandler, and handleMessage turns
 * them into broadcastUpdate calls that clear the request flag and the timeout. A result of 0 arms
 * a one-shot DisconnectStateListener that reports the next drop.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lge.octopus.tentacles.wifi.client.dual.WifiDualMode;
import com.lge.octopus.tentacles.wifi.client.dual.WifiDualModeImpl;
import com.lge.octopus.tentacles.wifi.handler.LocalHandler;
import com.lge.octopus.tentacles.wifi.handler.LocalHandler.IHandleMessage;
import com.lge.octopus.tentacles.wifi.reflection.WifiControl;
import com.lge.octopus.tentacles.wifi.utils.Util;
import com.lge.octopus.tentacles.wifi.utils.WifiConfigHelper.LocalWifiConfiguration;
import com.lge.octopus.utils.Logging;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiClientService extends Service implements IHandleMessage {

    static final String TAG = WifiClientService.class.getSimpleName();
    /**
     * Sentinel for no readable SSID; getCurrentSSID returns it when the manager is missing or the
     * SSID is empty, and callers skip their work when they see it.
     */
    private static final String UNKNONWN = "<unknown ssid>";

    private final IBinder mBinder = new LocalBinder();
    /**
     * Long-lived receiver registered in onCreate and removed in onDestroy; its WifiStateListener
     * drives notifyWifiState and checkConnectedNetwork.
     */
    private final NetworkMonitor.WifiReceiver mWifiReceiver = new NetworkMonitor.WifiReceiver(new WifiStateListener(this));
    private Context mContext;
    /**
     * True from connect() until the next broadcastUpdate(int); WifiStateListener reads it to tie
     * authentication errors and CONNECTED states to a pending request.
     */
    AtomicBoolean mIsRequestConnection = new AtomicBoolean(false);
    WifiManager mManager;
    LocalHandler mLocalHandler;
    /**
     * May be null, and every connect path then falls back to plain WifiManager calls.
     */
    private WifiControl mWifiControl;
    private WifiDualMode mWifiDualMode;
    private AtomicInteger mRetryWifiEnableCount = new AtomicInteger(0);
    /**
     * Connect timeout of 20000 ms, posted only on the saved-network path of connect().
     */
    private long TIMEOUT = TimeUnit.SECONDS.toMillis(20);
    /**
     * Non-null only while the one-shot disconnect watcher is registered.
     */
    private NetworkMonitor.WifiReceiver mDisconnectReceiver = null;
    /**
     * Last state seen by WifiStateListener, used to drop repeated state broadcasts.
     */
    NetworkInfo.DetailedState mLastState = NetworkInfo.DetailedState.IDLE;

    public class LocalBinder extends Binder {
        WifiClientService getService() {
            return WifiClientService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Handles WIFI_RECONNECT by looking up the configuration for the saved SSID and reconnecting
     * it; with no configuration it does nothing.
     */
    private void anonymousReconnect() {
        if (mManager == null) {
            return;
        }

        String registeredSsid = Util.PREF.getSsid();
        WifiConfiguration wifiConfig = Util.CONFIG.getWifiConfiguration(registeredSsid);

        if (wifiConfig != null) {
            Logging.i(TAG, "anonymousReconnect :: networkId = " + wifiConfig.networkId);
            if (mWifiControl != null) {
                mWifiControl.connect(wifiConfig.networkId, null);
            } else {
                mManager.reconnect();
            }
        }
    }

    /**
     * Ends a connect request: clears the request flag and any pending timeout, then sends the
     * result on the connect-result action.
     */
    final void broadcastUpdate(final int result) {
        mIsRequestConnection.set(false);
        // any connect result cancels the pending connect timeout
        mLocalHandler.removeMessages(LocalHandler.WIFI_CONNECT_TIMEOUT);

        if (result == 0) {
            startDisconnectListener();
        }
        broadcastUpdate("com.lge.octopus.tentacles.wifi.ACTION_FRIENDS_WIFI_RESULT", result);
    }

    /**
     * Every broadcast carries the saved SSID from preferences, not the currently joined one, and
     * goes only to receivers registered with LocalBroadcastManager in this app.
     */
    final void broadcastUpdate(final String action, final int result) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT", result);
        intent.putExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT_SSID", Util.PREF.getSsid());
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Waits for a connected Wi-Fi network by re-posting WIFI_CONNECTED_CHECK every 2000 ms, then
     * compares SSIDs and posts WIFI_CONNECTED or WIFI_CONNECT_FAIL for handleMessage. With an
     * unknown SSID it posts nothing and the polling stops.
     */
    final void checkConnectedNetwork() {
        if (!isConnectedWifiNetwork()) {
            Logging.e(TAG, "WifiClient is not connected to AP... , wait or retry connect!!!");
            mLocalHandler.sendEmptyMessageDelayed(LocalHandler.WIFI_CONNECTED_CHECK, 2000);
            return;
        }

        final String currentSSID;
        currentSSID = getCurrentSSID();
        if (!UNKNONWN.equals(currentSSID)) {
            final String toConnectSSID = Util.PREF.getSsid();
            // Example: saved "Home" and connection info "\"Office\"" gives "Office", which
            // differs, so WIFI_CONNECT_FAIL is posted.
            final String connectedSSID = Util.COMMON.removeDoubleQuotes(currentSSID);

            Logging.i(TAG, "toConnectSSID : " + toConnectSSID + ",  connectedSSID : " + connectedSSID);

            // 10: connected to the requested AP, 20: connected to another AP
            int result;
            if (toConnectSSID.equals(connectedSSID)) {
                result = LocalHandler.WIFI_CONNECTED;
            } else {
                result = LocalHandler.WIFI_CONNECT_FAIL;
                if (toConnectSSID.equals("EMPTY")) {
                    Logging.e(TAG, "ERROR : fix me > there is no saved ssid");
                } else {
                    Logging.e(TAG, "ERROR : wifi is connected other AP");
                }
            }
            mLocalHandler.sendEmptyMessage(result);
        }
    }

    /**
     * connect saved network wifi
     *
     * @param wifiConfigData wifi configuration data
     */
    private void connectWithNetworkId(final LocalWifiConfiguration wifiConfigData) {
        // Joins a network already saved on the device by its id; enableNetwork with true also
        // disables the other configured networks so this one is attempted.
        if (mWifiControl != null) {
            mWifiControl.connect(wifiConfigData.networkId, null);
        } else {
            mManager.enableNetwork(wifiConfigData.networkId, true);
        }
    }

    /**
     * connect new configuration wifi
     *
     * @param wifiConfigData wifi configuration data
     */
    private void connectWithWifiConfiguration(final LocalWifiConfiguration wifiConfigData) {
        // Passes the full new configuration to the control when it exists; otherwise falls back to
        // connectWithNetworkId using the configuration's networkId.
        if (mWifiControl != null) {
            mWifiControl.connect2(wifiConfigData.wifiConfiguration, null);
        } else {
            connectWithNetworkId(wifiConfigData);
        }
    }

    @NonNull
    private String getCurrentSSID() {
        String currentSSID;
        if (null == mManager) {
            currentSSID = UNKNONWN;
        } else {
            currentSSID = mManager.getConnectionInfo().getSSID();
            if (TextUtils.isEmpty(currentSSID)) {
                currentSSID = UNKNONWN;
            }
        }
        return currentSSID;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isConnectedWifiNetwork() {
        Logging.e(TAG, "isConnectedWifiNetwork");
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        NetworkInfo networkInfo;
        for (Network network : networks) {
            networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                    networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Intermediate states between starting a join and reaching CONNECTED.
     */
    private boolean isInConnecting(NetworkInfo.DetailedState state) {
        return (state == NetworkInfo.DetailedState.CONNECTING
                || state == NetworkInfo.DetailedState.AUTHENTICATING
                || state == NetworkInfo.DetailedState.OBTAINING_IPADDR
                || state == NetworkInfo.DetailedState.VERIFYING_POOR_LINK
                || state == NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isUnderConnecting(@NonNull String toConnectSSID) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        NetworkInfo networkInfo;

        final String SSID = getCurrentSSID();
        if (UNKNONWN.equals(toConnectSSID)) {
            return false;
        }

        for (Network network : networks) {
            networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && Util.COMMON.removeDoubleQuotes(SSID).equals(toConnectSSID) &&
                    (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                NetworkInfo.DetailedState state = networkInfo.getDetailedState();
                if (isInConnecting(state)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mLocalHandler = new LocalHandler(this);

        // From here on every Wi-Fi broadcast reaches WifiStateListener, whether or not a connect
        // request is pending.
        registerReceiver(mWifiReceiver, NetworkMonitor.getFilter());

        mWifiControl = WifiControl.getControl(mManager);
        mWifiDualMode = new WifiDualModeImpl();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mWifiReceiver);
        stopDisconnectListener();
        // Removing queued messages before nulling the handler keeps a delayed timeout or connected
        // check from running after destruction.
        mLocalHandler.removeCallbacksAndMessages(null);
        mLocalHandler = null;
        mWifiDualMode.unbindToNetworkForDualMode();
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LocalHandler.WIFI_CONNECT_TIMEOUT: {
                Logging.e(TAG, "ERROR : WIFI_CONNECT_TIMEOUT");
                broadcastUpdate(WifiClient.RESULT.TIME_EXPIRED);
            }
            break;
            case LocalHandler.WIFI_CONNECTED: {
                broadcastUpdate(WifiClient.RESULT.CONNECTED);
            }
            break;
            case LocalHandler.WIFI_CONNECT_FAIL: {
                broadcastUpdate(WifiClient.RESULT.CONNECT_FAIL);
            }
            break;
            case LocalHandler.WIFI_RECONNECT: {
                anonymousReconnect();
            }
            break;
            case LocalHandler.WIFI_CONNECTED_CHECK: {
                checkConnectedNetwork();
            }
            break;

            case LocalHandler.WIFI_DISCONNECTED: {
                stopDisconnectListener();
            }
            break;
        }
    }

    /**
     * Returns 0 when a join was started, is already in progress or is already done, and -1 on an
     * immediate failure that has already been broadcast. The SSID is saved first because every
     * later check and broadcast reads it from preferences.
     */
    public int connect(@NonNull String SSID, String passkey) {
        turnOnWifi();

        Util.PREF.setSsid(SSID);
        Logging.i(TAG, "connect SSID : " + SSID);
        mIsRequestConnection.set(true);
        // Drops any watcher left from an earlier connection, so leaving that network is not
        // reported as a disconnect result.
        stopDisconnectListener();

        final LocalWifiConfiguration wifiConfiguration = Util.CONFIG.getWifiConfiguration(SSID,
                passkey);

        if (wifiConfiguration == null) {
            Logging.e(TAG, "ERROR: Authority problem");
            broadcastUpdate(WifiClient.RESULT.AUTHORITY_PROBLEM);
            return -1;
        }

        // Branch order matters: a new configuration connects at once without a timeout; an
        // existing one fails on id -1, reports CONNECTED if it is already current, and returns
        // quietly while a join to it is in progress.
        if (wifiConfiguration.isItNew) {
            connectWithWifiConfiguration(wifiConfiguration);
            return 0;
        } else if (wifiConfiguration.networkId == -1) {
            Logging.e(TAG, "WifiConfigData.networkId is -1");
            broadcastUpdate(WifiClient.RESULT.CONNECT_FAIL);
            return -1;
        } else if (wifiConfiguration.status == WifiConfiguration.Status.CURRENT) {
            Logging.i(TAG, "already connected...");
            broadcastUpdate(WifiClient.RESULT.CONNECTED);
            return 0;
        } else if (isUnderConnecting(SSID)) {
            Logging.i(TAG, "is under connecting... Do not call connect!!! by wifi team");
            return 0;
        }

        // If no result arrives within TIMEOUT, handleMessage reports TIME_EXPIRED.
        mLocalHandler.sendEmptyMessageDelayed(LocalHandler.WIFI_CONNECT_TIMEOUT, TIMEOUT);
        connectWithNetworkId(wifiConfiguration);
        return 0;
    }

    /**
     * Disables the joined network only when it is the saved SSID, then calls reconnect in either
     * case.
     */
    public void disconnect() {
        final String currentSSID = getCurrentSSID();
        final String savedSSID = Util.PREF.getSsid();
        // The current SSID is quoted, e.g. "\"Cam\"", so the quotes are removed before comparing
        // with "Cam".
        if (Util.COMMON.removeDoubleQuotes(currentSSID).equals(savedSSID)) {
            final WifiInfo wifiInfo = mManager.getConnectionInfo();
            mManager.disableNetwork(wifiInfo.getNetworkId());
        } else {
            Logging.e(TAG, "Wi-Fi is currently not connected...");
        }

        if (null != mManager) {
            mManager.reconnect();
        }
    }

    /**
     * Calls bindToNetworkForDualMode only when the joined network is the saved one; a connection
     * to any other network unbinds.
     */
    private void onConnected(boolean result) {
        if (result) {
            mWifiDualMode.bindToNetworkForDualMode(this);
        } else {
            mWifiDualMode.unbindToNetworkForDualMode();
        }
    }

    /**
     * Reports on ACTION_WIFI_STATE, separate from connect results: 0 when CONNECTED to the saved
     * SSID, 2 when CONNECTED elsewhere or DISCONNECTED; other states and an unknown SSID send
     * nothing. Example: saved "Home", state CONNECTED and SSID "\"Guest\"" give 2 and unbind dual
     * mode.
     */
    final void notifyWifiState(NetworkInfo.DetailedState state) {
        int result;
        boolean connected = false;
        final String currentSSID = getCurrentSSID();
        if (!UNKNONWN.equals(currentSSID)) {
            connected = Util.PREF.getSsid().equals(Util.COMMON.removeDoubleQuotes(currentSSID));
            if (state.equals(NetworkInfo.DetailedState.CONNECTED)) {
                result = connected ? 0 : 2;
                onConnected(connected);
            } else if (state.equals(NetworkInfo.DetailedState.DISCONNECTED)) {
                result = 2;
                onDisconnected();
            } else {
                return;
            }
            broadcastUpdate("com.lge.octopus.tentacles.wifi.ACTION_WIFI_STATE", result);
        }
    }

    private void onDisconnected() {
        mWifiDualMode.unbindToNetworkForDualMode();
    }

    /**
     * Stopping first keeps at most one disconnect receiver registered.
     */
    private void startDisconnectListener() {
        stopDisconnectListener();
        mDisconnectReceiver = new NetworkMonitor.WifiReceiver(new DisconnectStateListener(this));
        registerReceiver(mDisconnectReceiver, NetworkMonitor.getFilter());
    }


    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught here so callers can call this at any time.
     */
    private void stopDisconnectListener() {
        try {
            if (mDisconnectReceiver != null) {
                unregisterReceiver(mDisconnectReceiver);
                mDisconnectReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            Logging.i(TAG, "DisconnectReceiver is already unregistered!!");
        }
    }

    /**
     * Blocks the caller while Wi-Fi comes up: it checks the state up to 11 times with 500 ms
     * sleeps in between, about 5 s at most, then returns either way, and connect() goes on even if
     * Wi-Fi is still off.
     */
    private void turnOnWifi() {
        mRetryWifiEnableCount.set(0);

        if (!mManager.isWifiEnabled()) {
            mManager.setWifiEnabled(true);
        }

        while (mManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            if (mRetryWifiEnableCount.getAndIncrement() == 10) {
                return;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
