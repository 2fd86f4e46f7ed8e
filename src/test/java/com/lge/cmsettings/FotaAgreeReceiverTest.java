/*
 * Sends the auto-check and optional-EULA broadcasts to the application and idles the main looper
 * so the manifest receiver runs. It then checks that the CameraPrefs optional-FOTA flag and the
 * ConsentHistory transfer consent have both switched from false to true.
 */
package com.lge.cmsettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.preference.ConsentHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest receiver stores the auto-check setting and the optional firmware-terms consent. */
@RunWith(RobolectricTestRunner.class)
public class FotaAgreeReceiverTest {
    @Test
    public void storesAutoCheckAndFirmwareTermsConsent() {
        Application app = RuntimeEnvironment.getApplication();
        ConsentHistory consents = new ConsentHistory(app);
        // Both flags must start false, so the later true values can come only from the two
        // broadcasts.
        assertFalse(CameraPrefs.getInstance().isOptionalFota());
        assertFalse(consents.getTransferAgreed());

        app.sendBroadcast(new Intent("com.lge.sc.SETTINGS_AUTO_CHECK_ENABLED").putExtra("enable", true));
        app.sendBroadcast(new Intent("com.lge.sc.OPTIONAL_FOTA_EULA_AGREED").putExtra("agree", true));
        // Under Robolectric the broadcasts are delivered on the main looper, so it is idled before
        // the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CameraPrefs.getInstance().isOptionalFota());
        assertTrue(consents.getTransferAgreed());
    }
}
