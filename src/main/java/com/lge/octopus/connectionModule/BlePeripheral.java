/*
 * Process-wide BLE server wrapper: create builds a Peripheral, and initiate and terminate forward
 * to its initialize and finish when it exists. The remaining methods do no BLE work: start, stop,
 * connect and disconnect only log, send and the listener methods are empty, and start always
 * returns true.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;

import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.ble.peripheral.Peripheral;
import com.lge.octopus.tentacles.ble.peripheral.PeripheralImpl;
import com.lge.octopus.utils.Logging;

/**
 * <pre>
 * Bluetooth Low-energy(Bluetooth Smart) Server
 *
 * </pre>
 */
public class BlePeripheral extends Connection<Object> {
    private static final String TAG = BlePeripheral.class.getSimpleName();

    private Context mContext;
    private Peripheral mLePeripheral;

    /**
     * Eager singleton handed out by getInstance as a raw Connection.
     */
    private static final BlePeripheral sINSTANCE = new BlePeripheral();

    public static Connection getInstance() {
        return sINSTANCE;
    }

    @Override
    public void create(Context context) {
        this.mContext = context;
        mLePeripheral = new PeripheralImpl(mContext);
    }

    @Override
    public void initiate(String destId) {
        if (mLePeripheral != null) {
            mLePeripheral.initialize();
        }
    }

    @Override
    public void terminate() {
        if (mLePeripheral != null) {
            mLePeripheral.finish();
        }
    }

    public boolean start() {
        Logging.e(TAG, TAG + " start");
        return true;
    }

    public void stop() {
        Logging.e(TAG, TAG + " stop");
    }

    public void send() {
    }

    @Override
    public void registerListener(Object listener) {
    }

    @Override
    public void unregisterListener() {
    }

    /**
     * Logs only the first address, so calling with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    public void connect(String... destId) {
        Logging.e(TAG, TAG + " connect" + destId[0]);
    }

    public void disconnect() {
        Logging.e(TAG, TAG + " disconnect");
    }
}
