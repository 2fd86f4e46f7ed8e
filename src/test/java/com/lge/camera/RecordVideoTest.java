package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lge.camera.app.CameraModuleBase;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * The shutter starts a recording (in a half sphere, whose video size the camera
 * is given at the start), which is paused, resumed and stopped; the recording indicator counts
 * (and stands still while paused), and the camera stand-in's folder holds the recording. A pause
 * refused as too early leaves the pause and stop buttons working; a second recording, paused at
 * 1.5 s, resumed and stopped, leaves a video of its own length too. The
 * recording time shows in the window below the status indicators, and a second recording's time
 * starts at 00:00. The time stands its end margin in from the window's right edge.
 * The snapshot button shows only while recording, in the window clear of
 * the time, upright and sideways; it takes three pictures in a row, and the stop after them ends
 * the recording at its first touch.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {
    /** Picks the half front sphere by its quick button and waits until the camera takes it. */
    private static void halfFront(Viewfinder vf) throws InterruptedException {
        SettingsMenuTest.ready(vf);
        assertTrue(vf.tapUntil(ViewIds.quick_button_sphere, vf.activity::isSphereModeMenuVisible));
        ModeButtonsTest.pick(vf, "half_front");
        assertTrue(Viewfinder.waitFor(() -> "half-front-camera".equals(SphereAndLensTest.option(vf, "_cameraId"))));
        SettingsMenuTest.ready(vf);
    }

    @Test
    public void recordsPausesResumesAndStops() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        try {
            View record = vf.activity.findViewById(ViewIds.shutter_top_comp);
            View pause = vf.activity.findViewById(ViewIds.shutter_bottom_comp);
            CameraModuleBase module = ViewfinderDialogsTest.module(vf);
            // in a half sphere, whose video size the camera takes at the recording's start
            halfFront(vf);
            assertTrue(vf.tapUntil(ViewIds.shutter_top_comp, () -> Viewfinder.logged("video record clicked.")));
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("captureStatus : recording")));
            assertTrue(SettingsMenuTest.cameraState(vf).contains("\"_videofileFormat\":{\"type\":\"mp4\",\"width\":1920,\"height\":1920}"));
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Camera state = 6")));
            TextView time = vf.activity.findViewById(ViewIds.text_rec_time);
            // the tap's own 600 ms may have counted already
            Viewfinder.advanceClock(2200);
            assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:02"));
            // the time lies in the window, below the status indicators' row
            Rect at = Viewfinder.rect(time);
            Rect row = Viewfinder.rect(vf.activity.findViewById(ViewIds.indicator_rotate_layout));
            assertTrue("time at y " + at.top + ", the indicators' row at y " + row.top, Viewfinder.inWindow(time) && at.top >= row.bottom);
            // its right edge stands the end margin in from the window's right edge
            int end = vf.activity.getResources().getDimensionPixelSize(Dimens.recording_indicator_margin_end);
            assertTrue("time ends at x " + at.right, at.right + end <= time.getRootView().getWidth());

            SettingsMenuTest.tap(pause);
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("onPauseResult success : true")));
            String paused = time.getText().toString();
            Viewfinder.advanceClock(2500);
            assertEquals(paused, time.getText().toString());

            SettingsMenuTest.tap(pause);
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("onResumeResult success : true")));
            Viewfinder.advanceClock(2500);
            assertTrue(time.getText().toString(), time.getText().toString().compareTo(paused) > 0);

            SettingsMenuTest.tap(record);
            File dcim = new File(vf.camera.folder(), "DCIM");
            assertTrue(Viewfinder.waitFor(() -> dcim.list() != null && dcim.list().length == 1
                    && dcim.list()[0].endsWith(".mp4")));

            // a pause within a second of the next start is refused; one at 1.5 s pauses, and the
            // recording resumes and stops: each recording leaves a video of its own length
            assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
            int started = Viewfinder.lastLogged("video record clicked.");
            assertTrue(vf.tapUntil(ViewIds.shutter_top_comp, () -> Viewfinder.lastLogged("video record clicked.") > started));
            assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 6));
            // it starts at second 0, not at the last recording's time
            String start = ((TextView) vf.activity.findViewById(ViewIds.text_rec_time)).getText().toString();
            assertTrue(start, start.startsWith("00:00"));
            SettingsMenuTest.tap(pause);
            assertTrue(Viewfinder.logged("Video recording time is too short."));
            Viewfinder.advanceClock(900);
            int pausedBefore = Viewfinder.lastLogged("onPauseResult success : true");
            SettingsMenuTest.tap(pause);
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("onPauseResult success : true") > pausedBefore));
            Viewfinder.advanceClock(1000);
            int resumedBefore = Viewfinder.lastLogged("onResumeResult success : true");
            SettingsMenuTest.tap(pause);
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("onResumeResult success : true") > resumedBefore));
            Viewfinder.advanceClock(1000);
            SettingsMenuTest.tap(record);
            assertTrue(Viewfinder.waitFor(() -> dcim.list().length == 2));
            JsonObject seconds = JsonParser.parseString(SettingsMenuTest.cameraState(vf)).getAsJsonObject().getAsJsonObject("durations");
            assertTrue(seconds.toString(), seconds.get("VID_0001.mp4").getAsInt() >= 4 && seconds.get("VID_0002.mp4").getAsInt() >= 2);
        } finally {
            vf.close();
        }
    }

    @Test
    public void snapshotsWhileRecordingThenStops() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        try {
            halfFront(vf);
            assertFalse(vf.activity.findViewById(ViewIds.extra_button_top_comp).isShown());
            assertTrue(vf.tapUntil(ViewIds.shutter_top_comp, () -> Viewfinder.logged("video record clicked.")));
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Camera state = 6")));
            File dcim = new File(vf.camera.folder(), "DCIM");
            for (int i = 1; i <= 3; i++) {
                if (i == 3) {
                    RuntimeEnvironment.setQualifiers("+land");
                    vf.controller.configurationChange();
                    Viewfinder.settle();
                }
                // upright, then sideways: in the window, clear of the recording time
                View snapshot = vf.activity.findViewById(ViewIds.extra_button_top_comp);
                Rect time = Viewfinder.rect(vf.activity.findViewById(ViewIds.text_rec_time_rotate));
                assertTrue(Viewfinder.inWindow(snapshot) && !Rect.intersects(Viewfinder.rect(snapshot), time));
                ImageView thumbnail = vf.activity.findViewById(ViewIds.thumbnail);
                Drawable last = thumbnail.getDrawable();
                int n = i;
                SettingsMenuTest.tap(snapshot);
                assertTrue(Viewfinder.waitFor(() -> dcim.list() != null && dcim.list().length == n
                        && thumbnail.getDrawable() != last && snapshot.isEnabled()));
            }
            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_top_comp));
            assertTrue(Viewfinder.waitFor(() -> Arrays.stream(dcim.list()).anyMatch(f -> f.endsWith(".mp4"))));
            assertFalse(vf.activity.findViewById(ViewIds.extra_button_top_comp).isShown());
        } finally {
            vf.close();
        }
    }

    /**
     * The camera key during a half-sphere recording takes a snapshot, which the camera
     * stores and the thumbnail takes; one touch on stop then ends the recording.
     */
    @Test
    public void cameraKeyTakesSnapshotWhileRecording() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        try {
            halfFront(vf);
            assertTrue(vf.tapUntil(ViewIds.shutter_top_comp, () -> Viewfinder.logged("video record clicked.")));
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Camera state = 6")));
            // a second in (a stop before it is refused), the phone hands the key to the window
            Viewfinder.advanceClock(1000);
            View window = vf.activity.getWindow().getDecorView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAMERA));
            File dcim = new File(vf.camera.folder(), "DCIM");
            ImageView thumbnail = vf.activity.findViewById(ViewIds.thumbnail);
            assertTrue(Viewfinder.waitFor(() -> new File(dcim, "IMG_0001.jpg").exists() && thumbnail.getDrawable() != null));
            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_top_comp));
            assertTrue(Viewfinder.waitFor(() -> new File(dcim, "VID_0001.mp4").exists()));
        } finally {
            vf.close();
        }
    }
}
