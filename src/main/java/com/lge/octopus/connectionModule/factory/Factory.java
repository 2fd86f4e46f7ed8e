/*
 * Maps a connection-type string to a Connection object by calling the matching class's static
 * getInstance() method. Seven exact, case-sensitive type strings are recognised, and any other
 * string makes createConnection return null. Callers then set the object up through the Connection
 * methods, as the WifiServer class shows with create, initiate and terminate.
 */
package com.lge.octopus.connectionModule.factory;

import com.lge.octopus.connection.Connection;
import com.lge.octopus.connection.ConnectionFactory;
import com.lge.octopus.connectionModule.BleCentral;
import com.lge.octopus.connectionModule.BlePeripheral;
import com.lge.octopus.connectionModule.LteCentral;
import com.lge.octopus.connectionModule.LtePeripheral;
import com.lge.octopus.connectionModule.NsdFactoryClient;
import com.lge.octopus.connectionModule.WifiClientM;
import com.lge.octopus.connectionModule.WifiServer;

/**
 * <p>Factory is a class that makes Connection instances.</p>
 * <br>
 * <p>createConnection is overridden here; the switch-case branches on the connection type.
 * Unknown types yield null.</p>
 *
 * @see NsdFactoryClient
 * @see WifiClientM
 * @see WifiServer
 * @see Connection
 * @see ConnectionFactory
 */

public class Factory extends ConnectionFactory {

    @SuppressWarnings("ConstantConditions")
    @Override
    public Connection createConnection(String type) {
        Connection connection = null;
        // A switch on a String calls the string's hashCode first, so a null type throws
        // NullPointerException instead of returning null.
        switch (type) {
            case "nsd_client":
                connection = NsdFactoryClient.getInstance();
                break;

            case "wifi_server":
                // WifiServer.getInstance returns one static instance, so every "wifi_server"
                // request gets the same object and shares its context and server state.
                connection = WifiServer.getInstance();
                break;

            case "wifi_client":
                connection = WifiClientM.getInstance();
                break;

            case "ble_peripheral":
                connection = BlePeripheral.getInstance();
                break;

            case "ble_central":
                connection = BleCentral.getInstance();
                break;

            case "lte_central":
                connection = LteCentral.getInstance();
                break;

            case "lte_peripheral":
                connection = LtePeripheral.getInstance();
                break;
        }
        return connection;
    }
}
