package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The self-timer chosen in the setting menu reaches the camera, and the shutter
 * then counts its seconds down on the screen before the picture is taken; the time-lapse scene
 * turns the shutters into the large record button beside the time-lapse speed selector, whose
 * choice goes to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootingControlsTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    private static int files(Viewfinder vf) {
        String[] names = new File(vf.camera.folder(), "DCIM").list();
        return names == null ? 0 : names.length;
    }

    /** The controls are made again when the module starts again: look each one up. */
    private static boolean shown(Viewfinder vf, int id) {
        return vf.activity.findViewById(id).isShown();
    }

    /** The settings button's label (content description), which tells what a tap on it does. */
    private static CharSequence label(Viewfinder vf) {
        return vf.activity.findViewById(ViewIds.quick_button_setting_expand).getContentDescription();
    }

    @Test
    public void selfTimerCountdownAndTimeLapseOptions() throws Exception {
        // the location question of the first start is answered first: it lies over the screen
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        SettingsMenuTest.ready(vf);
        assertTrue(shown(vf, ViewIds.shutter_bottom_comp));
        assertFalse(shown(vf, ViewIds.shutter_large_comp));

        assertEquals(vf.activity.getString(StringIds.open_settings), label(vf));
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
        assertEquals(vf.activity.getString(StringIds.close_settings), label(vf));
        ListView settings = vf.activity.findViewById(ViewIds.setting_integrate_parent_listview);
        SettingsMenuTest.tap(settings.getChildAt(1));
        assertTrue(Viewfinder.waitFor(() -> SettingsMenuTest.cameraState(vf).contains("\"_timer\":3")));
        assertEquals("3", vf.activity.getCurSettingValue("key_camera_timer"));
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, () -> !vf.activity.isSettingMenuVisible()));
        assertEquals(vf.activity.getString(StringIds.open_settings), label(vf));

        SettingsMenuTest.ready(vf);
        assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, () -> Viewfinder.logged("onTakePictureBefore")));
        assertTrue(Viewfinder.waitFor(() -> files(vf) == 1));
        assertTrue(ShadowToast.showedToast("3") && ShadowToast.showedToast("2") && ShadowToast.showedToast("1"));
        // the controls come back half a second after the shot, the quick buttons once it is done
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(shown(vf, ViewIds.shutter_bottom_comp));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Shot to Shot [END]")));
        assertTrue(shown(vf, ViewIds.quick_button_scene_mode));

        assertTrue(vf.tapUntil(ViewIds.quick_button_scene_mode, vf.activity::isSceneModeMenuVisible));
        ModeButtonsTest.pick(vf, "_timelapse");
        assertTrue(shown(vf, ViewIds.shutter_large_comp));
        assertFalse(shown(vf, ViewIds.shutter_bottom_comp));
        View speeds = vf.activity.findViewById(ViewIds.timelapse_parent_view);
        View tenTimes = vf.activity.findViewById(ViewIds.timelapse_times_10_btn);
        assertTrue(speeds.isShown());
        ImageView speedIcon = vf.activity.findViewById(ViewIds.time_lapse_parent_item_btn);
        assertNotNull(speedIcon.getDrawable());
        SettingsMenuTest.tap(speedIcon);
        assertTrue(tenTimes.isShown());
        SettingsMenuTest.tap(tenTimes);
        assertTrue(Viewfinder.waitFor(() -> SettingsMenuTest.cameraState(vf).contains("\"_timelapseSpeed\":10")));
        assertTrue(tenTimes.isSelected());
        assertFalse(tenTimes.isShown());
        SettingsMenuTest.ready(vf);
        vf.close();
    }
}
