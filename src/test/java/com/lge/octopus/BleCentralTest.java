/*
 * Robolectric tests of the BLE central side of the connection manager: scanning, the GATT command
 * that turns a camera's Wi-Fi on, the error when GATT never answers, and the time-sync bytes.
 * setUp marks the shadow adapter enabled and rebuilds the OctopusManager singleton for this test's
 * application, and tearDown releases it. Scan results arrive as local broadcasts whose action and
 * extras carry the EXTRA prefix. Work triggered by scans and GATT callbacks is checked only after
 * the main looper is idled.
 */
package com.lge.octopus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lge.octopus.policy.DevicePolicy;
import com.lge.octopus.policy.Policies;
import com.lge.octopus.tentacles.ble.central.CentralGattService;
import com.lge.octopus.utils.TimeSyncDecorator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Scanning for cameras and turning a camera's Wi-Fi on over BLE, with its error path. */
@RunWith(RobolectricTestRunner.class)
public class BleCentralTest {
    /**
     * Prefix shared by the scan-result action and all of its extra keys.
     */
    private static final String EXTRA = "com.lge.octopus.tentacles.ble.";
    /**
     * Serves as the scanned camera's BLE address and as the GATT target for the Wi-Fi command.
     */
    private static final String CAMERA_ADDRESS = "00:11:22:33:44:55";

    private Context app;
    private BluetoothAdapter adapter;
    private ConnectionManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        OctopusManager.release(); // built again below, for this test's application
        manager = OctopusManager.init(app);
    }

    @After
    public void tearDown() {
        OctopusManager.release();
    }

    /** An advertisement as the camera sends it: name, and manufacturer data with Wi-Fi on and OSC. */
    private static ScanRecord advertisement(String name, String serial) {
        // Each advertising structure is a length byte covering type plus payload, then the type,
        // then the payload; for the name "Cam" that is 4, 0x09, 'C', 'a', 'm'.
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(name.length() + 1);
        adv.write(0x09);
        adv.write(name.getBytes(), 0, name.length());
        // The scan test expects the value 8 to come back as LE_WIFI_STATE and the last six bytes
        // as LE_BT_ADDRESS "0A:0B:0C:0D:0E:0F".
        byte[] data = {(byte) 0xFF, (byte) 0xFF, 0x03, 0, 8, 1, 0, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F};
        // Length of the manufacturer structure is 13 data bytes plus the serial plus the type
        // byte: 18 for "A1B2".
        adv.write(data.length + serial.length() + 1);
        adv.write(0xFF);
        adv.write(data, 0, data.length);
        // The serial follows the data bytes and comes back as LE_DEVICE_SERIAL.
        adv.write(serial.getBytes(), 0, serial.length());
        return ScanRecord.parseFromBytes(adv.toByteArray());
    }

    @Test
    public void scanBroadcastsCamerasThatThePolicyNames() {
        // the camera's name is the one the application's device policy scans for
        String cameraName = Policies.getAnyPolicy(app, DevicePolicy.class).getFilterDeviceName(app);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Two devices are seen, but only the one carrying the policy's name should be broadcast;
        // the "Speaker" result is there to be filtered out.
        shadowOf(scanner).addScanResult(new ScanResult(adapter.getRemoteDevice(CAMERA_ADDRESS),
                advertisement(cameraName, "A1B2"), -40, 0));
        shadowOf(scanner).addScanResult(new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"),
                advertisement("Speaker", "C3D4"), -40, 0));
        final List<Bundle> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getExtras());
            }
        }, new IntentFilter(EXTRA + "ACTION_LE_SCANRESULT"));

        manager.StartScanFriends();
        // Scan callbacks and broadcasts posted to the main looper are delivered before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one broadcast shows the non-matching device was dropped.
        assertEquals(1, heard.size());
        Bundle camera = heard.get(0);
        assertEquals(cameraName, camera.getString(EXTRA + "LE_DEV_NAME"));
        assertEquals(CAMERA_ADDRESS, camera.getString(EXTRA + "LE_BLE_ADDRESS"));
        assertEquals("0A:0B:0C:0D:0E:0F", camera.getString(EXTRA + "LE_BT_ADDRESS"));
        assertEquals("A1B2", camera.getString(EXTRA + "LE_DEVICE_SERIAL"));
        assertEquals(8, camera.getInt(EXTRA + "LE_WIFI_STATE"));
        assertTrue(camera.getBoolean(EXTRA + "LE_CAMERA_PROTOCOL_OSC"));

        // Stopping must remove the callback that StartScanFriends registered with the shadow
        // scanner.
        manager.StopScanFriends();
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    @Test
    public void wifiOnCommandIsWrittenOverGattAndAnswered() {
        final List<Integer> responses = new ArrayList<>();
        manager.registerListener(new Listeners.SoftAP() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onResponse(Listeners.Type type, int code) {
                responses.add(code);
            }

            @Override
            public String asCallerId() {
                return "test";
            }
        });

        // This starts the GATT connection, and the first BluetoothGatt that the shadow device
        // records is taken from it; the service has to be added before notifyConnection so that
        // discovery finds it.
        manager.enableFriendWifiAP(CAMERA_ADDRESS);
        BluetoothDevice camera = adapter.getRemoteDevice(CAMERA_ADDRESS);
        BluetoothGatt gatt = shadowOf(camera).getBluetoothGatts().get(0);
        // A primary service with a writable command characteristic under CentralGattService's
        // UUIDs gives the manager somewhere to write.
        BluetoothGattService service = new BluetoothGattService(CentralGattService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CentralGattService.COMMAND_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(CAMERA_ADDRESS);
        // Runs the connection, discovery and write steps posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        // 13 bytes: the 3-byte command, whose first byte must be followed by 20 at index 3, and a
        // zone-offset sign at index 10, as timeSyncBytesCarryTheZoneOffset checks.
        assertEquals(13, written.length);
        assertArrayEquals(new byte[]{1, (byte) 0xFE, 1}, Arrays.copyOf(written, 3));
        assertEquals(20, written[3]);
        assertTrue(written[10] == '+' || written[10] == '-');
        // The listener must get one response, code 12, once the write goes through.
        assertEquals(Arrays.asList(12), responses);
    }

    @Test
    public void aCameraThatNeverAnswersGattIsReportedAsAnError() {
        final List<String> responses = new ArrayList<>();
        manager.registerListener(new Listeners.SoftAP() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onResponse(Listeners.Type type, int code) {
                responses.add(type + " " + code);
            }

            @Override
            public String asCallerId() {
                return "test";
            }
        });

        manager.enableFriendWifiAP(CAMERA_ADDRESS);
        // No connection is ever notified; advancing the main looper's clock by 11 seconds lets the
        // delayed failure run, and the test expects it within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // Exactly one response, of type "error" with code 2.
        assertEquals(Arrays.asList("error 2"), responses);
    }

    @Test
    public void timeSyncBytesCarryTheZoneOffset() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in finally, so later tests keep the real zone even if an
        // assertion fails.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            byte[] utc = TimeSyncDecorator.addTimeSyncBytes(new byte[]{1, (byte) 0xFE, 1});
            // Bytes 10–12 hold a sign followed by hours and minutes of the offset: UTC gives '+',
            // 0, 0.
            assertArrayEquals(new byte[]{'+', 0, 0}, Arrays.copyOfRange(utc, 10, 13));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
            byte[] west = TimeSyncDecorator.addTimeSyncBytes(new byte[]{1, (byte) 0xFE, 1});
            // GMT-03:30 gives '-', 3, 30, so the hours and minutes are stored as raw numbers with
            // the sign kept apart.
            assertArrayEquals(new byte[]{'-', 3, 30}, Arrays.copyOfRange(west, 10, 13));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
