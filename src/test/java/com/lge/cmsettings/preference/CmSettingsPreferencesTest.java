package com.lge.cmsettings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules by which the settings turn the camera's values into what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class CmSettingsPreferencesTest {
    private final CmSettingsPreferences prefs = new CmSettingsPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void featuresWaitForASupportedCameraSoftware() {
        // until the camera's software version is known, the old default counts
        assertFalse(prefs.isLedSettingSupported());
        assertFalse(prefs.isAutoUpdateCheckSupported());
        prefs.setFotaSupport(true);
        assertFalse(prefs.isFotaSupported());

        // the camera's answers come in either order: the version may follow the support flag
        prefs.setSoftwareVersion("1.0.0");
        assertTrue(prefs.isLedSettingSupported());
        assertTrue(prefs.isAutoUpdateCheckSupported());
        assertTrue(prefs.isFotaSupported());
    }

    @Test
    public void storageBatteryAndSleepTexts() {
        assertEquals("No SD card", prefs.getTotalStorageText());
        prefs.setTotalSpace(4L << 30);
        prefs.setFreeSpace(1536L << 20);
        assertEquals("1.5 GB free", prefs.getTotalStorageText());
        assertEquals("Total space: 4.0 GB", prefs.getTotalSizeText());
        assertEquals(62, prefs.getUsagePercent());

        prefs.setBattery(40);
        prefs.setBatteryStatus("charging");
        assertEquals("40%", prefs.getBatteryText());
        prefs.setPlugType("USB");
        assertEquals("40% (charging over USB)", prefs.getBatteryText());
        prefs.setBatteryStatus("charged");
        assertEquals("Fully charged", prefs.getBatteryText());

        prefs.setAutoSleep(300);
        assertEquals("5 minutes", prefs.getAutoSleepLabel());
        prefs.setAutoSleep(0);
        assertEquals("Never", prefs.getAutoSleepLabel());
    }
}
