package com.lge.adsuclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 3: the user asks for a check; with a newer package on the server it is downloaded,
 * validated and handed to the camera, which starts the update.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerPackageIsDownloadedAndInstalledOnTheCamera() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        byte[] firmware = "camera firmware 2.0.0".getBytes("UTF-8");
        phone.server.offer(firmware, "2.0.0");
        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        phone.waitFor("the consent", com.lge.adsuclient.dmclient.datastorage.FotaPreferences::isEulaAgreed);

        phone.broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        FotaPhone.press(phone.waitForDialog(""), DialogInterface.BUTTON_POSITIVE);
        FotaPhone.press(phone.waitForDialog("Download and install"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("Installing software");

        assertArrayEquals(firmware, Files.readAllBytes(new File(phone.camera, "firmware.bin").toPath()));
        assertEquals("900 Success", phone.server.installNotifications().get(0));
    }

    @Test
    public void withoutNewerPackageTheLatestVersionIsShown() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        phone.waitFor("the consent", com.lge.adsuclient.dmclient.datastorage.FotaPreferences::isEulaAgreed);

        phone.broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        FotaPhone.press(phone.waitForDialog(""), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("latest software");

        assertEquals("OSC camera stand-in", phone.server.lastDevInfo().get("Mod"));
        assertFalse(new File(phone.camera, "firmware.bin").exists());
    }
}
