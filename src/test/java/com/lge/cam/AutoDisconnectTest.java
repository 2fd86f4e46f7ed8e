package com.lge.cam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.lge.cam.help.Help;
import com.lge.cam.module.BackgroundDetector;
import com.lge.cam.timebomb.TimeBombService;
import com.lge.octopus.OctopusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * A minute after the app goes to the background the camera's Wi-Fi is dropped, unless a
 * caller holds it through the AutoDisconnectNetwork broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDisconnectTest {
    @Test
    public void dropsTheCameraWifiAMinuteInTheBackgroundUnlessHeld() {
        Application app = Phone.ready();
        // The detector is process-wide and each test has a new Application: start it with this one,
        // as the Application's onCreate does in a fresh process.
        ReflectionHelpers.setStaticField(BackgroundDetector.class, "instance", null);
        BackgroundDetector.initialize(app);
        WifiManager wifi = Phone.cameraWifiInRange();
        OctopusManager.get().connect(Phone.CAMERA_AP, "12345678");
        ShadowLooper.idleMainLooper();
        Phone.platformJoins();
        int network = wifi.getConnectionInfo().getNetworkId();
        // Robolectric's Wi-Fi keeps no enabled state for a joined network: mark it as the platform would.
        wifi.enableNetwork(network, false);

        ActivityController<Help> screen = Robolectric.buildActivity(Help.class).setup();
        Robolectric.buildService(TimeBombService.class).create();
        app.sendBroadcast(new Intent("com.lge.cam.connection.AutoDisconnectNetwork")
                .putExtra("enable", false).putExtra("caller", "gallery"));
        screen.pause().stop();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(shadowOf(wifi).isNetworkEnabled(network));

        app.sendBroadcast(new Intent("com.lge.cam.connection.AutoDisconnectNetwork")
                .putExtra("enable", true).putExtra("caller", "gallery"));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(shadowOf(wifi).isNetworkEnabled(network));
    }
}
