/*
 * Drives the phone app through FotaPhone, with a test update server and a camera directory, to
 * each dialog that ends a check or an update early. Each case builds a new FotaPhone in its own
 * temporary folder, gives consent, and sets up one failing condition: no active network, a camera
 * battery level of 15, a nearly full DCIM folder, or a directory where firmware.bin would be
 * written. It then starts a user check and waits for the dialog's words. Afterwards it checks what
 * the server recorded (device info, install notifications, reports) and the static DmAgentState.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lge.adsuclient.dmclient.state.DmAgentState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * A check or an update that cannot go on ends in the dialog that says why: no network, a
 * low camera battery, a full camera card, a failed upload (offered again at the next check until
 * it is sent or discarded).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {
    /**
     * The package the server offers as version "2.0.0" in the cases that reach the download.
     */
    private static final byte[] FIRMWARE = "camera firmware 2.0.0".getBytes();

    /**
     * A new root for each test, so files such as DCIM/full.mp4 or firmware.bin from one case never
     * reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withoutNetworkTheCheckEndsInTheNetworkDialog() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.agree();
        // A null active network replaces the connected mobile network that FotaPhone's constructor
        // set, so the client finds no connection.
        shadowOf(phone.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        phone.userCheck();
        phone.waitForDialog("mobile network is not available");
        // Waiting for agent state 0 lets the session end first, so the null device info below
        // means no request reached the server, not that one is still on its way.
        phone.waitFor("the client to go idle", () -> DmAgentState.getAgentState() == 0);
        assertEquals(null, phone.server.lastDevInfo());
    }

    @Test
    public void lowCameraBatteryStopsTheDownload() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer(FIRMWARE, "2.0.0");
        phone.agree();
        // Posts a settings request that makes the camera report a battery level of 15.
        phone.camera("/settings/set", "{\"parameters\":[{\"_batteryLevel\":15}]}");

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("battery is low");
        // An empty list means no install result was sent after the battery dialog.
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
            // 4L keeps the shift in long arithmetic, because 4 << 30 overflows an int to 0; the
            // length is 4,294,967,296 - 1,048,576 = 4,293,918,720 bytes.
            video.setLength((4L << 30) - (1 << 20));
        }

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        phone.waitForDialog("not enough space on the 360 camera");
        assertTrue(phone.server.installNotifications().isEmpty());
    }

    @Test
    public void failedUploadIsOfferedAgainUntilDiscardedAndLaterChecksGoToTheServer() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer(FIRMWARE, "2.0.0");
        phone.agree();
        // the camera cannot store what it receives
        new File(phone.camera, "firmware.bin").mkdirs();

        phone.userCheck();
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_POSITIVE);
        FotaPhone.press(phone.waitForDialog("Connect the 360 camera"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("900 Success", phone.server.installNotifications().get(0));
        // Agent state 3 remains after the failed transfer instead of returning to 0, and the next
        // check relies on this state.
        assertEquals(3, DmAgentState.getAgentState());

        // the app stays in memory: the next check offers to send the kept package again, whatever
        // the server has; the user discards it and the discard is reported
        phone.server.offer(null, null);
        // The broadcast is sent directly instead of through userCheck, because userCheck presses
        // the positive button of the first dialog, and here that dialog must be refused.
        phone.broadcast(new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE"));
        FotaPhone.press(phone.waitForDialog("Sending the software to the 360 camera failed"), DialogInterface.BUTTON_NEGATIVE);
        FotaPhone.press(phone.waitForDialog("Cancel the software update?"), DialogInterface.BUTTON_POSITIVE);
        // The discard is the second report, so the wait needs both the count of 2 and the return
        // to state 0.
        phone.waitFor("the discard to be reported", () -> phone.server.reports().size() == 2 && DmAgentState.getAgentState() == 0);
        assertEquals("org.openmobilealliance.dm.firmwareupdate.downloadandupdate|401", phone.server.reports().get(1));
        assertEquals("The software update was cancelled.", ShadowToast.getTextOfLatestToast());

        phone.userCheck();
        // With nothing offered, the check that follows the discard reaches the server and reports
        // the latest software.
        FotaPhone.press(phone.waitForDialog("The latest software is already installed."), DialogInterface.BUTTON_POSITIVE);
        // A new 3.0.0 offer shows that the discarded package no longer takes over later checks.
        phone.server.offer("camera firmware 3.0.0".getBytes(), "3.0.0");
        phone.userCheck();
        phone.waitForDialog("Version 3.0.0");
    }
}
