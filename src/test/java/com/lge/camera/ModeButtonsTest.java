package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ModeMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

/**
 * Issue 7, job 3: the scene and sphere quick buttons open their mode menus, a mode picked there
 * goes to the camera (scene mode, camera id) and the sphere button shows it; the swap button
 * turns the camera to the other lens.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeButtonsTest {
    /** Clicks the cell of the open mode menu that stands for the mode. */
    static void pick(Viewfinder vf, String mode) {
        GridView grid = vf.activity.findViewById(ViewIds.mode_menu_list_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ModeMenuItem item = (ModeMenuItem) grid.getAdapter().getItem(i);
            if (item != null && mode.equals(item.getKey())) {
                grid.performItemClick(null, i, i);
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
        Viewfinder vf = Viewfinder.open();
        SettingsMenuTest.ready(vf);
        // the camera starts in full sphere
        ImageView sphereButton = vf.activity.findViewById(ViewIds.quick_button_sphere);
        assertEquals(DrawableIds.btn_quickbutton_sphere_mode_full_sphere_button,
                shadowOf(sphereButton.getDrawable()).getCreatedFromResId());

        vf.activity.findViewById(ViewIds.quick_button_scene_mode).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(vf.activity.isSceneModeMenuVisible());
        assertEquals(7, images(vf));
        pick(vf, "night");
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_sceneMode\":\"night\"")));
        assertEquals("night", vf.activity.getCurSettingValue("key_mode_scene"));
        assertFalse(vf.activity.isSceneModeMenuVisible());

        vf.activity.findViewById(ViewIds.quick_button_sphere).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(vf.activity.isSphereModeMenuVisible());
        assertEquals(3, images(vf));
        pick(vf, "half_front");
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_cameraId\":\"half-front-camera\"")));
        sphereButton = vf.activity.findViewById(ViewIds.quick_button_sphere);
        assertEquals(DrawableIds.btn_quickbutton_sphere_mode_half_front_button,
                shadowOf(sphereButton.getDrawable()).getCreatedFromResId());

        assertTrue(Viewfinder.waitFor(() -> !vf.activity.isCameraChanging()));
        vf.activity.findViewById(ViewIds.quick_button_swap_camera).performClick();
        assertTrue(Viewfinder.waitFor(() -> cameraHas(vf, "\"_cameraId\":\"half-rear-camera\"")));
        // closed only once the camera is open again on the other lens
        SettingsMenuTest.ready(vf);
        vf.close();
    }
}
