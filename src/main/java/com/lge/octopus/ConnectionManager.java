package com.lge.octopus;

import android.content.Context;

import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;

/**
 * The connection manager that OctopusManager hands out.
 */
public interface ConnectionManager {
    void StartScanFriends();

    void StopScanFriends();

    void connect(String ssid, String password);

    void connect(String ssid, String password, int mode);

    void connectToOverLte(String id, String password, String number);

    void deleteRemoteDevice(String accessToken, String userNo, String authId, String tenantId);

    void disableRemoteAccessService(String id);

    void disconnect();

    void disconnectToOverLte();

    void enableFriendWifiAP(String address);

    void enableRemoteAccessService(String id);

    int getMode();

    void getRemoteDeviceList(String accessToken, String countryCode, String tenantId);

    void getSocket(SocketInfo.SocketType type, byte uid);

    HttpClient getVolley();

    boolean isConnected(String ssid);

    void isConnectedToOverLte();

    boolean isEnabledWifiAP();

    <T extends IListener> void registerListener(T listener);

    void registerRemoteAccessService(String number);

    void registerRemoteAccessService(String number, String accessToken, String name);

    void send(String data);

    void setMode(int mode);

    void setUserCountryCode(String code, Context context);

    void unregisterAllListeners();

    <T extends IListener> void unregisterListener(T listener);

    void updateRemoteAccessData(String accessToken);
}
