package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lge.octopus.utils.Util;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.camera.CameraStandIn;

/** Over-AP mode hands the camera the home network, then finds it through NSD and pings it. */
@RunWith(RobolectricTestRunner.class)
public class OverApTest {
    /**
     * The service name CAM_A1B2 that the first test reports as found is this value without its
     * .OSC suffix.
     */
    private static final String CAMERA_AP = "CAM_A1B2.OSC";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Drops the singleton built on this test's application so the next test starts without it.
        OctopusManager.release();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Ping success is only visible in the log, so every SC_Ping entry is scanned for the exact
     * message.
     */
    private static boolean pingAnswered() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SC_Ping")) {
            if (item.msg.equals("ping response OK")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void overApModeSendsTheHomeNetworkAndFindsTheCamera() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        final List<Bundle> connected = new ArrayList<>();
        ConnectionManager manager = searchOverAp(connected, new ArrayList<Integer>());
        final NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);

        // The mode passed as 1 to connect in searchOverAp is read back here.
        assertEquals(1, manager.getMode());
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                new File(camera.folder(), "standin.json").toPath()))).getAsJsonObject().getAsJsonObject("settings");
        assertTrue(settings.getAsJsonObject("_setOverAPMode").get("mode").getAsBoolean());
        // The SSID travels Base64-encoded; decoding gives the unquoted name that was passed to
        // connect.
        assertEquals("HomeAP", new String(Base64.decode(
                settings.getAsJsonObject("_setAPInfo").get("ssid").getAsString(), Base64.DEFAULT)));

        // the camera advertises itself under its soft-AP name and resolves to the stand-in
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("CAM_A1B2");
        found.setServiceType("_http._tcp.");
        // The shadow returns the listener the manager registered for the service type; calling it
        // stands in for the platform reporting the camera.
        shadowOf(nsd).getDiscoveryListeners("_http._tcp.").get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("CAM_A1B2");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(CameraHost.port());
        // get(0) only succeeds if the manager started a resolve for the found service.
        shadowOf(nsd).getResolveListeners(found).get(0).onServiceResolved(resolved);
        // No assertion here; if onConnected never fired, get(0) below fails.
        idleUntil(() -> !connected.isEmpty());

        assertEquals("127.0.0.1", connected.get(0).getString("serverIp"));
        assertEquals(CameraHost.port(), connected.get(0).getInt("port"));
        // the camera answers the ping of its /osc/state
        idleUntil(() -> pingAnswered());
        assertTrue(pingAnswered());
    }

    @Test
    public void anotherServiceLeavingTheNetworkDoesNotEndTheSearch() throws Exception {
        CameraStandIn.start(folder.getRoot());
        final List<Integer> errors = new ArrayList<>();
        searchOverAp(new ArrayList<Bundle>(), errors);
        final NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);

        // a printer on the home network goes away while the app looks for the camera
        NsdServiceInfo printer = new NsdServiceInfo();
        printer.setServiceName("Printer");
        printer.setServiceType("_http._tcp.");
        shadowOf(nsd).getDiscoveryListeners("_http._tcp.").get(0).onServiceLost(printer);
        // One idle is enough because handling a lost service needs no network round trip.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ArrayList<Integer>(), errors);
        // Exactly one discovery listener is still registered for the type.
        assertEquals(1, shadowOf(nsd).getDiscoveryListeners("_http._tcp.").size());
    }

    /**
     * With the phone on the home network, connects over AP mode and waits until the camera is
     * looked for; connections and error codes are collected in the lists.
     */
    private static ConnectionManager searchOverAp(final List<Bundle> connected, final List<Integer> errors)
            throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // the phone is on the home network already
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration SSIDs are stored in quotes; CURRENT marks this as the network the
        // phone is on.
        home.SSID = "\"HomeAP\"";
        home.status = WifiConfiguration.Status.CURRENT;
        wifi.addNetwork(home);

        OctopusManager.release(); // built again below, for this test's application
        ConnectionManager manager = OctopusManager.init(app);
        // Stores the camera's soft-AP name through Util.PREF before connecting.
        Util.PREF.setSoftAP(CAMERA_AP);
        manager.registerListener(new Listeners.OverAP() {
            @Override
            public void onConnected(Bundle information) {
                connected.add(information);
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onResponse(Listeners.Type type, int code) {
                // Only error responses are kept, so an empty list means no error callback arrived.
                if (type == Listeners.Type.error) {
                    errors.add(code);
                }
            }

            @Override
            public String asCallerId() {
                return "test";
            }
        });

        // The mode argument 1 is what getMode returns afterwards.
        manager.connect("HomeAP", "homepass", 1);
        final NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        // Waits until the shadow returns listeners for the type rather than null, which shows that
        // discovery has started.
        idleUntil(() -> shadowOf(nsd).getDiscoveryListeners("_http._tcp.") != null);
        return manager;
    }
}
