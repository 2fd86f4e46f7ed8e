package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.ImageView;

import com.lge.c1manager.camera.R;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ModeMenuItem;
import com.lge.camera.settings.SettingMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The scene mode button and the sphere quick button open their mode menus, a mode picked there
 * goes to the camera (scene mode, camera id) and the sphere button shows it; a half sphere takes its
 * own picture size, which the setting menu shows and lists, and keeps the audio channels chosen there; the
 * swap button turns the camera to the other lens, which the sphere button and menu then follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ModeButtonsTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    /** The audio channels' row of the setting menu. */
    private static final int AUDIO = 4;

    /** Taps the cell of the open mode menu that stands for the mode, scrolled into view. */
    static void pick(Viewfinder vf, String mode) throws InterruptedException {
        GridView grid = vf.activity.findViewById(ViewIds.mode_menu_list_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ModeMenuItem item = (ModeMenuItem) grid.getAdapter().getItem(i);
            if (item != null && mode.equals(item.getKey())) {
                grid.setSelection(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                SettingsMenuTest.tap(grid.getChildAt(i - grid.getFirstVisiblePosition()));
                return;
            }
        }
        throw new AssertionError("no mode " + mode);
    }

    /** How many images the open mode menu's modes show: each mode's own, loaded as a level list. */
    private static int images(Viewfinder vf) {
        GridView grid = vf.activity.findViewById(ViewIds.mode_menu_list_view);
        Set<Integer> images = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ModeMenuItem item = (ModeMenuItem) grid.getAdapter().getItem(i);
            if (item != null) {
                assertNotNull(item.getTitle(), item.getDrawable());
                images.add(item.getImageResId());
            }
        }
        return images.size();
    }

    private static boolean cameraHas(Viewfinder vf, String option) {
        return SettingsMenuTest.cameraState(vf).contains(option);
    }

    @Test
    public void modeMenusAndQuickButtonsDriveTheCamera() throws Exception {
        // the location question of the first start is answered first: it lies over the screen
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        SettingsMenuTest.ready(vf);
        // the camera starts in full sphere
        ImageView sphereButton = vf.activity.findViewById(ViewIds.quick_button_sphere);
        assertEquals(DrawableIds.btn_quickbutton_sphere_mode_full_sphere_button,
                shadowOf(sphereButton.getDrawable()).getCreatedFromResId());

        // the scene mode button at the bottom opens the scene menu as its quick button does
        assertTrue(vf.tapUntil(ViewIds.scene_mode_button, vf.activity::isSceneModeMenuVisible));
        assertEquals(7, images(vf));
        pick(vf, "night");
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_sceneMode\":\"night\"")));
        assertEquals("night", vf.activity.getCurSettingValue("key_mode_scene"));
        assertFalse(vf.activity.isSceneModeMenuVisible());

        // the audio channels chosen in the setting menu (5.1) stay through the sphere switch; the
        // camera reports the planet preview, so in full sphere the row also offers FOA: 2, FOA, 5.1
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
        ListView settings = vf.activity.findViewById(ViewIds.setting_integrate_parent_listview);
        assertEquals("key_audio", ((SettingMenuItem) settings.getAdapter().getItem(AUDIO)).getValueKey());
        SettingsMenuTest.tap(settings.getChildAt(AUDIO));
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_audioChannel\":\"FOA\"")));
        SettingsMenuTest.tap(settings.getChildAt(AUDIO));
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_audioChannel\":\"5.1\"")));
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, () -> !vf.activity.isSettingMenuVisible()));
        SettingsMenuTest.ready(vf);
        int sent = Viewfinder.lastLogged("_audioChannel");

        assertTrue(vf.tapUntil(ViewIds.quick_button_sphere, vf.activity::isSphereModeMenuVisible));
        assertEquals(3, images(vf));
        // a second touch on the button closes its menu
        assertTrue(vf.tapUntil(ViewIds.quick_button_sphere, () -> !vf.activity.isSphereModeMenuVisible()));
        assertTrue(vf.tapUntil(ViewIds.quick_button_sphere, vf.activity::isSphereModeMenuVisible));
        pick(vf, "half_front");
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_cameraId\":\"half-front-camera\"")));
        sphereButton = vf.activity.findViewById(ViewIds.quick_button_sphere);
        assertEquals(DrawableIds.btn_quickbutton_sphere_mode_half_front_button,
                shadowOf(sphereButton.getDrawable()).getCreatedFromResId());
        // the half sphere has its own picture sizes: the camera takes its default one, and the
        // setting menu opens on it
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_picturefileFormat\":{\"type\":\"jpeg\",\"width\":2048,\"height\":2048}")));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("_audioChannel") > sent));
        SettingsMenuTest.ready(vf);
        assertTrue(cameraHas(vf, "\"_audioChannel\":\"5.1\""));
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
        assertEquals(R.drawable.vf_size_picture_4m, SettingsMenuTest.icon(vf, 0));
        assertEquals(DrawableIds.setting_parent_audio_channel_5_1, SettingsMenuTest.icon(vf, AUDIO));
        // opened again, the menu lists the half sphere's picture sizes
        SettingsMenuTest.tap(((ListView) vf.activity.findViewById(ViewIds.setting_integrate_parent_listview)).getChildAt(0));
        assertEquals(List.of("2048x2048", "1024x1024"),
                SettingsMenuTest.values(vf.activity.findViewById(ViewIds.setting_integrate_child_listview)));
        // the settings button closes the menu with its open list (on a phone's screen the list ends
        // above the button)
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, () -> !vf.activity.isSettingMenuVisible()));

        assertTrue(Viewfinder.waitFor(() -> !vf.activity.isCameraChanging()));
        assertTrue(vf.tapUntil(ViewIds.quick_button_swap_camera, () -> Viewfinder.logged("swap button clicked.")));
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_cameraId\":\"half-rear-camera\"")));
        // closed only once the camera is open again on the other lens
        SettingsMenuTest.ready(vf);
        // the sphere button and menu follow the lens: the front half is the other one
        assertEquals(DrawableIds.btn_quickbutton_sphere_mode_half_rear_button,
                shadowOf(((ImageView) vf.activity.findViewById(ViewIds.quick_button_sphere)).getDrawable()).getCreatedFromResId());
        assertTrue(vf.tapUntil(ViewIds.quick_button_sphere, vf.activity::isSphereModeMenuVisible));
        pick(vf, "half_front");
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_cameraId\":\"half-front-camera\"")));
        vf.close();
    }
}
