/*
 * Holds one camera advertisement as plain public fields that are copied to and from an Android
 * Bundle under fixed string keys. The constructor reads every key with a default, so a missing key
 * gives an empty string, false or 0 rather than failing. toBundle writes the same twelve keys
 * back, so a Bundle built by it can be passed to the constructor to rebuild an equal object.
 * Equality and hashing use only the Bluetooth address.
 */
package com.lge.cam.constants;

import android.os.Bundle;

public class CameraAdvData {
    public String name;
    public String btAddr;
    public String leAddr;
    public String sUuid;
    public String ssid;

    public boolean btState;
    public int sUuidType;
    public int wifiMode;
    public int wifiState;
    public int wifiConnCount;
    public boolean isOsc;
    public boolean isFactoryMode;

    /**
     * Strings default to "" when their key is absent, so btAddr is non-null after construction
     * unless assigned later, which hashCode and equals rely on.
     */
    public CameraAdvData(Bundle adv) {
        name = adv.getString("com.lge.octopus.tentacles.ble.LE_DEV_NAME", "");
        btAddr = adv.getString("com.lge.octopus.tentacles.ble.LE_BT_ADDRESS", "");
        leAddr = adv.getString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", "");
        sUuid = adv.getString("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID", "");
        ssid = adv.getString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL", "");
        btState = adv.getBoolean("com.lge.octopus.tentacles.ble.LE_BT_ON", false);
        sUuidType = adv.getInt("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID_TYPE", 0);
        wifiMode = adv.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_MODE", 0);
        wifiState = adv.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_STATE", 0);
        wifiConnCount = adv.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_CONNECTED_COUNT", 0);
        isOsc = adv.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", false);
        isFactoryMode = adv.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_FACTORY_MODE", false);
    }

    /**
     * Builds a new Bundle on each call; key order differs from the constructor, but each key pairs
     * with the same field.
     */
    public Bundle toBundle() {
        Bundle adv = new Bundle();
        adv.putString("com.lge.octopus.tentacles.ble.LE_DEV_NAME", name);
        adv.putString("com.lge.octopus.tentacles.ble.LE_BT_ADDRESS", btAddr);
        adv.putString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", leAddr);
        adv.putString("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID", sUuid);
        adv.putString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL", ssid);
        adv.putInt("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID_TYPE", sUuidType);
        adv.putInt("com.lge.octopus.tentacles.ble.LE_WIFI_MODE", wifiMode);
        adv.putInt("com.lge.octopus.tentacles.ble.LE_WIFI_CONNECTED_COUNT", wifiConnCount);
        adv.putInt("com.lge.octopus.tentacles.ble.LE_WIFI_STATE", wifiState);
        adv.putBoolean("com.lge.octopus.tentacles.ble.LE_BT_ON", btState);
        adv.putBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", isOsc);
        adv.putBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_FACTORY_MODE", isFactoryMode);
        return adv;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only btAddr, so objects that are equal share a hash.
        return btAddr.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof CameraAdvData) {
            CameraAdvData that = (CameraAdvData) object;
            result = this.btAddr.equals(that.btAddr);
        }
        return result;
    }
}
