/*
 * A plain holder for an access point's device name, device ID, SSID and password.
 */
package com.lge.octopus.tentacles.wifi.accesspoint;

public class AccessPointInfo {
    public String mDeviceName;
    public String mDeviceID;
    public String mSSID;
    public String mPassword;
}
