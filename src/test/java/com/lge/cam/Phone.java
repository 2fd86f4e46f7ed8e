package com.lge.cam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;

import com.lge.cam.fota.CameraPrefs;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** Test helper: the phone's Bluetooth, location and the shell's stored onboarding state. */
final class Phone {
    static final String CAMERA_NAME = "LG R105";
    static final String CAMERA_BLE_ADDRESS = "00:11:22:33:44:55";
    static final String CAMERA_SERIAL = "A1B2C3D4";

    private Phone() {
    }

    /** Bluetooth on, location on and granted, and the store page pointed at no server. */
    static Application ready() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(bluetooth()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (System.getProperty("store.url") == null) {
            System.setProperty("store.url", "http://127.0.0.1:1/details?id=");
        }
        return app;
    }

    /** The intro done, as after a first run that reached the scanner. */
    static void introDone() {
        CameraPrefs prefs = CameraPrefs.getInstance();
        prefs.setWelcomeInitialized(true);
        prefs.setCountryInitialized(true);
        prefs.setGdprCountry("EULA");
        prefs.setMandatoryTou(true);
        prefs.setTermsInitialized(true);
        prefs.setBleNoticeInitialized(true);
        prefs.setScannerStarted(true);
    }

    static BluetoothAdapter bluetooth() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Makes the camera advertise as it does over BLE: its name, and manufacturer data with the
     * Wi-Fi state (8: on), OSC support, its Bluetooth address and its serial.
     */
    static void cameraAdvertises(int wifiState) {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(CAMERA_NAME.length() + 1);
        adv.write(0x09);
        adv.write(CAMERA_NAME.getBytes(), 0, CAMERA_NAME.length());
        byte[] data = {(byte) 0xFF, (byte) 0xFF, 0x03, 0, (byte) wifiState, 1, 0, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F};
        adv.write(data.length + CAMERA_SERIAL.length() + 1);
        adv.write(0xFF);
        adv.write(data, 0, data.length);
        adv.write(CAMERA_SERIAL.getBytes(), 0, CAMERA_SERIAL.length());
        BluetoothAdapter adapter = bluetooth();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(
                adapter.getRemoteDevice(CAMERA_BLE_ADDRESS), ScanRecord.parseFromBytes(adv.toByteArray()), -40, 0));
    }
}
