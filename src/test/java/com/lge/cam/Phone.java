package com.lge.cam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.session.AdvInfo;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.tentacles.wifi.client.WifiClientService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/** Test helper: the phone's Bluetooth, location and the shell's stored onboarding state. */
public final class Phone {
    /** The camera's advertised name: the one that the app's device policy scans for. */
    static final String CAMERA_NAME = policy().getFilterDeviceName(null);
    static final String CAMERA_BLE_ADDRESS = "00:11:22:33:44:55";
    static final String CAMERA_SERIAL = "A1B2C3D4";
    /** The camera's soft-AP name, as the app's device policy makes it from the advertisement. */
    static final String CAMERA_AP = policy().buildApName(true, CAMERA_NAME, CAMERA_SERIAL);
    private static final String LE = "com.lge.octopus.tentacles.ble.";

    private Phone() {
    }

    private static AppDevicePolicy policy() {
        return new AppDevicePolicy(RuntimeEnvironment.getApplication());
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
        // Robolectric binds services only to a binder it is given: hand it the Wi-Fi client
        // service's, then let the framework start again so that its bind takes it.
        WifiClientService wifiService = Robolectric.buildService(WifiClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WifiClientService.class),
                wifiService.onBind(null));
        OctopusManager.release();
        OctopusManager.init(app);
        ShadowLooper.idleMainLooper();
        return app;
    }

    /** The camera's advertisement bundle, as the BLE scan hands it on (Wi-Fi on, OSC). */
    static Bundle advert() {
        Bundle b = new Bundle();
        b.putString(LE + "LE_DEV_NAME", CAMERA_NAME);
        b.putString(LE + "LE_BLE_ADDRESS", CAMERA_BLE_ADDRESS);
        b.putString(LE + "LE_BT_ADDRESS", "0A:0B:0C:0D:0E:0F");
        b.putString(LE + "LE_DEVICE_SERIAL", CAMERA_SERIAL);
        b.putInt(LE + "LE_WIFI_STATE", 8);
        b.putBoolean(LE + "LE_CAMERA_PROTOCOL_OSC", true);
        return b;
    }

    /** The intro done and this camera chosen before: the launcher opens its home screen. */
    static void cameraChosen() {
        introDone();
        CameraPrefs.getInstance().saveConnectedAdv(new AdvInfo(advert()));
        CameraPrefs.getInstance().setSetupInitialized(true);
        CameraPrefs.getInstance().setMainStarted(true);
    }

    /** The camera's soft-AP is in the phone's Wi-Fi scan. */
    static WifiManager cameraWifiInRange() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.ScanResult ap = new android.net.wifi.ScanResult();
        ap.SSID = CAMERA_AP;
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        return wifi;
    }

    /** The platform reports that the phone joined the network it was asked to join. */
    static void platformJoins() {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), joined);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        ShadowLooper.idleMainLooper();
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

    /** A finger's touch, down and up, at the point of the window's root. */
    public static void touch(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's touch, down and up, at the middle of the view where it shows. */
    public static void touch(View view) {
        Rect shown = new Rect();
        org.junit.Assert.assertTrue("not shown: " + view, view.getGlobalVisibleRect(shown));
        touch(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's tap at the middle of the view where it shows, once its window is laid out; then the time a list's tap waits. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        touch(view);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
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
