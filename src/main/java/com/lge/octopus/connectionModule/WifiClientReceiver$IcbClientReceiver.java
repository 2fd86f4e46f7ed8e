package com.lge.octopus.connectionModule;

/**
 * Gets the result code and optional SSID from each Wi-Fi result broadcast.
 */
public abstract interface WifiClientReceiver$IcbClientReceiver
{

    public abstract void processWifiResult(int result, String ssid);
}
