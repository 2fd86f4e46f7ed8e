/*
 * Holds the fields of one detected BLE advertisement, read out of a Bundle and written back into
 * one under the same string keys, so an instance can travel between components as a Bundle extra.
 * Identity is the Bluetooth address alone: two instances with equal btAddress are equal and hash
 * alike, whatever their other fields, so sets and maps keep one entry per address.
 */
package com.lge.cam.session;

import android.os.Bundle;

public class AdvInfo {
  public String devName;
  public String btAddress;
  public String bleAddress;
  public String serviceUuid;
  public String deviceSerial;
  public int serviceUuidType;
  public int wifiMode;
  public int wifiConnectedCount;
  public int wifiState;
  public boolean btOn;
  public boolean cameraProtocolOsc;
  public boolean cameraFactoryMode;
  public int retryCount;
  public boolean firstConnection;
  /**
   * retryCount, firstConnection and ssid are neither read by the constructor nor written by
   * toBundle, so they start at their defaults and are lost in a Bundle round trip.
   */
  public String ssid;

  public AdvInfo(Bundle data) {
    // Missing string keys fall back to an empty string, so every string field, btAddress included,
    // is non-null right after construction, which equals and hashCode rely on; missing numbers
    // read as 0 and missing flags as false.
    devName = data.getString("com.lge.octopus.tentacles.ble.LE_DEV_NAME", "");
    btAddress = data.getString("com.lge.octopus.tentacles.ble.LE_BT_ADDRESS", "");
    bleAddress = data.getString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", "");
    serviceUuid = data.getString("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID", "");
    deviceSerial = data.getString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL", "");
    btOn = data.getBoolean("com.lge.octopus.tentacles.ble.LE_BT_ON", false);
    serviceUuidType = data.getInt("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID_TYPE", 0);
    wifiMode = data.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_MODE", 0);
    wifiState = data.getInt("com.lge.octopus.tentacles.ble.LE_WIFI_STATE", 0);
    wifiConnectedCount = data.getInt("com.lge.octopus.tentacles.bleLE_WIFI_CONNECTED_COUNT", 0);
    cameraProtocolOsc = data.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", false);
    cameraFactoryMode = data.getBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_FACTORY_MODE", false);
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("com.lge.octopus.tentacles.ble.LE_DEV_NAME", devName);
    bundle.putString("com.lge.octopus.tentacles.ble.LE_BT_ADDRESS", btAddress);
    bundle.putString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", bleAddress);
    bundle.putString("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID", serviceUuid);
    bundle.putString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL", deviceSerial);
    bundle.putInt("com.lge.octopus.tentacles.ble.LE_SERVICE_UUID_TYPE", serviceUuidType);
    bundle.putInt("com.lge.octopus.tentacles.ble.LE_WIFI_MODE", wifiMode);
    bundle.putInt("com.lge.octopus.tentacles.bleLE_WIFI_CONNECTED_COUNT", wifiConnectedCount);
    bundle.putInt("com.lge.octopus.tentacles.ble.LE_WIFI_STATE", wifiState);
    bundle.putBoolean("com.lge.octopus.tentacles.ble.LE_BT_ON", btOn);
    bundle.putBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_PROTOCOL_OSC", cameraProtocolOsc);
    bundle.putBoolean("com.lge.octopus.tentacles.ble.LE_CAMERA_FACTORY_MODE", cameraFactoryMode);
    return bundle;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof AdvInfo) {
      AdvInfo other = (AdvInfo) o;
      return btAddress.equals(other.btAddress);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return btAddress.hashCode();
  }
}
