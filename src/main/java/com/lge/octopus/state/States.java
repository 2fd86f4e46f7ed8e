/*
 * Shared single instances of each flow state, created once when the interface is first used.
 */
package com.lge.octopus.state;

/**
 * flow of the octopus
 *
 */
public interface States {
    State START = new StartState();
    State END = new EndState();
    State LE_SCANNING = new LeScanning();
    State LE_ADVERTISING = new LeAdvertising();

}
