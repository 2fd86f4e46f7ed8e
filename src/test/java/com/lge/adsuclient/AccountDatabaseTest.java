/*
 * Builds a FotaPhone in a temporary folder and makes its app the AppContext. It then loads the
 * settings profile twice with the same IMEI and checks that the database file exists and holds
 * exactly one profile with the expected fields. It also checks that the DM account name matches
 * the client auth name.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lge.adsuclient.dmclient.bootstrap.WapBootstrapParser;
import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.util.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server account of fota_dm_settings.xml is stored in LgDm.db through DmProvider and
 * read back through ProfileStore; loading it again updates the same account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDatabaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsAccountIsStoredAndReadBack() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        AppContext.setContext(phone.app);

        assertTrue(new WapBootstrapParser().loadProfilesWithImei("SA0000000000001"));
        // Second load with the same IMEI; the count of 1 below checks that it updated the existing
        // account instead of adding one.
        assertTrue(new WapBootstrapParser().loadProfilesWithImei("SA0000000000001"));

        assertTrue(phone.app.getDatabasePath("LgDm.db").exists());
        assertEquals(1, ProfileStore.getProfileCount());
        assertEquals("fota-standin", ProfileStore.getActiveServerId());
        AccProfile account = ProfileStore.findByServerId("fota-standin");
        assertEquals("DMAcc-1", account.accGuid);
        assertTrue(account.activeProfile);
        assertEquals("Firmware update server", account.name);
        // The expected address is built from a system property at run time; if that property is
        // unset, the string contains "null".
        assertEquals("http://" + System.getProperty("fota.server.address") + "/dm", account.addr);
        assertEquals("DIGEST", account.aAuthPref);
        assertEquals("fota-standin", account.srAuthName);
        // Client credentials are only checked to be present, then matched against the DM account
        // auth name.
        assertNotNull(account.clAuthName);
        assertNotNull(account.clAuthPwd);
        assertEquals(account.clAuthName, ProfileStore.getDmAccountAuthName());
    }
}
