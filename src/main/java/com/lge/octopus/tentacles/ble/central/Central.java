package com.lge.octopus.tentacles.ble.central;

import android.bluetooth.le.ScanSettings;
import android.os.Bundle;

/**
 * BLE central role: scans for cameras and writes commands to one of them over GATT.
 */
public interface Central {

    void initialize();

    void finish();

    /**
     * Connects to the device at address; callback hears 2 when commands can be sent, 3 when a
     * command was written and 1 when the link failed or timed out.
     */
    void connect(String address, ConnectCallback callback);

    void disconnect();

    void send(byte[] data);

    void send(byte[] data, String pass);

    /**
     * Scans until stopLeScan. A non-null filterName drops devices whose name does not start with
     * it; a null settings scans with the defaults.
     */
    void startLeScan(CentralScanCallback callback, String filterName, ScanSettings settings);

    void stopLeScan();

    interface ConnectCallback {
        void onConnectionChanged(int connectionState);
    }

    interface CentralScanCallback {
        void onScanResult(Bundle bundle);

        void onScanFailed(String data);
    }
}
