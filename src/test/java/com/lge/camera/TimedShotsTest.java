package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.lge.camera.app.CameraModuleBase;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The self-timer, the time-lapse and the interval shot each set their options on
 * the camera and have it shoot as the module orders; the controls show again after a cancelled
 * self-timer count and after the interval shooting.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedShotsTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    static int files(Viewfinder vf, String prefix) {
        String[] names = new File(vf.camera.folder(), "DCIM").list((dir, name) -> name.startsWith(prefix));
        return names == null ? 0 : names.length;
    }

    /** What the camera says it captures (idle, recording, interval). */
    static String captureStatus(Viewfinder vf) {
        try (InputStream in = new URL("http://" + vf.camera.address() + "/osc/state").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("state").get("_captureStatus").getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The settings, mode, sphere and swap quick buttons. */
    static final int[] QUICK_BUTTONS = {ViewIds.quick_button_setting_expand, ViewIds.quick_button_scene_mode,
            ViewIds.quick_button_sphere, ViewIds.quick_button_swap_camera};

    /** Whether each of the views shows. */
    static boolean shown(Viewfinder vf, int... ids) {
        for (int id : ids) {
            if (!vf.activity.findViewById(id).isShown()) {
                return false;
            }
        }
        return true;
    }

    static Viewfinder openReady() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
        return vf;
    }

    @Test
    public void selfTimer() throws Exception {
        Viewfinder vf = openReady();
        // the timer of the setting menu is the camera's: it counts down before the shot
        vf.activity.childSettingMenuClicked("key_camera_timer", "10");
        assertTrue(Viewfinder.waitFor(() -> "10".equals(SphereAndLensTest.option(vf, "_timer"))));
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertTrue(Viewfinder.waitFor(() -> vf.inStep() && module.getCameraState() == 1));
        assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, module::isTimerShotCountdown));
        // the viewfinder's back button cancels the count (no picture) and brings the controls back
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.back_button));
        assertFalse(module.isTimerShotCountdown());
        assertTrue(shown(vf, ViewIds.shutter_bottom_comp, ViewIds.shutter_top_comp) && shown(vf, QUICK_BUTTONS));
        assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, module::isTimerShotCountdown));
        // a second tap during the countdown: still one countdown, one picture, and ready again
        Viewfinder.advanceClock(900);
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_bottom_comp));
        Viewfinder.advanceClock(9000);
        assertTrue(Viewfinder.waitFor(() -> files(vf, "IMG_") == 1 && module.getCameraState() == 1));
        Viewfinder.advanceClock(2000);
        assertEquals(1, files(vf, "IMG_"));
        vf.close();
    }

    @Test
    public void timeLapse() throws Exception {
        Viewfinder vf = openReady();
        // chosen in the scene mode menu (the camera's firmware has the planet preview)
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
        assertTrue(vf.tapUntil(ViewIds.quick_button_scene_mode, vf.activity::isSceneModeMenuVisible));
        ModeButtonsTest.pick(vf, "_timelapse");
        assertTrue(Viewfinder.waitFor(() -> "_timelapse".equals(SphereAndLensTest.option(vf, "_sceneMode"))));
        assertTrue(Viewfinder.waitFor(() -> vf.activity.findViewById(ViewIds.timelapse_parent_view).isShown()));
        assertTrue(vf.tapUntil(ViewIds.time_lapse_parent_item_btn, () -> vf.activity.findViewById(ViewIds.timelapse_times_10_btn).isShown()));
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.timelapse_times_10_btn));
        assertTrue(Viewfinder.waitFor(() -> "10".equals(SphereAndLensTest.option(vf, "_timelapseSpeed"))));
        assertTrue(Viewfinder.waitFor(() -> vf.inStep() && module.getCameraState() == 1));
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_large_comp));
        assertTrue(Viewfinder.waitFor(() -> "recording".equals(captureStatus(vf))));
        assertEquals(0, files(vf, "IMG_"));
        vf.close();
    }

    @Test
    public void intervalShot() throws Exception {
        Viewfinder vf = openReady();
        // the interval selector shows in the interval mode only
        assertFalse(vf.activity.findViewById(ViewIds.intervalshot_parent_view).isShown());
        assertTrue(vf.tapUntil(ViewIds.quick_button_scene_mode, vf.activity::isSceneModeMenuVisible));
        ModeButtonsTest.pick(vf, "intervalShot");
        assertTrue(Viewfinder.waitFor(() -> "intervalShot".equals(SphereAndLensTest.option(vf, "_sceneMode"))));
        assertTrue(vf.activity.findViewById(ViewIds.intervalshot_parent_view).isShown());
        assertTrue(vf.tapUntil(ViewIds.intervalshot_parent_item_btn, () -> vf.activity.findViewById(ViewIds.intervalshot_term_2_btn).isShown()));
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.intervalshot_term_2_btn));
        assertTrue(Viewfinder.waitFor(() -> "2".equals(SphereAndLensTest.option(vf, "captureInterval"))));
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertTrue(Viewfinder.waitFor(() -> vf.inStep() && module.getCameraState() == 1));
        // the shutter starts the camera's interval shooting, and stops it
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_large_comp));
        assertTrue(Viewfinder.waitFor(() -> files(vf, "IMG_") >= 2));
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_large_comp));
        assertTrue(Viewfinder.waitFor(() -> "idle".equals(captureStatus(vf))));
        // the quick buttons, hidden while the camera shoots, show again
        assertTrue(Viewfinder.waitFor(() -> shown(vf, QUICK_BUTTONS)));
        int taken = files(vf, "IMG_");
        Thread.sleep(2500);
        assertEquals(taken, files(vf, "IMG_"));
        // back in auto, the shutter takes a picture again
        assertTrue(vf.tapUntil(ViewIds.quick_button_scene_mode, vf.activity::isSceneModeMenuVisible));
        ModeButtonsTest.pick(vf, "auto");
        assertTrue(Viewfinder.waitFor(() -> "auto".equals(SphereAndLensTest.option(vf, "_sceneMode"))));
        assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, () -> files(vf, "IMG_") > taken));
        vf.close();
    }

    /** The pictures of an interval shooting show in the thumbnail plainly, not greyed out. */
    @Test
    public void intervalShotThumbnailIsNotGreyed() throws Exception {
        Viewfinder vf = openReady();
        assertTrue(vf.tapUntil(ViewIds.quick_button_scene_mode, vf.activity::isSceneModeMenuVisible));
        ModeButtonsTest.pick(vf, "intervalShot");
        assertTrue(Viewfinder.waitFor(() -> "intervalShot".equals(SphereAndLensTest.option(vf, "_sceneMode"))));
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertTrue(Viewfinder.waitFor(() -> vf.inStep() && module.getCameraState() == 1));
        ImageView thumbnail = vf.activity.findViewById(ViewIds.thumbnail);
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_large_comp));
        assertTrue(Viewfinder.waitFor(() -> files(vf, "IMG_") >= 2 && thumbnail.getDrawable() != null));
        Viewfinder.settle();
        assertEquals(1.0f, thumbnail.getAlpha(), 0.0f);
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_large_comp));
        assertTrue(Viewfinder.waitFor(() -> "idle".equals(captureStatus(vf))));
        vf.close();
    }
}
