package com.lge.octopus.connectionModule;

/**
 * An action deferred until a scan ends or a BLE connection is up.
 */
public interface Command {
    void execute();
}
