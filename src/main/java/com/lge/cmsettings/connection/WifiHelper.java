/*
 * Wraps the platform WifiManager for the connection steps. It looks up saved networks and scan
 * results by SSID, adds and enables a pre-shared-key network, removes or re-keys a saved one, and
 * reads the current connection. Lookups of saved networks compare SSIDs exactly, quotes included,
 * while scan lookups accept the quoted or bare form. Missing networks are logged and reported as
 * false or null rather than thrown. The scanning flag lets startScanning trigger one scan until
 * stopScanning clears it.
 */
package com.lge.cmsettings.connection;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import com.lge.cmsettings.DebugLog;

public class WifiHelper {

    private final String logTag = "CMSettings";
    
    private WifiManager wifiManager = null;
    private boolean scanning = false;
    
    public WifiHelper(Context context) {
        DebugLog.debug(logTag, "");
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
    
    /**
     * Searches the saved networks in order for the first exact SSID match, case and quotes
     * included. Returns null when none match or when the platform returns no list.
     */
    public WifiConfiguration getConfiguredNetwork(String ssid) {
        
        DebugLog.debug(logTag, "ssid : " + ssid);
        
        WifiConfiguration config = null;
        
        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            
        if (configuredNetworks != null) {
            for (WifiConfiguration network : configuredNetworks) {
                if (network.SSID.equals(ssid)) {
                    config = network;
                    break;
                }
            }
        }
        
        if (config != null) {
            DebugLog.debug(logTag, "config is not null.");
        } else {
            DebugLog.error(logTag, "config is null.");
        }
        
        return config;
    }
    
    public String getBssid() {
        
        String bssid = null;
        
        final WifiInfo info = wifiManager.getConnectionInfo();

        if (info != null) {
            bssid = info.getBSSID();
        }
        
        DebugLog.debug(logTag, "bssid : " + bssid);
        
        return bssid;
    }
    
    public boolean connectNetwork(String ssid, String password) {
        DebugLog.debug(logTag, "ssid : " + ssid);
        return addAndEnableNetwork(ssid, password);
    }
    
    /**
     * ScanResult.SSID holds the bare name, so the second test lets a quoted ssid such as "Home"
     * match a result named Home. Only the first match is returned.
     */
    public ScanResult findScanResult(String ssid) {

        DebugLog.debug(logTag, "ssid : " + ssid);
        
        ScanResult found = null;
        
        final List<ScanResult> results = wifiManager.getScanResults();

        for (ScanResult result : results) {
            
            DebugLog.verbose(logTag, "result.SSID : " + result.SSID);
            
            if (result.SSID.equals(ssid) || ("\"" + result.SSID + "\"").equals(ssid)) {
                found = result;
                break;
            }
        }
        
        if (found != null) {
            DebugLog.debug(logTag, found.toString());
        } else {
            DebugLog.error(logTag, "config is null.");
        }
        
        return found;
    }
    
    public String getConnectedSsid() {
        
        String connectedSsid = null;
        
        final WifiInfo connectedInfo = wifiManager.getConnectionInfo();

        if (connectedInfo != null) {
            connectedSsid = connectedInfo.getSSID();
        }
        
        DebugLog.debug(logTag, "connectedSsid : " + connectedSsid);
        
        return connectedSsid;
    }
    
    /**
     * Adds a new saved network on every call without looking for one with the same SSID, and the
     * password must already be quoted. The config allows WPA and RSN with pre-shared-key
     * management and both CCMP and TKIP pairwise ciphers.
     */
    public boolean addAndEnableNetwork(String ssid, String password) {

        boolean enable = false;
        
        DebugLog.debug(logTag, "ssid : " + ssid);
        
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.status = WifiConfiguration.Status.DISABLED;
        config.priority = 45;
        config.preSharedKey = password;
        
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        
        // addNetwork returns -1 on failure. Passing true to enableNetwork also asks the platform
        // to connect to this network now.
        int networkId = wifiManager.addNetwork(config);

        DebugLog.debug(logTag, "addNetwork networkId : " + networkId);
        
        if (networkId != -1) {
            enable = wifiManager.enableNetwork(networkId, true);
        } else {
            DebugLog.error(logTag, "network id is -1. fail add network.");
        }
        
        DebugLog.info(logTag, "enableNetwork : " + enable);

        return enable;
    }
    
    /**
     * -1 when no connection info is available.
     */
    public int getConnectedNetworkId() {
        
        int connectedNetworkId = -1;
        
        final WifiInfo connectedInfo = wifiManager.getConnectionInfo();

        if (connectedInfo != null) {
            connectedNetworkId = connectedInfo.getNetworkId();
        }
        
        DebugLog.debug(logTag, "connectedNetworkId : " + connectedNetworkId);
        
        return connectedNetworkId;
    }
    
    /**
     * Removes only the first saved entry with this SSID, and persists with saveConfiguration only
     * when the removal succeeded.
     */
    public boolean removeNetwork(String ssid) {
        boolean removed = false;
        
        DebugLog.debug(logTag, "remove requested ssid : " + ssid);
        
        final WifiConfiguration config = getConfiguredNetwork(ssid);
        
        if (config != null) {
            DebugLog.debug(logTag, "config.networkId : " + config.networkId);
            
            removed = wifiManager.removeNetwork(config.networkId);
            
            if (removed) {
                wifiManager.saveConfiguration();
            } else {
                DebugLog.debug(logTag, "removeNetwork return false.");
            }
        } else {
            DebugLog.warn(logTag, "config : null");
        }
        
        DebugLog.info(logTag, "removed : " + removed);
        
        return removed;
    }
    
    /**
     * Sets the new key on the saved config and returns the result of saveConfiguration, so an
     * update the platform accepts but does not save still counts as failure. When no network
     * matches, nothing is changed and false is returned.
     */
    public boolean updatePassword(String ssid, String password) {
        boolean isUpdate = false;
        
        WifiConfiguration config = getConfiguredNetwork(ssid);
        
        if (config != null) {
            config.preSharedKey = password;
            
            int result = wifiManager.updateNetwork(config);
            
            if (result > -1) {
                isUpdate = wifiManager.saveConfiguration();
            } else {
                DebugLog.error(logTag, "updateNetwork Request result : " + result);
            }
        }
        
        DebugLog.info(logTag, "updateWifiConfiguration Request result : " + isUpdate);

        return isUpdate;
    }
    
    /**
     * Returns false without a call to the platform when no network is connected.
     */
    public boolean disableCurrentNetwork() {
        boolean disabled = false;
        
        int currentNetworkId = getConnectedNetworkId();
        
        if (currentNetworkId != -1) {
            disabled = wifiManager.disableNetwork(currentNetworkId);
        }
        
        DebugLog.info(logTag, "disableNetwork : " + disabled);
        
        return disabled;
    }
    
    /**
     * False when no saved network matches or its id is -1; otherwise the result of enabling it
     * with a connect request.
     */
    public boolean enableSavedNetwork(String ssid) {
        boolean enable = false;
        
        WifiConfiguration config = getConfiguredNetwork(ssid);
        
        if (config != null) {
            int networkId = config.networkId;
            
            DebugLog.debug(logTag, "networkId : " + networkId);
            
            if (networkId != -1) {
                enable = wifiManager.enableNetwork(networkId, true);
            }
        }   

        DebugLog.debug(logTag, "enableNetwork enable : " + enable);
        
        return enable;
    }
    
    /**
     * Turns Wi-Fi on first if it is off, then requests a scan. The results arrive later as the
     * scan results broadcast that ConnectionService listens for.
     */
    public void startScanning() {
        if (!scanning) {
            DebugLog.debug(logTag, "");
            
            scanning = true;
            
            if (!wifiManager.isWifiEnabled()) {
                DebugLog.debug(logTag, "setWifiEnable true");
                wifiManager.setWifiEnabled(true);
            }
            
            wifiManager.startScan();
        }
    }
    
    /**
     * Only clears the flag, so the next startScanning call scans again.
     */
    public void stopScanning() {
        DebugLog.debug(logTag, "");
        scanning = false;
    }
}
