package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lge.osc.previewplayer.KeepAliveThread;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.camera.CameraStandIn;

/** The camera-address setting sends the app's camera traffic to the camera it names. */
@RunWith(RobolectricTestRunner.class)
public class CameraHostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void previewKeepAlivesReachTheCameraThatTheSettingNames() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        int before = camera.keepAlivesReceived();

        KeepAliveThread keepAlive = new KeepAliveThread();
        keepAlive.start();
        long end = System.currentTimeMillis() + 5000;
        while (camera.keepAlivesReceived() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        keepAlive.stopKeepAlive();
        keepAlive.join(2000);

        assertEquals(camera.address(), CameraHost.address());
        assertTrue(camera.keepAlivesReceived() > before);
    }
}
