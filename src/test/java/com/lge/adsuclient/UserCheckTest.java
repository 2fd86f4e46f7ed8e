/*
 * Runs user checks from the consent broadcast to the final dialog, with FotaPhone sending the
 * broadcasts and pumping the main thread between steps. The first case takes a package through
 * download, the write of firmware.bin on the camera, the install notice, the reconnect dialog and
 * the settings app's About screen. The second case offers nothing and checks the device info the
 * client sent. The third restarts the camera with a written standin.json so that it reports the
 * plain version "2.0.0", then offers 3.0.0.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;

import com.lge.cmsettings.MainActivity;
import com.lge.cmsettings.SettingsCamera;
import com.lge.cmsettings.preference.CmSettingsPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.camera.CameraStandIn;

/**
 * The user asks for a check; with a newer package on the server it is downloaded,
 * validated and handed to the camera, which installs it and reports the update when the phone
 * connects to it again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerPackageIsDownloadedAndInstalledOnTheCamera() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        byte[] firmware = "camera firmware SC100-01-V20a-GLB-00-JAN-01-2019".getBytes("UTF-8");
        // The offered version SC100-V20a-GLB-00-JAN-01-2019 appears in the dialogs as
        // V20a-JAN-01-2019, as the assertions below expect.
        phone.server.offer(firmware, "SC100-V20a-GLB-00-JAN-01-2019");
        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        // Waits on isEulaAgreed, unlike FotaPhone.agree, which waits for automatic checks to be
        // enabled.
        phone.waitFor("the consent", com.lge.adsuclient.dmclient.datastorage.FotaPreferences::isEulaAgreed);

        phone.broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        // An empty string matches any message, so the check's first dialog is confirmed whatever
        // it says.
        FotaPhone.press(phone.waitForDialog(""), DialogInterface.BUTTON_POSITIVE);
        Dialog offer = phone.waitForDialog("Download and install");
        // The newlines mean the version and the size are on separate lines of one message.
        assertTrue(FotaPhone.shows("Version V20a-JAN-01-2019\nSize"));
        assertTrue(FotaPhone.shows("What is new:\n1. Faster stitching\n2. Longer battery life"));
        FotaPhone.press(offer, DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("Installing software");

        // The camera's firmware.bin must hold exactly the downloaded bytes.
        assertArrayEquals(firmware, Files.readAllBytes(new File(phone.camera, "firmware.bin").toPath()));
        assertEquals("900 Success", phone.server.installNotifications().get(0));
        // the camera restarts on its new software and the phone's manager screen connects to it again
        phone.broadcast(new Intent("com.lge.sc.adsuclient.STARTED_MANAGER_ACTIVITY"));
        // The dialog is waited for only after the manager-screen broadcast, which is what lets the
        // update result be shown.
        phone.waitForDialog("software was updated.\n\nVersion V20a-JAN-01-2019");

        // About camera in the settings shows the software now on the camera
        SettingsCamera.start(phone.camera);
        MainActivity settings = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the settings preferences report FOTA support, which happens only after the
        // settings app has reached the camera.
        SettingsCamera.waitFor(new CmSettingsPreferences(phone.app)::isFotaSupported);
        SettingsCamera.open(settings, "about_device");
        PreferenceFragment info = (PreferenceFragment) SettingsCamera.open(settings, "device_info");
        // The About screen shows the camera's full software string, not the shortened form used in
        // the dialogs.
        assertEquals("SC100-01-V20a-GLB-00-JAN-01-2019", info.findPreference("software_version").getSummary());
    }

    @Test
    public void withoutNewerPackageTheLatestVersionIsShown() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        phone.waitFor("the consent", com.lge.adsuclient.dmclient.datastorage.FotaPreferences::isEulaAgreed);

        phone.broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        FotaPhone.press(phone.waitForDialog(""), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("latest software");

        // "Mod" in the device info the client sent to the server holds the model the camera
        // reports.
        assertEquals("OSC camera stand-in", phone.server.lastDevInfo().get("Mod"));
        // With no newer package offered, nothing is written to the camera.
        assertFalse(new File(phone.camera, "firmware.bin").exists());
    }

    @Test
    public void cameraSoftwareWithoutDashesIsCheckedToo() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        // the camera runs software "2.0.0", as an earlier update to that version left it
        Files.write(new File(phone.camera, "standin.json").toPath(), "{\"software\":\"2.0.0\"}".getBytes("UTF-8"));
        // Starting the camera again makes it read the standin.json just written.
        CameraStandIn.start(phone.camera);
        phone.server.offer("camera firmware 3.0.0".getBytes("UTF-8"), "3.0.0");
        phone.agree();

        phone.userCheck();
        // A version without dashes is still compared, and the 3.0.0 offer is shown.
        phone.waitForDialog("Version 3.0.0");
    }
}
