package com.lge.octopus.connectionModule;

/**
 * Deferred connect run after a scan: params[0] is the SSID and params[1] the password. Fewer than
 * two params throws here.
 */
class WifiClientM$WifiScan
        implements Command {

    String mSsid;
    String mPasswd;
    final WifiClientM wifiClient;

    public WifiClientM$WifiScan(WifiClientM wificlientm, String... params)
    {
        wifiClient = wificlientm;
        mSsid = params[0];
        mPasswd = params[1];
    }

    public void execute()
    {
        wifiClient.mWifi.connect(mSsid, mPasswd);
    }
}
