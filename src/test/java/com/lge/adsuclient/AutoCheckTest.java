/*
 * Queues a package on the test server, then broadcasts a GLOBAL consent and waits until the
 * automatic check is enabled. Next it broadcasts the manager start, declines the offered update,
 * and waits for two server reports and an agent state of 0. Last, it checks the reported model,
 * the order of the reports, the 902 notification, and a session time recorded within the last
 * minute.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.util.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When the manager screen starts, with consent given and no session for three days, the
 * client reads the camera's device info and asks the server, which offers its package; declining
 * it is reported back to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void managerStartAsksTheServerAndOffersItsPackage() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        phone.server.offer("camera firmware 2.0.0".getBytes("UTF-8"), "2.0.0");
        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GLOBAL").putExtra("agree", true));
        // Waits so that the manager-start broadcast goes out only after the consent is stored.
        phone.waitFor("the consent", FotaPreferences::isAutoCheckEnabled);

        phone.broadcast(new Intent("com.lge.sc.adsuclient.STARTED_MANAGER_ACTIVITY"));
        // The negative button declines the offered package.
        FotaPhone.press(phone.waitForDialog("A new software update is available"), DialogInterface.BUTTON_NEGATIVE);
        // Both conditions are required: two reports received and the agent state back at 0.
        phone.waitFor("the declined download to be reported", () -> phone.server.reports().size() == 2
                && DmAgentState.getAgentState() == 0);

        assertEquals("OSC camera stand-in", phone.server.lastDevInfo().get("Mod"));
        // The device request must be reported first and the download-and-update result second.
        assertTrue(phone.server.reports().get(0).startsWith("org.openmobilealliance.dm.firmwareupdate.devicerequest"));
        assertTrue(phone.server.reports().get(1).startsWith("org.openmobilealliance.dm.firmwareupdate.downloadandupdate"));
        assertEquals("902 User Cancelled", phone.server.installNotifications().get(0));
        // The last session time must be under 60000 ms before this check, that is, written during
        // this run.
        assertTrue(System.currentTimeMillis() - PrefsHelper.getLong("DMDeviceConfig", "LastSessionDateTime") < 60000);
    }
}
