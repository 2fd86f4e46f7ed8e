package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lge.camera.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 6, job 8: leaving the viewfinder stops the live preview (its stream ends, and its
 * keep-alives stop reaching the camera), coming back starts it again, and Back closes the
 * viewfinder, which returns to the home screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndComeBackTest {
    @Test
    public void pauseStopsPreviewResumeRestartsItBackLeaves() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        try {
            assertTrue(Viewfinder.waitFor(() -> vf.camera.keepAlivesReceived() > 0));

            vf.controller.pause();
            Thread.sleep(500);
            int stopped = vf.camera.keepAlivesReceived();
            Thread.sleep(500);
            assertEquals(stopped, vf.camera.keepAlivesReceived());
            assertTrue(Viewfinder.lastLogged("stopStreaming") > Viewfinder.lastLogged("startStreaming"));

            vf.controller.resume();
            assertTrue(Viewfinder.waitFor(() -> vf.camera.keepAlivesReceived() > stopped));

            vf.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            vf.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            assertTrue(vf.activity.isFinishing());
        } finally {
            vf.close();
        }
    }
}
