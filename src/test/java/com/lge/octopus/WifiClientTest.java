/*
 * Covers joining the camera's soft-AP through WifiClientService under Robolectric.
 * clientWithEvents clears the WifiScanner singleton, puts the camera in the shadow scan results,
 * and creates the service and binds it to the application. It then rebuilds the OctopusManager and
 * registers a SoftAP listener that writes each callback as a string into events. The tests call
 * connect, then act as the platform: platformJoins adds a connected Wi-Fi network to the shadow
 * ConnectivityManager, and both helpers broadcast NETWORK_STATE_CHANGED_ACTION and idle the main
 * looper. The assertions check the exact order of events, the shadow WifiManager's configurations
 * and connection info, and the local Wi-Fi state broadcast.
 */
package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lge.octopus.tentacles.wifi.client.WifiClientService;
import com.lge.octopus.tentacles.wifi.client.WifiScanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Joining the camera's soft-AP through WifiClientService, and dropping it. */
@RunWith(RobolectricTestRunner.class)
public class WifiClientTest {
    /**
     * The camera's SSID as the app passes it; WifiManager holds it wrapped in quotes.
     */
    private static final String SSID = "CAM_A1B2.OSC";

    @After
    public void tearDown() {
        OctopusManager.release();
    }

    @Test
    public void connectJoinsTheCameraNetworkAndDisconnectDropsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        final List<Integer> wifiStates = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the result extra of every local Wi-Fi state broadcast, with -1 when the
                // extra is absent.
                wifiStates.add(intent.getIntExtra("com.lge.octopus.tentacles.wifi.EXTRA_RESULT", -1));
            }
        }, new IntentFilter("com.lge.octopus.tentacles.wifi.ACTION_WIFI_STATE"));
        final List<String> events = new ArrayList<>();
        clientWithEvents(events);
        ConnectionManager manager = OctopusManager.get();
        // Before connect, the manager must not report the camera network as joined.
        assertFalse(manager.isConnected(SSID));

        // A password connect must save a configuration with the quoted SSID and quoted key, and
        // one idle makes the shadow's connection info name the camera.
        manager.connect(SSID, "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        WifiConfiguration configured = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"" + SSID + "\"", configured.SSID);
        assertEquals("\"secret12\"", configured.preSharedKey);
        assertEquals("\"" + SSID + "\"", wifi.getConnectionInfo().getSSID());

        // the platform reports the joined network
        platformJoins();

        // After the join broadcast, the listener receives exactly these two callbacks in this
        // order.
        assertEquals(Arrays.asList("state 10", "connected"), events);
        // Exactly one local Wi-Fi state broadcast was sent, carrying 0.
        assertEquals(Collections.singletonList(0), wifiStates);
        // The configuration is marked CURRENT and written back before isConnected is checked.
        configured.status = WifiConfiguration.Status.CURRENT;
        wifi.updateNetwork(configured);
        assertTrue(manager.isConnected(SSID));
        // Joining as a client must leave the phone's own access point off.
        assertFalse(manager.isEnabledWifiAP());

        manager.disconnect();
        // disconnect must leave the network of the current connection disabled in the shadow.
        assertFalse(shadowOf(wifi).isNetworkEnabled(wifi.getConnectionInfo().getNetworkId()));
    }

    /** The camera in scan range, the Wi-Fi client service bound, and the manager's soft-AP events in events. */
    private static ServiceController<WifiClientService> clientWithEvents(final List<String> events) throws Exception {
        // WifiScanner keeps the first context it is given; earlier tests' applications are gone
        Field scanner = WifiScanner.class.getDeclaredField("sINSTANCE");
        scanner.setAccessible(true);
        // Nulling the static field makes the scanner be created again with this test's context.
        scanner.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        ScanResult camera = new ScanResult();
        camera.SSID = SSID;
        // The scan results hold only the camera, so it is in range when connect runs.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(camera));
        ServiceController<WifiClientService> service = Robolectric.buildService(WifiClientService.class).create();
        // Registers the binder from onBind so the application's bindService reaches this service
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, WifiClientService.class), service.get().onBind(null));
        OctopusManager.release(); // built again below, for this test's application
        OctopusManager.init(app).registerListener(new Listeners.SoftAP() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }

            @Override
            public void onResponse(Listeners.Type type, int code) {
                events.add(type + " " + code);
            }

            @Override
            public String asCallerId() {
                return "test";
            }
        });
        // Delivers the service connection and other posted work before the caller's connect.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a test can destroy the service later.
        return service;
    }

    /** The platform reports the camera's network joined. */
    private static void platformJoins() {
        // A connected Wi-Fi NetworkInfo is added under network 7, so ConnectivityManager queries
        // also report Wi-Fi as connected, not just the broadcast.
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .addNetwork(ShadowNetwork.newInstance(7), joined);
        platformReports(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
    }

    private static void platformReports(NetworkInfo.DetailedState state, NetworkInfo.State simple) {
        // The NetworkInfo is marked available only when the simple state is CONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0,
                simple == NetworkInfo.State.CONNECTED, simple);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        // Idling delivers the broadcast to registered receivers before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedCameraThatNeverJoinsTimesOutThoughTheOldNetworkDropped() throws Exception {
        List<String> events = new ArrayList<>();
        clientWithEvents(events);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"" + SSID + "\"";
        // A saved, disabled configuration for the camera, so connect finds an existing network.
        saved.status = WifiConfiguration.Status.DISABLED;
        wifi.addNetwork(saved);

        // the camera's Wi-Fi is known: the app joins the saved network without a password
        OctopusManager.get().connect(SSID, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the phone leaves the home network it was still on, and the camera never answers
        shadowOf(wifi.getConnectionInfo()).setSSID("HomeAP");
        platformReports(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        // Moves the emulated clock on 21 s so the delayed work for a join that never arrived can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

        // Dropping the old network adds no event; the only one after "state 10" is "error 3".
        assertEquals(Arrays.asList("state 10", "error 3"), events);
    }

    @Test
    public void aWifiDropAfterTheServiceIsGoneIsIgnored() throws Exception {
        List<String> events = new ArrayList<>();
        ServiceController<WifiClientService> service = clientWithEvents(events);
        OctopusManager.get().connect(SSID, "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        platformJoins();
        assertEquals(Arrays.asList("state 10", "connected"), events);

        // the app lets the connection go and the system ends the service; later the Wi-Fi drops
        OctopusManager.release();
        service.destroy();
        platformReports(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);

        // The list is unchanged: no disconnected callback and no error.
        assertEquals(Arrays.asList("state 10", "connected"), events);
    }
}
