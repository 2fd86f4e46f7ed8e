package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.Preference;

import com.lge.cmsettings.fragment.SettingMainFragment;
import com.lge.cmsettings.fragment.StorageSettingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The storage screen shows the camera's figures, and erasing empties the camera's card. */
@RunWith(RobolectricTestRunner.class)
public class StorageSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storageScreenShowsFiguresAndEraseEmptiesTheCard() throws Exception {
        SettingsCamera camera = SettingsCamera.start(folder.getRoot());
        File picture = new File(folder.getRoot(), "DCIM/SAM_0001.jpg");
        // 1 << 20 gives 1,048,576 zero bytes, enough to count against the card.
        Files.write(picture.toPath(), new byte[1 << 20]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingMainFragment main = (SettingMainFragment) activity.getFragmentManager().findFragmentById(ViewIdResources.container);
        // Both conditions are needed: the row may show before it is enabled, or before the
        // camera's figures arrive.
        SettingsCamera.waitFor(() -> main.findPreference("storage").isEnabled()
                && String.valueOf(main.findPreference("storage").getSummary()).endsWith("free"));

        SettingsCamera.click(main, "storage");
        // The tap only queues the fragment transaction; executing it makes the storage screen the
        // one in the container.
        activity.getFragmentManager().executePendingTransactions();
        StorageSettingFragment storage = (StorageSettingFragment) activity.getFragmentManager().findFragmentById(ViewIdResources.container);
        Preference info = storage.findPreference("storage_info");
        assertEquals("Total space: 4.0 GB", info.getTitle().toString());
        assertTrue(info.getSummary().toString().endsWith("GB free"));

        SettingsCamera.click(storage, "erase_sd_card");
        com.lge.cam.Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Success means the file is gone and the toast has shown; either alone is not enough.
        SettingsCamera.waitFor(() -> !picture.exists() && "SD card erased.".equals(ShadowToast.getTextOfLatestToast()));
        // DCIM itself remains, but empty.
        assertEquals(0, new File(folder.getRoot(), "DCIM").list().length);
    }
}
