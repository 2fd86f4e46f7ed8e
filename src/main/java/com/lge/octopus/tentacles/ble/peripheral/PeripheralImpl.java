/*
 * Makes the phone advertise as a connectable BLE peripheral whose advertisement holds only the
 * device name. initialize starts advertising when the adapter exists and is enabled. finish stops
 * it through the same callback object and forgets the advertiser, so a second finish does nothing.
 */
package com.lge.octopus.tentacles.ble.peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.lge.octopus.utils.Logging;

/**
 * Advertises the phone's name while initialized.
 */
public class PeripheralImpl implements Peripheral {
    private static final String TAG = PeripheralImpl.class.getSimpleName();

    private final Context mContext;
    private BluetoothLeAdvertiser mAdvertiser;

    public PeripheralImpl(Context context) {
        mContext = context;
    }

    @Override
    public void initialize() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = (manager != null) ? manager.getAdapter() : null;
        // The advertiser is only requested from an enabled adapter. Hardware without LE
        // advertising also yields null here, and that ends initialize with a log line.
        mAdvertiser = (adapter != null && adapter.isEnabled()) ? adapter.getBluetoothLeAdvertiser() : null;
        if (mAdvertiser == null) {
            Logging.e(TAG, "advertising is not available");
            return;
        }
        mAdvertiser.startAdvertising(new AdvertiseSettings.Builder().setConnectable(true).build(),
                new AdvertiseData.Builder().setIncludeDeviceName(true).build(), mAdvertiseCallback);
    }

    @Override
    public void finish() {
        if (mAdvertiser != null) {
            mAdvertiser.stopAdvertising(mAdvertiseCallback);
            mAdvertiser = null;
        }
    }

    /**
     * stopAdvertising needs this same instance. Start failures are only logged, so mAdvertiser
     * stays set and finish still calls stop.
     */
    private final AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            Logging.e(TAG, "advertising failed : " + errorCode);
        }
    };
}
