/*
 * Opens the settings app against a camera server whose /osc/info answer is held back until the app
 * has stored its settings read, shown by the "_fotaSupport" key in the default preferences. After
 * the software version 1.0.0 is stored, the test opens the device-info screen and checks the
 * model, version and serial number. From the about screen, it checks that the firmware-update
 * entry broadcasts the update-check action. It also checks that clicking the auto-check switch
 * turns it on, stores that in CameraPrefs and broadcasts the enable action.
 */
package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.fragment.AboutDeviceFragment;
import com.lge.cmsettings.fragment.DeviceInfoFragment;
import com.lge.cmsettings.preference.CmSettingsPreferences;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraStandIn;

/**
 * Device info from the camera's /osc/info, the firmware-update entry hands over to the
 * firmware-update area, and the auto-check switch is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutCameraTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aboutShowsCameraInfoAndHandsOverFirmwareUpdate() throws Exception {
        // SettingsCamera is started on the temporary folder before the camera server.
        SettingsCamera.start(folder.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        // the first opening, on a camera whose /osc/info answers after the settings read has landed
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        // Reflection reaches the server's private HttpServer and its handle method, so the test
        // can put its own wrapper on the /osc/info path.
        Field field = CameraStandIn.class.getDeclaredField("server");
        Method handle = CameraStandIn.class.getDeclaredMethod("handle", HttpExchange.class);
        field.setAccessible(true);
        handle.setAccessible(true);
        HttpServer server = (HttpServer) field.get(camera);
        CountDownLatch settingsRead = new CountDownLatch(1);
        // HttpHandler.handle may throw only IOException, so the reflection and interruption errors
        // are wrapped in one.
        server.createContext("/osc/info", exchange -> {
            try {
                // The wait gives up after 15 seconds. The return value of await is ignored, so the
                // request is then answered anyway.
                settingsRead.await(15, TimeUnit.SECONDS);
                handle.invoke(camera, exchange);
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IOException(e);
            }
        });
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The settings read has landed once "_fotaSupport" appears in the default
            // SharedPreferences.
            SettingsCamera.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("_fotaSupport"));
        } finally {
            server.removeContext("/osc/info");
            settingsRead.countDown();
        }
        CmSettingsPreferences prefs = new CmSettingsPreferences(app);
        // The stored software version becomes "1.0.0" only after the released /osc/info answer is
        // processed.
        SettingsCamera.waitFor(() -> "1.0.0".equals(prefs.getSoftwareVersion()));

        assertTrue(SettingsCamera.open(activity, "about_device") instanceof AboutDeviceFragment);
        PreferenceFragment info = (DeviceInfoFragment) SettingsCamera.open(activity, "device_info");
        assertEquals("OSC camera stand-in", info.findPreference("model_name").getSummary());
        assertEquals("1.0.0", info.findPreference("software_version").getSummary());
        assertEquals("A0000001", info.findPreference("serial_number").getSummary());

        AboutDeviceFragment about = (AboutDeviceFragment) SettingsCamera.back(activity);
        SettingsCamera.click(about, "firmware_update");
        assertTrue(broadcast(app, "com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));

        SettingsCamera.click(about, "check_update");
        assertTrue(((SwitchPreference) about.findPreference("check_update")).isChecked());
        assertTrue(CameraPrefs.getInstance().isOptionalFota());
        assertTrue(broadcast(app, "com.lge.sc.adsuclient.AUTO_CHECK_ENABLED"));
    }

    /**
     * Scans every broadcast the application has sent so far and returns true at the first intent
     * whose action matches. Extras are not compared.
     */
    private static boolean broadcast(Application app, String action) {
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
