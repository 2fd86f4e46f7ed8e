/*
 * Runs the phone's BLE central role. initialize fetches the adapter, and startLeScan then scans
 * with no platform filters. The shared mLeScanCallback passes each result through parse, which
 * keeps only advertisements that carry the manufacturer record, with at least its 11 header bytes
 * and a name matching the optional prefix. Each accepted Bundle goes first to the caller's
 * callback and then out as a local broadcast. connect replaces any earlier GATT session, send
 * writes through it, and finish stops scanning and drops the session. mScanCallback and
 * mFilterName are the state that startLeScan, stopLeScan and the scan callback share.
 */
package com.lge.octopus.tentacles.ble.central;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v4.content.LocalBroadcastManager;

import com.lge.octopus.utils.Logging;

import java.util.List;

/**
 * Scans for cameras and hands each advertisement on, as a Bundle of LE_* extras, to the scan
 * callback and as the local broadcast ACTION_LE_SCANRESULT.
 * <p>
 * A camera advertises its name, its GATT service UUID and manufacturer data under MANUFACTURER_ID:
 * byte 0 flags (bit 0 Bluetooth on, bit 1 OSC protocol, bit 2 factory mode), 1 Wi-Fi mode,
 * 2 Wi-Fi state (0 off, 8 on, 16 busy), 3 Wi-Fi connected count, 4 service UUID type,
 * 5-10 Bluetooth address, then the device serial in ASCII.
 */
public class CentralImpl implements Central {
    private static final String TAG = CentralImpl.class.getSimpleName();

    public static final String ACTION_LE_SCANRESULT = "com.lge.octopus.tentacles.ble.ACTION_LE_SCANRESULT";
    private static final String EXTRA = "com.lge.octopus.tentacles.ble.";
    public static final int MANUFACTURER_ID = 0xFFFF;
    /**
     * Bytes 0 through 10 of the manufacturer data are fixed fields and the serial starts at index
     * 11, so parse rejects shorter records before indexing up to data[10].
     */
    private static final int DATA_HEADER_LENGTH = 11;

    private final Context mContext;
    private BluetoothAdapter mAdapter;
    private CentralGattService mGattService;
    private CentralScanCallback mScanCallback;
    private String mFilterName;

    public CentralImpl(Context context) {
        mContext = context;
    }

    @Override
    public void initialize() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // This stays null without a Bluetooth service or before initialize runs; getScanner then
        // returns null and startLeScan reports "Bluetooth is off".
        mAdapter = (manager != null) ? manager.getAdapter() : null;
    }

    @Override
    public void finish() {
        stopLeScan();
        disconnect();
    }

    @Override
    public void connect(String address, ConnectCallback callback) {
        // Closing any earlier session first means at most one CentralGattService is held, and only
        // the newest callback hears about the connection.
        disconnect();
        mGattService = new CentralGattService(mContext, mAdapter, callback);
        mGattService.connect(address);
    }

    @Override
    public void disconnect() {
        if (mGattService != null) {
            mGattService.disconnect();
            mGattService = null;
        }
    }

    @Override
    public void send(byte[] data) {
        if (mGattService != null) {
            mGattService.write(data);
        }
    }

    @Override
    public void send(byte[] data, String pass) {
        // getBytes uses the platform default charset. With 3 data bytes and a 4-character pass,
        // one 7-byte buffer is written, data first. With no session, send drops it.
        byte[] passBytes = pass.getBytes();
        byte[] buffer = new byte[data.length + passBytes.length];
        System.arraycopy(data, 0, buffer, 0, data.length);
        System.arraycopy(passBytes, 0, buffer, data.length, passBytes.length);
        send(buffer);
    }

    private BluetoothLeScanner getScanner() {
        return (mAdapter != null && mAdapter.isEnabled()) ? mAdapter.getBluetoothLeScanner() : null;
    }

    @Override
    public void startLeScan(CentralScanCallback callback, String filterName, ScanSettings settings) {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            Logging.e(TAG, "Bluetooth is off");
            callback.onScanFailed("Bluetooth is off");
            return;
        }
        mScanCallback = callback;
        mFilterName = filterName;
        // No ScanFilter list is passed, so every advertiser is reported and parse does all
        // filtering. Null settings fall back to the builder defaults.
        scanner.startScan(null, (settings != null) ? settings : new ScanSettings.Builder().build(), mLeScanCallback);
    }

    @Override
    public void stopLeScan() {
        BluetoothLeScanner scanner = getScanner();
        // When the radio is off now there is no scanner to stop. Clearing mScanCallback still
        // makes the shared callback drop any later results.
        if (scanner != null && mScanCallback != null) {
            scanner.stopScan(mLeScanCallback);
        }
        mScanCallback = null;
    }

    private final ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Bundle bundle = parse(result);
            // Results that arrive after stopLeScan, or that parse rejects, end here without a
            // callback or a broadcast.
            if (bundle == null || mScanCallback == null) {
                return;
            }
            mScanCallback.onScanResult(bundle);
            Intent intent = new Intent(ACTION_LE_SCANRESULT);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Each batched result takes the same parse and dispatch path as a single result.
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logging.e(TAG, "scan failed : " + errorCode);
            if (mScanCallback != null) {
                mScanCallback.onScanFailed(String.valueOf(errorCode));
            }
        }
    };

    /**
     * Returns null for a device that is no camera or whose name the filter rejects.
     */
    private Bundle parse(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = (record != null) ? record.getManufacturerSpecificData(MANUFACTURER_ID) : null;
        String name = (record != null) ? record.getDeviceName() : null;
        // This rejects a record that has no data under MANUFACTURER_ID, is under 11 bytes, has no
        // name, or fails the prefix when a filter is set. With filter "CAM", "CAM-01" is kept and
        // "XCAM" is dropped.
        if (data == null || data.length < DATA_HEADER_LENGTH || name == null
                || (mFilterName != null && !name.startsWith(mFilterName))) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA + "LE_DEV_NAME", name);
        bundle.putString(EXTRA + "LE_BLE_ADDRESS", result.getDevice().getAddress());
        // Formatter prints a negative byte as its unsigned value, so the byte -85 becomes "AB".
        bundle.putString(EXTRA + "LE_BT_ADDRESS", String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                data[5], data[6], data[7], data[8], data[9], data[10]));
        List<ParcelUuid> uuids = record.getServiceUuids();
        // Only the first advertised service UUID is kept; none gives an empty string.
        bundle.putString(EXTRA + "LE_SERVICE_UUID", (uuids != null && !uuids.isEmpty()) ? uuids.get(0).toString() : "");
        // Everything after the header is decoded with the default charset, so a 15-byte record
        // yields a 4-character serial.
        bundle.putString(EXTRA + "LE_DEVICE_SERIAL", new String(data, DATA_HEADER_LENGTH, data.length - DATA_HEADER_LENGTH));
        // These are bit tests on the flag byte: 0x05 gives Bluetooth on, no OSC, factory mode on.
        bundle.putBoolean(EXTRA + "LE_BT_ON", (data[0] & 1) != 0);
        bundle.putBoolean(EXTRA + "LE_CAMERA_PROTOCOL_OSC", (data[0] & 2) != 0);
        bundle.putBoolean(EXTRA + "LE_CAMERA_FACTORY_MODE", (data[0] & 4) != 0);
        bundle.putInt(EXTRA + "LE_WIFI_MODE", data[1]);
        bundle.putInt(EXTRA + "LE_WIFI_STATE", data[2]);
        bundle.putInt(EXTRA + "LE_WIFI_CONNECTED_COUNT", data[3]);
        bundle.putInt(EXTRA + "LE_SERVICE_UUID_TYPE", data[4]);
        return bundle;
    }
}
