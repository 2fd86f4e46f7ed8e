package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The view mode quick button turns the viewfinder to manual mode, which shows the
 * manual panel; a control button opens its drum, turning the drum sends the chosen value to the
 * camera stand-in, and the reset button locks the auto exposure and unlocks it again.
 * After two pictures in a row the panel's buttons still open their drums, and opening the EV drum
 * leaves no touch cover over the screen. Held sideways, a drum is turned from its middle.
 * Held sideways, the value row lies inside the window, clear of the open drum and its
 * AUTO buttons. Turned upright, the scene button lies clear of the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ManualModeTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    @Test
    public void drumsSendTheirValuesAndResetLocksExposure() throws Exception {
        Viewfinder vf = Viewfinder.open();
        SettingsMenuTest.ready(vf);
        // Held sideways, the viewfinder starts in the simple view mode, whose view mode quick button
        // (beside settings, scene, sphere and swap) turns to manual mode.
        assertTrue(vf.tapUntil(ViewIds.quick_button_clean_view, () -> Viewfinder.logged("viewModeMenuClicked value = mode_manual_camera")));
        // The new module's start-up waits at most 5 s for a preview texture, which Robolectric's
        // TextureView never makes: once it waits (the first module waited before), the clock
        // moves past it, and the preview is given its surface (without one it restarts over and
        // over behind the touch cover, which takes a finger's taps).
        assertTrue(Viewfinder.waitFor(() -> count("Wait texture available : block") == 2));
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertTrue(Viewfinder.waitFor(() -> vf.activity.findViewById(ViewIds.manual_control_panel_wb) != null));
        vf.showPreview();
        // Two pictures in a row: after each the shutter and the panel's buttons take touches again.
        shoot(vf);
        shoot(vf);
        assertEquals(2, new File(vf.camera.folder(), "DCIM").list().length);
        Viewfinder.settle();
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, () -> !vf.activity.isSettingMenuVisible()));

        // Each button opens its drum; dragging it 200 px down settles on its last reachable stop.
        assertEquals("6500", turn(vf, ViewIds.manual_control_panel_wb, ViewIds.drum_white_balance, "_lgWhiteBalance"));
        assertEquals("6500K", ((TextView) vf.activity.findViewById(ViewIds.manual_control_info_wb)).getText().toString());
        assertEquals("6500", vf.activity.getCurSettingValue("lg-wb"));
        assertEquals(2.0f, Float.parseFloat(turn(vf, ViewIds.manual_control_panel_ev, ViewIds.drum_exposure_value, "exposureCompensation")), 0.0f);
        assertEquals("1600", turn(vf, ViewIds.manual_control_panel_iso, ViewIds.drum_iso, "_lgISO"));
        assertEquals("1/1000", turn(vf, ViewIds.manual_control_panel_ss, ViewIds.drum_shutter_speed, "_lgShutterSpeed"));
        // The camera's metadata, which the panel polls, tells what it now shoots with (the manual
        // ISO took EV back to its default).
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("ev 0.0 iso 1600.0 ss 0.001 wb 6500.0")));

        // With ISO and shutter speed manual, reset returns to auto exposure; pressed again, it
        // locks the auto exposure where it stands. The stand-in starts unlocked, so the first
        // press is seen in the request, and its answer is let in before the second press.
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.manual_control_panel_reset));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("\"_manualAELock\":\"unlock\"")));
        Viewfinder.settle();
        SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.manual_control_panel_reset));
        assertTrue(Viewfinder.waitFor(() -> "lock".equals(SphereAndLensTest.option(vf, "_manualAELock"))));

        // Turned upright, the scene button (its layout takes the touch) lies
        // inside the window, clear of the panel's buttons.
        RuntimeEnvironment.setQualifiers("+port");
        vf.controller.configurationChange();
        View scene = vf.activity.findViewById(ViewIds.scene_mode_button_layout);
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.inWindow(scene)));
        assertFalse(Rect.intersects(Viewfinder.rect(scene), Viewfinder.rect(vf.activity.findViewById(ViewIds.manual_control_panel_layout))));
        // the view mode quick button takes the user back to auto mode, which has the scene button
        assertTrue(vf.tapUntil(ViewIds.quick_button_clean_view, () -> Viewfinder.logged("viewModeMenuClicked value = mode_normal")));
        assertTrue(Viewfinder.waitFor(() -> vf.activity.findViewById(ViewIds.quick_button_scene_mode) != null));
        vf.close();
    }

    private static long count(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg != null && item.msg.contains(text)).count();
    }

    /** Takes a picture with the shutter and waits until the module has done with it. */
    private static void shoot(Viewfinder vf) throws InterruptedException {
        int before = Viewfinder.lastLogged("onTakePictureBefore");
        assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, () -> Viewfinder.lastLogged("onTakePictureBefore") > before));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("Shot to Shot [END]") > before));
        // the quick buttons, hidden for the shot, show again once it is done
        assertTrue(TimedShotsTest.shown(vf, ViewIds.quick_button_setting_expand, ViewIds.quick_button_sphere,
                ViewIds.quick_button_swap_camera, ViewIds.quick_button_clean_view));
    }

    /** Opens the control's drum, turns it and returns the option the camera then holds. */
    private static String turn(Viewfinder vf, int buttonId, int drumId, String option) throws InterruptedException {
        String before = SphereAndLensTest.option(vf, option);
        // the touch cover lies over the screen until the phone has the camera's answer to the last value
        assertTrue(vf.tapUntil(buttonId, () -> vf.activity.findViewById(drumId).getVisibility() == View.VISIBLE));
        View drum = vf.activity.findViewById(drumId);
        View row = vf.activity.findViewById(ViewIds.manual_control_info_layout);
        assertTrue(Viewfinder.inWindow(row));
        for (View other : new View[] {drum, vf.activity.findViewById(ViewIds.manual_control_button_awb), vf.activity.findViewById(ViewIds.manual_control_button_af)}) {
            assertFalse(Rect.intersects(Viewfinder.rect(row), Viewfinder.rect(other)));
        }
        drag(drum, 200);
        assertTrue(Viewfinder.waitFor(() -> !SphereAndLensTest.option(vf, option).equals(before)));
        return SphereAndLensTest.option(vf, option);
    }

    /**
     * A finger put on the screen at the drum's middle, where its value shows (clear of
     * the shutter column), and moved down by dy pixels, then lifted.
     */
    private static void drag(View drum, float dy) {
        int[] at = new int[2];
        drum.getLocationInWindow(at);
        float x = at[0] + drum.getWidth() / 2f;
        float y = at[1] + drum.getHeight() / 2f;
        View view = drum.getRootView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }
}
