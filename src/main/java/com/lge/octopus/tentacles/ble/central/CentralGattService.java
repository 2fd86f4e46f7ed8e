package com.lge.octopus.tentacles.ble.central;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Message;

import com.lge.octopus.utils.Logging;

import java.util.UUID;

/**
 * GATT client of one camera: connects, finds the command characteristic and writes commands to
 * it. Built on a thread with a Looper; results reach the ConnectCallback on it: 2 ready, 3 written, 1 failed.
 */
public class CentralGattService implements LocalHandler.IHandleMessage {
    private static final String TAG = CentralGattService.class.getSimpleName();

    public static final UUID SERVICE_UUID = UUID.fromString("6e4c0001-3a4d-4b2e-9c1f-5c2a4f1b7d01");
    public static final UUID COMMAND_UUID = UUID.fromString("6e4c0002-3a4d-4b2e-9c1f-5c2a4f1b7d01");
    private static final long CONNECT_TIMEOUT_MS = 10000;

    private static final int STATE_FAILED = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_WRITTEN = 3;

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private final Central.ConnectCallback mCallback;
    private final LocalHandler mHandler;
    private BluetoothGatt mGatt;

    public CentralGattService(Context context, BluetoothAdapter adapter, Central.ConnectCallback callback) {
        mContext = context;
        mAdapter = adapter;
        mCallback = callback;
        mHandler = new LocalHandler(this);
    }

    public void connect(String address) {
        if (mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Logging.e(TAG, "cannot connect to " + address);
            report(STATE_FAILED);
            return;
        }
        mHandler.sendEmptyMessageDelayed(LocalHandler.LE_CONNECT_TIMEOUT, CONNECT_TIMEOUT_MS);
        mGatt = mAdapter.getRemoteDevice(address).connectGatt(mContext, false, mGattCallback);
    }

    public void disconnect() {
        mHandler.removeCallbacksAndMessages(null);
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    @SuppressWarnings("deprecation")
    public void write(byte[] data) {
        BluetoothGattService service = (mGatt != null) ? mGatt.getService(SERVICE_UUID) : null;
        BluetoothGattCharacteristic characteristic = (service != null) ? service.getCharacteristic(COMMAND_UUID) : null;
        if (characteristic == null || !characteristic.setValue(data) || !mGatt.writeCharacteristic(characteristic)) {
            Logging.e(TAG, "command write failed");
            report(STATE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LocalHandler.LE_CONNECT_TIMEOUT) {
            Logging.e(TAG, "connect timeout");
            disconnect();
            mCallback.onConnectionChanged(STATE_FAILED);
        }
    }

    private void report(final int state) {
        if (state != STATE_WRITTEN) {
            mHandler.removeMessages(LocalHandler.LE_CONNECT_TIMEOUT);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onConnectionChanged(state);
            }
        });
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logging.d(TAG, "onConnectionStateChange : " + status + " -> " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && mHandler.hasMessages(LocalHandler.LE_CONNECT_TIMEOUT)) {
                report(STATE_FAILED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            report((status == BluetoothGatt.GATT_SUCCESS && gatt.getService(SERVICE_UUID) != null) ? STATE_READY : STATE_FAILED);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            report((status == BluetoothGatt.GATT_SUCCESS) ? STATE_WRITTEN : STATE_FAILED);
        }
    };
}
