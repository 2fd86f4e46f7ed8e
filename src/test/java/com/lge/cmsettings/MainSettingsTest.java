package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.lge.cmsettings.fragment.SettingMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main settings list shows the camera's settings and changes reach the camera. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listShowsTheCameraAndChangesAreKeptByIt() throws Exception {
        SettingsCamera camera = SettingsCamera.start(folder.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main list is the fragment held in the activity's container.
        SettingMainFragment main = (SettingMainFragment) activity.getFragmentManager().findFragmentById(ViewIdResources.container);

        Preference wifi = main.findPreference("wifi");
        // The LED row is also waited for, since it may be absent from the list at first.
        SettingsCamera.waitFor(() -> camera.ssid.equals(String.valueOf(wifi.getSummary()))
                && main.findPreference("led") != null);
        assertEquals("80%", main.findPreference("battery").getSummary().toString());
        assertEquals("5 minutes", main.findPreference("auto_sleep").getSummary().toString());
        assertTrue(main.findPreference("storage").getSummary().toString().endsWith("GB free"));
        assertTrue(((SwitchPreference) main.findPreference("sound")).isChecked());

        SettingsCamera.click(main, "sound");
        // Switching sound off must reach the camera as 0 under "_sound".
        SettingsCamera.waitFor(() -> 0 == settingInt(camera, "_sound"));
        SettingsCamera.click(main, "led");
        SettingsCamera.waitFor(() -> !setting(camera, "_ledState"));
        SettingsCamera.click(main, "auto_sleep");
        // The auto-sleep row opens a choice dialog. Item 0 is stored as 60, in seconds like the
        // 300 that reads "5 minutes".
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(0);
        SettingsCamera.waitFor(() -> 60 == settingInt(camera, "_sleepTime"));
        // The switch shows the new state once the camera has it.
        assertFalse(((SwitchPreference) main.findPreference("sound")).isChecked());
    }

    /**
     * The HTTP call throws checked exceptions, which a BooleanSupplier lambda cannot. They are
     * rethrown as AssertionError so a failure ends the test.
     */
    private static int settingInt(SettingsCamera camera, String key) {
        try {
            return camera.setting(key).getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Boolean form of the same helper, for on/off settings such as "_ledState".
     */
    private static boolean setting(SettingsCamera camera, String key) {
        try {
            return camera.setting(key).getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
