/*
 * Exercises the home screen in two setups. In one, a saved camera is reached through the
 * connecting activity and a camera served from a temp folder. In the other, no camera is saved and
 * the device is picked from a BLE scan list. Main-thread work is pushed by idling Robolectric's
 * main looper, and background results are awaited with waitFor.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lge.cam.connection.ConnectingActivity;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.main.MainFragment;
import com.lge.cam.scanner.ScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubs.camera.CameraStandIn;

/**
 * The home screen, once connected, shows the camera's battery, syncs its time, opens the
 * viewfinder, the gallery and the settings, changes the device and asks before disconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Polls the condition up to 100 times, 50 ms apart, idling the main looper after each sleep so
     * posted callbacks run; that gives background threads about 5 s of real time. Returns the
     * condition's last value instead of throwing, so callers assert it.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void connectedHomeShowsTheCameraAndOpensTheModules() throws Exception {
        Application app = Phone.ready();
        Phone.cameraChosen();
        WifiManager wifi = Phone.cameraWifiInRange();
        File folder = Files.createTempDirectory("camera").toFile();
        CameraStandIn.start(folder);

        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Home starts the connecting activity for a result. The test builds that activity from the
        // same intent and later hands its result intent back to home, as the platform would.
        Intent connect = shadowOf(main).getNextStartedActivityForResult().intent;
        ConnectingActivity connecting = Robolectric.buildActivity(ConnectingActivity.class, connect).setup().get();
        Phone.platformJoins();
        // Relies on the connecting activity having added the camera's network as the first
        // configured one; marking it CURRENT makes it read as the network in use.
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        joined.status = WifiConfiguration.Status.CURRENT;
        wifi.updateNetwork(joined);
        shadowOf(main).receiveResult(connect, Activity.RESULT_OK, shadowOf(connecting).getResultIntent());

        // The camera's state: 80 % and discharging, polled from the stand-in.
        ImageView battery = main.findViewById(ViewIds.battery_icon);
        assertTrue(waitFor(() -> battery.getVisibility() == View.VISIBLE));
        // The battery icon's drawable level carries the percentage, 80 here.
        assertEquals(80, battery.getDrawable().getLevel());
        // The time is sent three seconds after connecting.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // The camera writes its state to standin.json in the temp folder, and the time sync shows
        // up there as a dateTimeZone entry.
        File saved = new File(folder, "standin.json");
        assertTrue(waitFor(() -> saved.exists() && read(saved).contains("dateTimeZone")));

        Phone.tap(main.findViewById(ViewIds.camera_btn));
        // Each module button starts an activity of another package, checked only by its class
        // name.
        assertEquals("com.lge.camera.app.CameraActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Phone.tap(main.findViewById(ViewIds.gallery_btn));
        assertEquals("com.lge.gallery.rc.app.SlidingListActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Phone.tap(main.findViewById(ViewIds.settings_btn));
        assertEquals("com.lge.cmsettings.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        AlertDialog disconnect = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(disconnect.isShowing());
        // The disconnect message is formatted with the camera label in both of its placeholders.
        assertEquals(main.getString(StringIds.sc_disconn_desc, main.getString(StringIds.sc_peer_360cam),
                main.getString(StringIds.sc_peer_360cam)), shadowOf(disconnect).getMessage().toString());
        disconnect.dismiss();

        Phone.tap(main.findViewById(ViewIds.change_device));
        // Change device swaps the scanner fragment into the same container that held home.
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof ScannerFragment);
    }

    @Test
    public void withNoSavedCameraHomeScansAndConnectsToTheOneChosen() {
        Phone.ready();
        Phone.introDone();
        CameraPrefs.getInstance().setSetupInitialized(true);
        CameraPrefs.getInstance().setMainStarted(true);
        // Wi-Fi state 0 in this advertisement, unlike the 8 that Phone.advert puts in a saved
        // bundle.
        Phone.cameraAdvertises(0);

        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With the setup flags set, the launcher opens the home fragment first even though no
        // camera was saved.
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof MainFragment);

        Phone.tap(main.findViewById(ViewIds.change_device));
        ListView list = main.findViewById(ViewIds.scan_list);
        // Tapping the first scan row saves that camera's advertisement and returns to home, which
        // then starts the connecting activity for a result.
        Phone.tap(list.getChildAt(0));
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container) instanceof MainFragment);
        assertEquals(Phone.CAMERA_SERIAL, CameraPrefs.getInstance().getConnectedAdv().deviceSerial);
        assertEquals(ConnectingActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Returns an empty string on any IOException, so a file that can't be read yet fails that poll
     * of waitFor instead of ending the test.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
