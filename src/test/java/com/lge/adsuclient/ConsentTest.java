/*
 * Checks that consent starts absent in the fresh folder. It then broadcasts a GDPR agreement and
 * waits until the app has sent the settings auto-check broadcast. Finally, it checks the stored
 * consent flag, the auto-check flag, the consent type, and the enable extra.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The consent given on the terms screens is stored and turns the automatic check on. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void agreedTermsAreStoredAndEnableTheAutomaticCheck() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        assertFalse(FotaPreferences.isEulaAgreed());

        phone.broadcast(new Intent("com.lge.sc.adsuclient.EULA_AGREED").putExtra("type", "GDPR").putExtra("agree", true));
        // toSettings returns null until the app has sent that broadcast.
        phone.waitFor("the settings to be told", () -> toSettings(phone) != null);

        assertTrue(FotaPreferences.isEulaAgreed());
        assertTrue(FotaPreferences.isAutoCheckEnabled());
        assertEquals("GDPR", FotaPreferences.getEulaType());
        // getBooleanExtra defaults to false, so a missing extra fails this check.
        assertTrue(toSettings(phone).getBooleanExtra("enable", false));
    }

    private static Intent toSettings(FotaPhone phone) {
        // Robolectric records the broadcasts sent through the application; the first one with the
        // settings action is returned, or null when there is none.
        List<Intent> sent = shadowOf(phone.app).getBroadcastIntents();
        return sent.stream().filter(i -> "com.lge.sc.SETTINGS_AUTO_CHECK_ENABLED".equals(i.getAction()))
                .findFirst().orElse(null);
    }
}
