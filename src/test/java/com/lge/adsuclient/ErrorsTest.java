package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.lge.adsuclient.dmclient.state.DmAgentState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Job 4: a check or an update that cannot go on ends in the dialog that says why: no network, a
 * low camera battery, a full camera card, a failed upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {
    private static final byte[] FIRMWARE = "camera firmware 2.0.0".getBytes();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withoutNetworkTheCheckEndsInTheNetworkDialog() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.agree();
        shadowOf(phone.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        phone.userCheck();
        phone.waitForDialog("mobile network is not available");
        phone.waitFor("the client to go idle", () -> DmAgentState.getAgentState() == 0);
        assertEquals(null, phone.server.lastDevInfo());
    }

    @Test
    public void lowCameraBatteryStopsTheDownload() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer(FIRMWARE, "2.0.0");
        phone.agree();
        phone.camera("/settings/set", "{\"parameters\":[{\"_batteryLevel\":15}]}");

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("battery is low");
        assertTrue(phone.server.installNotifications().isEmpty());
    }

    @Test
    public void fullCameraCardStopsTheDownload() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer(FIRMWARE, "2.0.0");
        phone.agree();
        File dcim = new File(phone.camera, "DCIM");
        dcim.mkdirs();
        try (RandomAccessFile video = new RandomAccessFile(new File(dcim, "full.mp4"), "rw")) {
            video.setLength((4L << 30) - (1 << 20));
        }

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("not enough space on the 360 camera");
        assertTrue(phone.server.installNotifications().isEmpty());
    }

    @Test
    public void failedUploadEndsInTheConnectionDialog() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer(FIRMWARE, "2.0.0");
        phone.agree();
        // the camera cannot store what it receives
        new File(phone.camera, "firmware.bin").mkdirs();

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("Connect the 360 camera");
        assertEquals("900 Success", phone.server.installNotifications().get(0));
        assertEquals(3, DmAgentState.getAgentState());
    }
}
