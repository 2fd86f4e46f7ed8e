package com.lge.octopus.tentacles.ble.peripheral;

/**
 * BLE peripheral role: makes the phone advertise itself.
 */
public interface Peripheral {
    void initialize();

    void finish();
}
