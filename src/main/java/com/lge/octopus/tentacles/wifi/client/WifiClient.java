/*
 * Contract for joining, leaving and scanning for a Wi-Fi network by SSID. It also holds the intent
 * action and extra names and the result codes used to report outcomes.
 */
package com.lge.octopus.tentacles.wifi.client;

public interface WifiClient {
    /**
     * Receives a single boolean for the outcome of a scan.
     */
    interface WifiScanCallback {
        void onScanResult(boolean result);
    }

    String PREFIX = "com.lge.octopus.tentacles.wifi";
    String EXTRA_RESULT = PREFIX + ".EXTRA_RESULT";
    String ACTION_WIFI_STATE = PREFIX + ".ACTION_WIFI_STATE";
    String ACTION_FRIENDS_WIFI_RESULT = PREFIX + ".ACTION_FRIENDS_WIFI_RESULT";
    String EXTRA_RESULT_SSID = PREFIX + ".EXTRA_RESULT_SSID";

    /**
     * Overall success and failure codes, separate from the detailed RESULT codes.
     */
    int WIFI_CLIENT_SUCCESS = 0;
    int WIFI_CLIENT_FAILURE = -1;

    void connect(String ssid, String password);

    void disconnect();

    void checkConnectionAndRelease(String ssid);

    boolean isConnected(String ssid);

    boolean isEnabledWifiAP();

    void initialize();

    void finish();

    void scan(String ssid, WifiScanCallback callback);

    /**
     * Each result code is also its index into toString, so codes 0 to 6 map to the names in the
     * same order. A new code needs its name added at the matching position.
     */
    public class RESULT {
        public final static int CONNECTED = 0;
        public final static int DISCONNECTED = 1;
        public final static int CONNECT_FAIL = 2;
        public final static int TIME_EXPIRED = 3;
        public final static int INCORRECT_PASSPHRASE = 4;
        public final static int AUTHORITY_PROBLEM = 5;
        public final static int SCANNED = 6;

        public final static String[] toString = {
                "CONNECTED",
                "DISCONNECTED",
                "CONNECT_FAIL",
                "TIME_EXPIRED",
                "INCORRECT_PASSPHRASE",
                "AUTHORITY_PROBLEM",
                "SCANNED"
        };

        private RESULT() {
        }
    }
}
