/*
 * Builds one shared set of connection modules (BLE, Wi-Fi, NSD, LTE) named by the
 * ConnectionPolicy, keeps them in a static map keyed by module name, and routes each public call
 * to the module it needs by looking it up and casting it. The connection mode kept in Util.PREF
 * decides which modules connect and disconnect touch: 0 joins a soft AP, 1 sets up the over-AP
 * link, 2 uses LTE. The over-AP connect is a chain: setOverAP posts _setOverAPMode, and on success
 * sendAPInfo posts the Base64 credentials, and on success connectAp(1) joins the network or starts
 * NSD. releaseConnections terminates the modules, empties the map and drops the singleton, so the
 * next getInstance builds everything again.
 */
package com.lge.octopus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.lge.octopus.connection.Connection;
import com.lge.octopus.connection.ConnectionFactory;
import com.lge.octopus.connectionModule.BleCentral;
import com.lge.octopus.connectionModule.LteCentral;
import com.lge.octopus.connectionModule.LtePeripheral;
import com.lge.octopus.connectionModule.NsdFactoryClient;
import com.lge.octopus.connectionModule.WifiClientM;
import com.lge.octopus.connectionModule.factory.Factory;
import com.lge.octopus.policy.ConnectionPolicy;
import com.lge.octopus.policy.DevicePolicy;
import com.lge.octopus.policy.Policies;
import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.tentacles.http.VolleyHttp;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;
import com.lge.octopus.utils.TimeSyncDecorator;
import com.lge.octopus.utils.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnectionManagerImpl implements ConnectionManager {

    static final String TAG = ConnectionManagerImpl.class.getSimpleName();
    /**
     * Settings command endpoint on the camera host; both over-AP handshake posts go to it.
     */
    final static String url = com.lge.octopus.CameraHost.url("/settings/commands");

    /**
     * Singleton returned by getInstance; set back to null by releaseConnections.
     */
    private static ConnectionManager sConnectionManager;
    /**
     * Static, so it outlives any one instance; getInstance treats an empty map as a reason to
     * rebuild, and the constructor only adds entries without clearing old ones.
     */
    private static HashMap<String, Connection<?>> mConnectionMap = new HashMap<>();

    private final ConnectionFactory mFactory;
    /**
     * Holds the last module looked up; every public method reassigns it before use, so no state
     * carries from one call to the next through it.
     */
    private Connection<?> mConnection;
    private HttpClient mVolley;

    private ConnectionManagerImpl(Context context) {
        mFactory = new Factory();
        mVolley = VolleyHttp.getInstance().get(context);
        // The device policy's log tag is used both as the global log prefix and as the argument to
        // each module's initiate call.
        final String tag = Policies.getAnyPolicy(context, DevicePolicy.class).getFriendLogTag();
        Logging.setPrefix(tag);
        // Each module is created with the context before it is initiated with the tag, then stored
        // and given the listener for its type; a name getType does not know yields a null type.
        for (String gen : Policies.getAnyPolicy(context, ConnectionPolicy.class).getModules()) {
            Connection connection = mFactory.getConnection(gen);
            connection.create(context);
            connection.initiate(tag);
            Logging.d(TAG, "put module :" + gen + "Connection :" + connection);
            mConnectionMap.put(gen, connection);
            connection.registerListener(Listeners.get().getListener(getType(gen)));
        }
    }

    /**
     * Mode 0 records the soft AP SSID, stops NSD discovery and joins the AP; mode 1 records the
     * over-AP SSID and starts NSD discovery only if already on that SSID, otherwise it joins
     * first. Both the Wi-Fi and NSD modules must be present, or it logs and returns without
     * acting.
     */
    final void connectAp(int mode, @Nullable String ssid, String password) {
        try {
            WifiClientM client = getWifiClient();
            NsdFactoryClient nsdClient = getNsdFactoryClient();

            if (client == null || nsdClient == null) {
                Logging.e(TAG, "connection init fail");
            } else if (mode == 0) { // soft AP
                Util.PREF.setSoftAP(ssid);
                nsdClient.stop();
                client.connect(ssid, password);
            } else if (mode == 1) { // over AP
                Util.PREF.setOverAP(ssid);
                if (client.isConnected(ssid)) {
                    nsdClient.start();
                } else {
                    client.connect(ssid, password);
                }
            } else {
                Logging.e(TAG, "ERROR: Out of connection mode");
            }
        } catch (NullPointerException e) {
            Logging.e(TAG, "already connection is released...");
        }
    }

    /**
     * Returns true only when the BLE module exists and disconnect was called on it.
     */
    private boolean disconnectBleClient() {
        final BleCentral bleCentralClient = getBleCentralClient();

        boolean result = false;
        if (bleCentralClient != null) {
            bleCentralClient.disconnect();
            result = true;
        }
        return result;
    }

    private boolean disconnectWiFiClient() {
        final WifiClientM wifiClientM = getWifiClient();

        boolean result = false;
        if (wifiClientM != null) {
            wifiClientM.disconnect();
            result = true;
        }
        return result;
    }

    /**
     * An absent entry fails the instanceof test just like a module of another type, so both give
     * null and the same error log.
     */
    private BleCentral getBleCentralClient() {
        final Connection connection = mConnectionMap.get("ble_central");

        BleCentral client = null;
        if (connection instanceof BleCentral) {
            client = (BleCentral) connection;
        } else {
            Logging.e(TAG, "cannot convert connection to BleCentral");
        }
        return client;
    }

    /**
     * Builds a new instance when none exists or when the map has been emptied, as after
     * releaseConnections; synchronized so two first callers do not both build modules.
     */
    static synchronized ConnectionManager getInstance(Context context) {
        if (sConnectionManager == null || mConnectionMap.isEmpty()) {
            sConnectionManager = new ConnectionManagerImpl(context);
        }
        return sConnectionManager;
    }

    private NsdFactoryClient getNsdFactoryClient() {
        final Connection connection = mConnectionMap.get("nsd_client");

        NsdFactoryClient client = null;
        if (connection instanceof NsdFactoryClient) {
            client = (NsdFactoryClient) connection;
        } else {
            Logging.e(TAG, "cannot convert connection to NsdFactoryClient");
        }
        return client;
    }

    // Maps a connection module name to the listener type it reports to
    private Listeners.ListenerType getType(String gen) {
        Listeners.ListenerType type = null;
        // Names outside these cases fall through and return null.
        switch (gen) {
            case "ble_central":
            case "wifi_client":
                type = Listeners.ListenerType.SoftAP;
                break;
            case "nsd_client":
                type = Listeners.ListenerType.OverAP;
                break;
            case "lte_central":
            case "lte_peripheral":
                type = Listeners.ListenerType.OverLte;
                break;
        }
        return type;
    }

    private WifiClientM getWifiClient() {
        final Connection connection = mConnectionMap.get("wifi_client");

        WifiClientM client = null;
        if (connection instanceof WifiClientM) {
            client = (WifiClientM) connection;
        } else {
            Logging.e(TAG, "cannot convert connection to WifiClient");
        }

        return client;
    }

    /**
     * Second step of the over-AP handshake: sends the SSID and password to the camera, each
     * encoded with Base64.DEFAULT from the platform-default charset bytes. A null ssid or password
     * throws NullPointerException at getBytes, which this method does not catch.
     */
    final void sendAPInfo(final String ssid, final String password) {
        if (mVolley != null) {

            JSONObject parameters = new JSONObject();
            JSONObject resource = new JSONObject();

            try {
                parameters.put("ssid", Base64.encodeToString(ssid.getBytes(), Base64.DEFAULT));
                parameters.put("bssid", Base64.encodeToString("".getBytes(), Base64.DEFAULT));
                parameters.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
                resource.put("name", "_setAPInfo");
                resource.put("parameters", parameters);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only after the camera accepts the credentials does the phone join or start discovery
            // in mode 1, so it never searches an AP the camera has not been told about.
            mVolley.post(url, resource, new Listener() {
                @Override
                public void onResponse(boolean success, String code) {
                    Logging.i(TAG, "onResponse : " + success + " = " + code);
                    if (success) {
                        connectAp(1, ssid, password);
                    }
                }
            });
        }
    }

    /**
     * First step of the over-AP handshake: asks the camera to switch to over-AP mode and, on
     * success, moves on to sendAPInfo. Does nothing when no HTTP client is available.
     */
    private void setOverAP(final String ssid, final String password) {
        if (mVolley != null) {
            JSONObject parameters = new JSONObject();
            JSONObject resource = new JSONObject();

            try {
                parameters.put("mode", true);
                resource.put("name", "_setOverAPMode");
                resource.put("parameters", parameters);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mVolley.post(url, resource, new Listener() {
                @Override
                public void onResponse(boolean success, String code) {
                    Logging.i(TAG, "onResponse : " + success + " = " + code);
                    if (success) {
                        sendAPInfo(ssid, password);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the NSD module exists and stop was called.
     */
    private boolean stopNsdFactoryClient() {
        final NsdFactoryClient client = getNsdFactoryClient();

        boolean result = false;
        if (client != null) {
            client.stop();
            result = true;
        }

        return result;
    }

    @Override
    public void StartScanFriends() {
        // If the entry is absent the cast of null succeeds and the call throws
        // NullPointerException; if it is another type the cast throws ClassCastException; both are
        // caught and only printed.
        mConnection = mConnectionMap.get("ble_central");
        try {
            ((BleCentral) mConnection).startLeScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void StopScanFriends() {
        mConnection = mConnectionMap.get("ble_central");
        try {
            ((BleCentral) mConnection).stopLeScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connect(String ssid, String password) {
        // Reuses the mode stored in preferences from the last connect or setMode.
        connect(ssid, password, getMode());
    }

    @Override
    public void connect(String ssid, String password, int mode) {
        // The mode is stored before dispatch so a later disconnect takes the matching path. Any
        // mode other than 1 goes to connectAp, which only handles 0; for example connect(s, p, 2)
        // stores 2 and then logs "Out of connection mode".
        Util.PREF.setConnectionMode(mode);
        if (mode == 1) {
            setOverAP(ssid, password);
        } else {
            connectAp(mode, ssid, password);
        }
    }

    @Override
    public void connectToOverLte(@NonNull String id, @NonNull String password, @NonNull String number) {
        // Mode 2 is stored first so that disconnect() later routes to disconnectToOverLte.
        setMode(2);
        mConnection = mConnectionMap.get("lte_central");
        try {
            ((LteCentral) mConnection).connectToOverLte(id, password, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteRemoteDevice(String accessToken, String userNo, String authId, String tenantId) {
        mConnection = mConnectionMap.get("lte_central");
        Logging.d(TAG, "deleteRemoteDevice mConnection:" + mConnection);
        // Tokens and auth ids are logged only as a mask, never as their value.
        Logging.d(TAG, "deleteRemoteDevice accessToken:" + (accessToken != null ? "***" : null));
        Logging.d(TAG, "deleteRemoteDevice devId:" + userNo);
        Logging.d(TAG, "deleteRemoteDevice devAuth:" + (authId != null ? "***" : null));
        try {
            ((LteCentral) mConnection).unRegisterRemoteDevice(accessToken, userNo, authId, tenantId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableRemoteAccessService(String id) {
        mConnection = mConnectionMap.get("lte_peripheral");
        try {
            ((LtePeripheral) mConnection).disableRemoteAccessService(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        int mode = getMode();
        try {
            if (mode == 1) {
                stopNsdFactoryClient();
            } else if (mode == 0) {
                disconnectBleClient();
                disconnectWiFiClient();
            } else if (mode == 2) {
                Logging.d(TAG, "[disconnect()] disconnectToOverLte()");
                disconnectToOverLte();
            } else {
                Logging.e(TAG, "ERROR: Out of mode!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnectToOverLte() {
        mConnection = mConnectionMap.get("lte_central");

        if (mConnection != null) {
            try {
                Logging.d(TAG, "disconnectToOverLte");
                ((LteCentral) mConnection).disconnectToOverLte();
            } catch (Exception e) {
                Logging.e(TAG, "disconnectToOverLte : e" + e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void enableFriendWifiAP(String address) {
        // Sends a fixed three-byte command, extended by TimeSyncDecorator.addTimeSyncBytes, to the
        // device at the given BLE address.
        mConnection = mConnectionMap.get("ble_central");
        try {
            ((BleCentral) mConnection).enableRemoteWifiOn(address,
                    TimeSyncDecorator.addTimeSyncBytes(new byte[]{1, (byte) 0xFE, 1}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableRemoteAccessService(String id) {
        mConnection = mConnectionMap.get("lte_peripheral");
        try {
            ((LtePeripheral) mConnection).enableRemoteAccessService(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMode() {
        // Read from preferences, so the mode survives a release and rebuild of this manager.
        return Util.PREF.getConnectionMode();
    }

    @Override
    public void getRemoteDeviceList(String accessToken, String countryCode, String tenatId) {
        mConnection = mConnectionMap.get("lte_central");
        try {
            ((LteCentral) mConnection).getRemoteDeviceList(accessToken, countryCode, tenatId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSocket(SocketInfo.SocketType type, byte uid) {
        // Unlike the plain cast-and-catch methods, an absent LTE central is skipped silently here.
        mConnection = mConnectionMap.get("lte_central");
        if (mConnection != null) {
            try {
                ((LteCentral) mConnection).getSocket(type, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public HttpClient getVolley() {
        return mVolley;
    }

    @Override
    public boolean isConnected(String ssid) {
        boolean result;
        mConnection = mConnectionMap.get("wifi_client");
        try {
            result = ((WifiClientM) mConnection).isConnected(ssid);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void isConnectedToOverLte() {
        mConnection = mConnectionMap.get("lte_central");
        if (mConnection != null) {
            try {
                ((LteCentral) mConnection).isConnectedToOverLte();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mConnection = mConnectionMap.get("lte_peripheral");
            if (mConnection != null) {
                try {
                    ((LtePeripheral) mConnection).isConnectedToOverLte();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean isEnabledWifiAP() {
        // Returns false on any failure, including a missing or mismatched Wi-Fi module.
        mConnection = mConnectionMap.get("wifi_client");
        boolean result;
        try {
            result = ((WifiClientM) mConnection).isEnabledWifiAP();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public <T extends IListener> void registerListener(T listener) {
        if (listener.asCallerId() == null) {
            throw new ListenersException.CallerIdNullException();
        }
        Listeners.get().add(listener);
    }

    @Override
    public void registerRemoteAccessService(String number) {
        mConnection = mConnectionMap.get("lte_central");
        if (mConnection != null) {
            try {
                ((LteCentral) mConnection).registerRemoteAccessService(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerRemoteAccessService(String number, String accessToken, String name) {
        mConnection = mConnectionMap.get("lte_peripheral");
        if (mConnection != null) {
            try {
                ((LtePeripheral) mConnection).registerRemoteAccessService(number, accessToken, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each module the listener is removed before terminate is called; after that the map is
     * emptied, every registered listener is dropped and the singleton is cleared, so getInstance
     * must be called again before further use.
     */
    public void releaseConnections() {
        Logging.d(TAG, "releaseConnections");

        if( mConnectionMap != null ) {
            for (Connection connection : mConnectionMap.values()) {
                connection.unregisterListener();
                connection.terminate();
            }
            Logging.d(TAG, "releaseConnections mConnectionMap.clear()");

            mConnectionMap.clear();
        }

        unregisterAllListeners();

        sConnectionManager = null;
    }

    @Override
    public void send(@NonNull String data) {
        mConnection = mConnectionMap.get("lte_central");
        if (mConnection != null) {
            try {
                ((LteCentral) mConnection).send(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mConnection = mConnectionMap.get("lte_peripheral");
            if (mConnection != null) {
                try {
                    ((LtePeripheral) mConnection).send(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setMode(int mode) {
        Util.PREF.setConnectionMode(mode);
    }

    @Override
    public void setUserCountryCode(String code, Context context) {
        Logging.d(TAG, "setUserCountryCode = " + code);
        // The country code is handed to the shared ServerInfo along with the context.
        ServerInfo.getInstance().setCountry(code, context);
    }

    @Override
    public void unregisterAllListeners() {
        // Logged at error level even though removing all listeners is a normal step of
        // releaseConnections.
        Logging.e(TAG, "[connection manager impl] Unregister all listeners.");
        Listeners.get().removeAll();
    }

    @Override
    public <T extends IListener> void unregisterListener(T listener) {
        if (listener.asCallerId() == null) {
            throw new ListenersException.CallerIdNullException();
        }
        Listeners.get().remove(listener);
    }

    @Override
    public void updateRemoteAccessData(String accessToken) {
        mConnection = mConnectionMap.get("lte_central");
        if (mConnection != null) {
            try {
                Logging.d(TAG, "updateRemoteAccessData LTE_CENTRAL");
                ((LteCentral) mConnection).updateRemoteAccessData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mConnection = mConnectionMap.get("lte_peripheral");
            if (mConnection != null) {
                try {
                    Logging.d(TAG, "updateRemoteAccessData LtePeripheral");
                    ((LtePeripheral) mConnection).updateRemoteAccessData(accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
