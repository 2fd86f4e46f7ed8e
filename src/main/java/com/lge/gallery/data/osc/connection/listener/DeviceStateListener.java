package com.lge.gallery.data.osc.connection.listener;

/**
 * DeviceStateLoader calls these from its background StateLoader thread, not the thread that
 * registered the listener. onDeviceDisconnected may arrive more than once in a row.
 */
public interface DeviceStateListener {
    /**
     * Called when a capture device is connected.
     *
     * @param deviceName model name of the capture device
     * @param deviceId serial number of the capture device
     */
    public void onDeviceConnected(String deviceName, String deviceId);

    /**
     * Called when the capture device can no longer be reached.
     */
    public void onDeviceDisconnected();

    /**
     * Called when the state of a connected capture device changes.
     *
     * @param stateId state fingerprint of the capture device
     */
    public void onDeviceStateChanged(String stateId);


    /**
     * Called when the storage state of a connected capture device changes.
     *
     * @param supportedStorage storages supported by the capture device
     */
    public void onDeviceStorageChanged(String[] supportedStorage);

}
