/*
 * Runs the Wi-Fi steps for ConnectionService as a chain of delayed messages. Each step reads ssid
 * and password from the message bundle and passes that same bundle on to the next step. A connect
 * request goes to connectWifi and then to checkConnectWifi, which polls every CHECK_DELAY_MS. A
 * remove request deletes the saved network and then connects. A password change updates the saved
 * network, enables it and polls the same way. The polling step ends its chain by broadcasting an
 * outcome, unregistering the scan receiver and stopping the service. The service's helper,
 * preferences and handler fields must already be set, as onCreate does.
 */
package com.lge.cmsettings.connection;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lge.cmsettings.DebugLog;

class WifiHandler extends Handler {
    
    /**
     * The owning service; each step reads its helper, preferences, handler and scan flag directly.
     */
    final ConnectionService service;

    WifiHandler(ConnectionService service) {
        this.service = service;
    }
    
    private void disableCurrentNetwork() {
        service.wifiHelper.disableCurrentNetwork();
    }
    
    /**
     * The result of removeNetwork is not checked. A connect step is queued CONNECT_DELAY_MS (3000
     * ms) later whether or not a saved entry was found and removed.
     */
    private void removeSavedWifi(Message message) {
        
        DebugLog.debug("CMSettings", "");
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        
        if (ssid != null) {
            
            service.wifiHelper.removeNetwork(ssid);

            Message msgRemoveSavedWifi = Message.obtain();
            msgRemoveSavedWifi.what = ConnectionService.MSG_CONNECT_WIFI;
            msgRemoveSavedWifi.setData(data);
            
            service.handler.sendMessageDelayed(msgRemoveSavedWifi, ConnectionConstants.CONNECT_DELAY_MS);
        } else {
            // onStartCommand always puts an ssid in the bundle, so this branch runs only for a
            // bundle without that key. It sets the monitor preference and asks for a connection
            // check instead of connecting.
            DebugLog.error("CMSettings", "ssid is null.");
            service.preferences.setMonitorConnection(true);
            service.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.check_connection"));
        }
    }
    
    private void notifyUpdateFailed() {
        
        DebugLog.debug("CMSettings", "");

        Intent i = new Intent();
        i.setAction("com.lge.cmsettings.wifi_password.update_failed");
        service.sendBroadcast(i);
    }
    
    /**
     * Re-queues itself every RETRY_DELAY_MS (5000 ms) until scan results have arrived and contain
     * ssid, then queues a connect step another 5000 ms later. No count limits the repeats.
     */
    private void checkScannedWifi(Message message) {
        
        boolean isReceiveScanResults = false;
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        
        isReceiveScanResults = service.scanResultsReceived;
        
        DebugLog.debug("CMSettings", "");
        
        if (!isReceiveScanResults) {
            
            Message msgCheckScannedWifi = Message.obtain();
            msgCheckScannedWifi.what = ConnectionService.MSG_CHECK_SCANNED_WIFI;
            msgCheckScannedWifi.setData(data);
            
            sendMessageDelayed(msgCheckScannedWifi, ConnectionConstants.RETRY_DELAY_MS);
        } else {
            
            final ScanResult sr = service.wifiHelper.findScanResult(ssid);
            
            if (sr != null) {
                    Message msgConnectWifi = Message.obtain();
                    msgConnectWifi.what = ConnectionService.MSG_CONNECT_WIFI;
                    msgConnectWifi.setData(data);
                    
                    sendMessageDelayed(msgConnectWifi, ConnectionConstants.RETRY_DELAY_MS);
            } else {
                Message msgCheckScannedWifi = Message.obtain();
                msgCheckScannedWifi.what = ConnectionService.MSG_CHECK_SCANNED_WIFI;
                msgCheckScannedWifi.setData(data);
                
                sendMessageDelayed(msgCheckScannedWifi, ConnectionConstants.RETRY_DELAY_MS);
            }
        }
    }
    
    /**
     * A true result only means the platform accepted the new network and the enable request.
     * checkConnectWifi decides whether the device actually joined, starting at count 0 in arg1
     * after CHECK_DELAY_MS (2000 ms).
     */
    private void connectWifi(Message message) {
        
        DebugLog.debug("CMSettings", "");
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        String password = data.getString("password");
        
        boolean isConnect = service.wifiHelper.connectNetwork(ssid, password);
        
        DebugLog.debug("CMSettings", "isConnect : " + isConnect);
        
        if (isConnect) {
            Message msgCheckConnectWifi = Message.obtain();
            msgCheckConnectWifi.what = ConnectionService.MSG_CHECK_CONNECT_WIFI;
            msgCheckConnectWifi.arg1 = 0;
            msgCheckConnectWifi.setData(data);

            sendMessageDelayed(msgCheckConnectWifi, ConnectionConstants.CHECK_DELAY_MS);
        } else {
            // On failure no check is queued and the service keeps running; only the
            // check_connection broadcast goes out.
            DebugLog.error("CMSettings", "reconnect request is fail.");
            service.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.check_connection"));
        }
    }
    
    /**
     * Compares the quoted ssid from the bundle with the SSID from WifiInfo, which the platform
     * also reports in quotes for a UTF-8 name. arg1 counts checks, so after connectWifi the last
     * check comes 11 × 2000 ms = 22 s after the connect request.
     */
    private void checkConnectWifi(Message message) {
        boolean isConnected = false;
        
        DebugLog.debug("CMSettings", "");
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        String connectedSsid = service.wifiHelper.getConnectedSsid();
        
        if (connectedSsid != null && ssid != null && ssid.equals(connectedSsid)) {
            isConnected = true;
        }
        
        DebugLog.info("CMSettings", "isConnected : " + isConnected);
        
        // Success and timeout both set the monitor preference, unregister the scan receiver and
        // stop the service. They differ only in the intent they broadcast.
        if (isConnected) {
            DebugLog.info("CMSettings", "Change password connected. ssid : " + connectedSsid);
            
            service.wifiHelper.stopScanning();
            service.preferences.setMonitorConnection(true);
            service.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.connected"));
            service.unregisterScanReceiver();
            service.stopService();
        } else {
            if (message.arg1 >= ConnectionConstants.MAX_CHECK_COUNT) {
                DebugLog.info("CMSettings", "checkCount : " + message.arg1 + ", call HIDE CHANGE PROGRESS.");
                
                service.preferences.setMonitorConnection(true);
                service.sendBroadcast(new Intent("com.lge.cmsettings.wifi_password.hide_change_progress"));
                service.unregisterScanReceiver();
                service.stopService();
            } else {
                Message msgCheckConnectWifi = Message.obtain();
                msgCheckConnectWifi.what = ConnectionService.MSG_CHECK_CONNECT_WIFI;
                msgCheckConnectWifi.arg1 = message.arg1 + 1;
                msgCheckConnectWifi.setData(data);
    
                sendMessageDelayed(msgCheckConnectWifi, ConnectionConstants.CHECK_DELAY_MS);
            }
        }
    }
    
    /**
     * Needs a saved network whose SSID equals the quoted ssid; the enable step then follows after
     * CONNECT_DELAY_MS (3000 ms). On failure, an empty message fires 1000 ms later and
     * notifyUpdateFailed turns it into the update_failed broadcast. The service is not stopped on
     * that path.
     */
    private void updateWifiConfiguration(Message message) {

        DebugLog.debug("CMSettings", "");
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        String password = data.getString("password");

        boolean isUpdate = service.wifiHelper.updatePassword(ssid, password);
        
        if (isUpdate) {
            Message msgEnableNetwork = Message.obtain();
            msgEnableNetwork.what = ConnectionService.MSG_ENABLE_NETWORK;
            msgEnableNetwork.setData(data);
            
            service.handler.sendMessageDelayed(msgEnableNetwork, ConnectionConstants.CONNECT_DELAY_MS);
        } else {
            DebugLog.error("CMSettings", "updateWifiConfiguration request is fail.");
            service.handler.sendEmptyMessageDelayed(ConnectionService.MSG_UPDATE_WIFI_CONFIGURATION_FAILED, ConnectionConstants.UPDATE_FAILED_DELAY_MS);
        }
    }
    
    /**
     * The enable result is ignored. Polling starts at count 0 after RETRY_DELAY_MS, so in this
     * chain the last check comes 5000 + 10 × 2000 = 25 s after enabling.
     */
    private void enableSavedWifi(Message message) {
        
        DebugLog.debug("CMSettings", "");
        
        Bundle data = message.getData();
        String ssid = data.getString("ssid");
        
        service.wifiHelper.enableSavedNetwork(ssid);
        
        Message msgCheckConnectWifi = Message.obtain();
        msgCheckConnectWifi.what = ConnectionService.MSG_CHECK_CONNECT_WIFI;
        msgCheckConnectWifi.arg1 = 0;
        msgCheckConnectWifi.setData(data);
        
        sendMessageDelayed(msgCheckConnectWifi, ConnectionConstants.RETRY_DELAY_MS);
    }

    /**
     * Messages with an unknown code are only logged.
     */
    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case ConnectionService.MSG_REMOVE_WIFI:
                    DebugLog.info("CMSettings", "what : REMOVE_SAVED_WIFI, " + message.what);
                    removeSavedWifi(message);
                    break;
                case ConnectionService.MSG_CHECK_SCANNED_WIFI:
                    DebugLog.info("CMSettings", "what : CHECK_SCANNED_WIFI, " + message.what);
                    checkScannedWifi(message);
                    break;
                case ConnectionService.MSG_CONNECT_WIFI:
                    DebugLog.info("CMSettings", "what : CONNECT_WIFI, " + message.what);
                    connectWifi(message);
                    break;
                case ConnectionService.MSG_CHECK_CONNECT_WIFI:
                    DebugLog.info("CMSettings", "what : CHECK_CONNECT_WIFI, " + message.what);
                    checkConnectWifi(message);
                    break;
                case ConnectionService.MSG_UPDATE_WIFI_CONFIGURATION:
                    DebugLog.info("CMSettings", "what : UPDATE_WIFI_CONFIGURATION, " + message.what);
                    updateWifiConfiguration(message);
                    break;
                case ConnectionService.MSG_DISABLE_NETWORK:
                    DebugLog.info("CMSettings", "what : DISABLE_NETWORK, " + message.what);
                    break;
                case ConnectionService.MSG_ENABLE_NETWORK:
                    DebugLog.info("CMSettings", "what : ENABLE_NETWORK, " + message.what);
                    enableSavedWifi(message);
                    break;
                case ConnectionService.MSG_UPDATE_WIFI_CONFIGURATION_FAILED:
                    DebugLog.info("CMSettings", "what : UPDATE_WIFI_CONFIGURATION_FAILED, " + message.what);
                    notifyUpdateFailed();
                    break;
                default:
                    DebugLog.info("CMSettings", "what : DEFAULT");
                    break;
            }
        }
    }
}
