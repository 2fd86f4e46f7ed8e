package com.lge.octopus;

import android.content.Context;

import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;

/**
 * The manager that OctopusManager.get() answers with before init and after release: every call
 * does nothing and answers false, 0 or null.
 */
final class ConnectionManagerDummy implements ConnectionManager {

    @Override
    public void StartScanFriends() {
    }

    @Override
    public void StopScanFriends() {
    }

    @Override
    public void connect(String ssid, String password) {
    }

    @Override
    public void connect(String ssid, String password, int mode) {
    }

    @Override
    public void connectToOverLte(String id, String password, String number) {
    }

    @Override
    public void deleteRemoteDevice(String accessToken, String userNo, String authId, String tenantId) {
    }

    @Override
    public void disableRemoteAccessService(String id) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void disconnectToOverLte() {
    }

    @Override
    public void enableFriendWifiAP(String address) {
    }

    @Override
    public void enableRemoteAccessService(String id) {
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void getRemoteDeviceList(String accessToken, String countryCode, String tenantId) {
    }

    @Override
    public void getSocket(SocketInfo.SocketType type, byte uid) {
    }

    @Override
    public HttpClient getVolley() {
        return null;
    }

    @Override
    public boolean isConnected(String ssid) {
        return false;
    }

    @Override
    public void isConnectedToOverLte() {
    }

    @Override
    public boolean isEnabledWifiAP() {
        return false;
    }

    @Override
    public <T extends IListener> void registerListener(T listener) {
    }

    @Override
    public void registerRemoteAccessService(String number) {
    }

    @Override
    public void registerRemoteAccessService(String number, String accessToken, String name) {
    }

    @Override
    public void send(String data) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setUserCountryCode(String code, Context context) {
    }

    @Override
    public void unregisterAllListeners() {
    }

    @Override
    public <T extends IListener> void unregisterListener(T listener) {
    }

    @Override
    public void updateRemoteAccessData(String accessToken) {
    }
}
