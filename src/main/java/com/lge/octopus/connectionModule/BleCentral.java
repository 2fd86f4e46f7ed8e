/*
 * Process-wide BLE client that sends one byte command to a remote device over a Central link. Each
 * public enable method stores a Command object that wraps the bytes, then asks the Central to
 * connect to the given address. The shared connect callback runs that stored command when the link
 * reports state 2. On states 3 or 1 it notifies any registered SoftAP listener and disconnects.
 * create must run before the other methods, since only initiate and terminate check for a missing
 * Central.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;
import android.os.Bundle;

import com.lge.octopus.Listeners;
import com.lge.octopus.connection.Connection;
import com.lge.octopus.policy.DevicePolicy;
import com.lge.octopus.policy.Policies;
import com.lge.octopus.tentacles.ble.central.Central;
import com.lge.octopus.tentacles.ble.central.CentralImpl;
import com.lge.octopus.utils.Logging;

/**
 * <pre>
 * Bluetooth Low-energy(Bluetooth Smart) Client
 * @category BleCentral
 * </pre>
 */

public class BleCentral extends Connection<Listeners.SoftAP> {
    private static final String TAG = BleCentral.class.getSimpleName();

    /**
     * Pending command, replaced on each enable call, so only the most recent one runs when the
     * callback fires; it is never cleared after running.
     */
    Command mCommand;
    private Context mContext;
    Central mLeCentral;
    Listeners.SoftAP mListener;

    /**
     * Eagerly built single instance; getInstance returns it typed as a raw Connection, so callers
     * cast to reach the BLE-specific methods.
     */
    private static final BleCentral sINSTANCE = new BleCentral();

    public static Connection getInstance() {
        return sINSTANCE;
    }

    private void setCommand(Command command) {
        this.mCommand = command;
    }

    @Override
    public void create(Context context) {
        this.mContext = context;
        mLeCentral = new CentralImpl(mContext);
    }

    @Override
    public void initiate(String destId) {
        if (mLeCentral != null) {
            mLeCentral.initialize();
        }
    }

    @Override
    public void terminate() {
        if (mLeCentral != null) {
            mLeCentral.finish();
        }
    }

    @Override
    public void registerListener(Listeners.SoftAP listener) {
        this.mListener = listener;
    }

    @Override
    public void unregisterListener() {
        this.mListener = null;
    }

    /**
     * Only destId[0] is used, so an empty argument list would throw; a null array only logs an
     * error and nothing connects.
     */
    private void connect(String... destId) {
        if (null == destId) {
            Logging.e(TAG, "No leDevice information : You must call connect after calling saveConnectedLe()");

        } else {
            mLeCentral.connect(destId[0], mConnectCallback);
        }
    }

    public void disconnect() {
        mLeCentral.disconnect();
    }

    /**
     * Sends the command to the target once connected.
     *
     * @param destId  target address
     * @param command command to send
     */
    public void enableRemoteAccessService(String destId, byte[] command) {
        setCommand(new EnableRemoteAccessService(this, command));
        connect(destId);
    }

    /**
     * Sends the command to the target once connected.
     *
     * @param destId  BLE target address
     * @param command command to send
     */
    public void enableRemoteWifiOn(String destId, byte[] command) {
        setCommand(new EnableRemoteWifiOn(this, command));
        connect(destId);
    }

    /**
     * Sends the command with a password to the target once connected.
     *
     * @param destId  BLE target address
     * @param command command to send
     * @param pass    current password
     */
    private void enableRemoteWifiOnWithPass(String destId, byte[] command, String pass) {
        setCommand(new EnableRemoteWifiOnWithPass(this, command, pass));
        connect(destId);
    }

    /**
     * Shared by every connect call. State 2 runs the pending command only if one was set. States 3
     * and 1 report (state, 12) and (error, 2) to the listener, read once into a local, and then
     * drop the link. Any other state is ignored.
     */
    private final Central.ConnectCallback mConnectCallback = new Central.ConnectCallback() {
        @Override
        public void onConnectionChanged(int connectionState) {
        if (connectionState == 2 && mCommand != null) {
                mCommand.execute();
            } else if (connectionState == 3) {
                // The listener, if one is registered, is called before disconnecting.
                Listeners.SoftAP listener = mListener;
                if (listener != null) {
                    listener.onResponse(Listeners.Type.state, 12);
                }
                BleCentral.this.disconnect();
            } else if (connectionState == 1) {
                Listeners.SoftAP listener = mListener;
                if (listener != null) {
                    listener.onResponse(Listeners.Type.error, 2);
                }
                BleCentral.this.disconnect();
            }
        }
    };

    public void startLeScan() {
        // The scan filter name comes from whichever DevicePolicy Policies returns for this
        // context; the scan callback does nothing with results or failures.
        String filterName = Policies.getAnyPolicy(mContext, DevicePolicy.class).getFilterDeviceName(mContext);
        mLeCentral.startLeScan(new Central.CentralScanCallback() {
            @Override
            public void onScanResult(Bundle bundle) {

            }

            @Override
            public void onScanFailed(String data) {

            }
        }, filterName, null);
    }

    public void stopLeScan() {
        mLeCentral.stopLeScan();
    }
}
