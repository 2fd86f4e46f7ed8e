/*
 * Wraps one BLE scan-result Bundle in a value object whose fields are read once, in the
 * constructor. The adapter builds one for each received result, compares it with the listed
 * entries through equals to detect changes, and reads its flags to style rows and to decide
 * whether a camera can be picked.
 */
package com.lge.cam.scanner;

import android.os.Bundle;

public class BleDeviceInfo {
    Bundle extras;
    String deviceName;
    String bleAddress;
    String serial;
    boolean oscSupported;
    int wifiState; // WIFI_STATE, 0: off, 8: on, 16: busy
    boolean itsMe;
    boolean connected;

    /**
     * Used for cameras other than the connected one, so itsMe and connected both start false.
     */
    public BleDeviceInfo(Bundle b) {
        this(b, false, false);
    }

    public BleDeviceInfo(Bundle b, boolean isItsMe, boolean connection) {
        extras = b;
        itsMe = isItsMe;
        connected = connection;

        // Missing keys fall back to empty strings, false or 0, so the string fields are never null
        // and equals can call equals on them directly.
        deviceName = extras.getString(
                "com.lge.octopus.tentacles.ble.LE_DEV_NAME","");

        bleAddress = extras.getString(
                "com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS","");

        serial = extras.getString(
                "com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL","");

        oscSupported = extras.getBoolean(
                "com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", false);

        wifiState = extras.getInt(
                "com.lge.octopus.tentacles.ble.LE_WIFI_STATE", 0);
    }

    public Bundle getExtras() { return extras; }

    public String getDeviceName() { return deviceName; }

    public String getBleAddress() { return bleAddress; }

    public String getSerial() { return serial; }

    public boolean isOscSupported() { return oscSupported; }

    /**
     * Equal when name, address, serial, Wi-Fi state and connection flag all match; itsMe,
     * oscSupported and the Bundle are ignored. Any change in a compared field, such as Wi-Fi going
     * from 8 to 16, makes the adapter treat the entry as new data.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof BleDeviceInfo) {
            BleDeviceInfo info = (BleDeviceInfo) object;

            if ((deviceName.equals(info.deviceName)) &&
                    (bleAddress.equals(info.bleAddress)) &&
                    (serial.equals(info.serial)) &&
                            wifiState == info.wifiState &&
                            connected == info.connected)
                result = true;
            else
                result = false;
        }
        else
            result = false;

        return result;
    }

    public boolean isItsMe() { return itsMe; }

    public boolean isConnected() { return connected; }

    public boolean isWifiBusy() {
        return (wifiState == 16);
    }

    /**
     * Uses only the address, which stays consistent with equals because equal objects always share
     * an address.
     */
    @Override
    public int hashCode() {
        return bleAddress.hashCode();
    }

    @Override
    public String toString() {
        return "name:" + deviceName + ", btAddr:" + bleAddress +
                ", itsMe:" + itsMe;
    }
}
