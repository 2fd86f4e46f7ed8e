package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.lge.camera.app.BaseCameraModule;
import com.lge.camera.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.lang.reflect.Field;

/**
 * Leaving the viewfinder stops the live preview (its stream ends, and its
 * keep-alives stop reaching the camera), coming back starts it again, and a tap on the back button
 * closes the viewfinder, which returns to the home screen that opened it. The closed
 * viewfinder's late tasks reach nothing once it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndComeBackTest {
    @Test
    public void pauseStopsPreviewResumeRestartsItBackLeaves() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        Field handler = BaseCameraModule.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Handler late = (Handler) handler.get(SettingsMenuTest.module(vf));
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

            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.back_button));
            assertTrue(vf.activity.isFinishing());
        } finally {
            vf.close();
        }
        // the preview's first frame reaches the closed viewfinder late, which posts its finisher
        late.sendEmptyMessage(15);
        Viewfinder again = ViewfinderDialogsTest.openReady();
        try {
            Viewfinder.advanceClock(600);
        } finally {
            again.close();
        }
    }

    @Test
    public void comingBackAgainHoldsOneWifiRequest() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        ShadowConnectivityManager wifi = shadowOf((ConnectivityManager) vf.activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        try {
            assertTrue(Viewfinder.waitFor(() -> vf.camera.keepAlivesReceived() > 0));
            int held = wifi.getNetworkCallbacks().size();
            for (int i = 0; i < 2; i++) {
                vf.controller.pause();
                Thread.sleep(500);
                int stopped = vf.camera.keepAlivesReceived();
                vf.controller.resume();
                assertTrue(Viewfinder.waitFor(() -> vf.camera.keepAlivesReceived() > stopped));
            }
            assertEquals(held, wifi.getNetworkCallbacks().size());
        } finally {
            vf.close();
        }
    }
}
