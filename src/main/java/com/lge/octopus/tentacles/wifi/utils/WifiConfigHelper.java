/*
 * Finds or creates a saved Wi-Fi network entry for an SSID and password and wraps it in
 * LocalWifiConfiguration. initialise must supply the WifiManager before any lookup.
 * getWifiConfiguration(ssid, pw) first searches the configured networks by unquoted SSID. A match
 * with no password is reused as it is; a match with a password is removed and added again with the
 * new key; no match leads straight to adding a new entry. New entries are built by
 * generateWifiConfiguration and registered through addNetwork, and only those are flagged as new.
 */
package com.lge.octopus.tentacles.wifi.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.lge.octopus.utils.Logging;

import java.util.List;

public class WifiConfigHelper {

    private static final String TAG = WifiConfigHelper.class.getSimpleName();

    private static final String GARBAGE_PASS = "ITWASNTME";

    private static WifiConfigHelper sInstance = new WifiConfigHelper();

    WifiManager mWifiManager;

    public static WifiConfigHelper getInstance() {
        return sInstance;
    }

    /**
     * Called only with a network already found by SSID. A null password means the stored key is
     * kept, so the saved entry is wrapped unchanged and isItNew stays false. Otherwise the old
     * entry is removed and a fresh one is added, and that result is returned whatever the removal
     * returned.
     */
    private LocalWifiConfiguration existSavedWifiConfiguration(WifiConfiguration targetWifiConfiguration, String ssid, String pw) {
        LocalWifiConfiguration localWifiConfiguration = null;

        if(pw == null) {
            Logging.d(TAG, "Use saved Network = " + targetWifiConfiguration.networkId);
            localWifiConfiguration = new LocalWifiConfiguration(targetWifiConfiguration);
        } else {
            boolean result = mWifiManager.removeNetwork(targetWifiConfiguration.networkId);
            Logging.d(TAG, "remove Network = " + result);

            localWifiConfiguration = nonExistSavedWifiConfiguration(ssid, pw);
        }

        return localWifiConfiguration;
    }

    /**
     * SSID and preSharedKey are wrapped in double quotes, the framework's form for text values:
     * ssid MyAP is stored as "\"MyAP\"". A null password is replaced by GARBAGE_PASS, so the key
     * field is never null. The entry allows both WPA and RSN with CCMP and TKIP ciphers, so it can
     * match either kind of access point.
     */
    private WifiConfiguration generateWifiConfiguration(String ssid, String pw) {
        WifiConfiguration result = new WifiConfiguration();

        String configurePW = null;
        if(pw == null)
            configurePW = GARBAGE_PASS;
        else
            configurePW = pw;

        result.SSID = "\"" + ssid + "\"";
        result.status = WifiConfiguration.Status.DISABLED;
        result.priority = 40;
        result.preSharedKey = "\"" + configurePW + "\"";
        result.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        result.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        result.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        result.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        result.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        result.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        result.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        result.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        result.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

        Logging.i(TAG, "WifiConfiguration SSID :" + result.SSID);

        return result;
    }

    private LocalWifiConfiguration nonExistSavedWifiConfiguration(String ssid, String pw) {
        Logging.d(TAG, "Make new wifiConfiguration!!!");
        LocalWifiConfiguration localWifiConfiguration = null;
        WifiConfiguration wifiConfiguration = generateWifiConfiguration(ssid, pw);

        // addNetwork returns -1 on failure. In that case this method returns null and the caller
        // gets no configuration.
        int networkId = mWifiManager.addNetwork(wifiConfiguration);

        Logging.d(TAG, "add Network = " + networkId);

        if (networkId != -1) {
            wifiConfiguration.networkId = networkId;
            localWifiConfiguration = new LocalWifiConfiguration(wifiConfiguration, true);
        }

        return localWifiConfiguration;
    }

    /**
     * Returns the first configured network whose SSID, once its quotes are stripped, equals ssid
     * exactly. Returns null when nothing matches or the list itself is null.
     */
    public WifiConfiguration getWifiConfiguration(@NonNull String ssid) {
        WifiConfiguration result = null;
        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        // getConfiguredNetworks can return null, for example while Wi-Fi is off, as the log in the
        // else branch notes.
        if (null != configuredNetworks) {
            for (WifiConfiguration configuration : configuredNetworks) {
                if (null != configuration.SSID) {
                    String tempSSID = CommonUtils.getInstance().removeDoubleQuotes(configuration.SSID);
                    if (tempSSID.equals(ssid)) {
                        Logging.i(TAG, "Found saved, go to next step!!!");
                        result = configuration;
                        break;
                    }
                }
            }

            if (null == result) {
                Logging.i(TAG, "cannot find " + ssid + " in the configuration list, Add it.");
            }
        } else {
            Logging.e(TAG, "Wi-Fi is turned off, it can be null.");
        }

        return result;
    }

    public LocalWifiConfiguration getWifiConfiguration(String ssid, String pw) {
        LocalWifiConfiguration result = null;
        WifiConfiguration wifiConfiguration = getWifiConfiguration(ssid);

        if(wifiConfiguration !=null)
            result = existSavedWifiConfiguration(wifiConfiguration, ssid, pw);
        else
            result = nonExistSavedWifiConfiguration(ssid, pw);

        return result;
    }

    public void initialise(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    /**
     * A class for having additional information related to #WifiConfiguration
     */
    public class LocalWifiConfiguration {

        public WifiConfiguration wifiConfiguration;

        public int networkId;

        public int status;

        /**
         * True only for an entry that addNetwork has just created. The one-argument constructor
         * leaves it false.
         */
        public boolean isItNew;

        LocalWifiConfiguration(WifiConfiguration configuration) {
            this.wifiConfiguration = configuration;
            this.networkId = configuration.networkId;
            this.status = configuration.status;
        }

        LocalWifiConfiguration(WifiConfiguration configuration, int networkId) {
            this.wifiConfiguration = configuration;
            this.networkId = networkId;
            this.status = WifiConfiguration.Status.DISABLED;
        }

        LocalWifiConfiguration(WifiConfiguration configuration, boolean isItNew) {
            this.wifiConfiguration = configuration;
            this.networkId = configuration.networkId;
            this.isItNew = isItNew;
            this.status = WifiConfiguration.Status.DISABLED;
        }
    }

}
