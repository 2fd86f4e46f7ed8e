package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 6, job 1: CameraActivity opens a session with the camera stand-in, reads its options,
 * starts the live preview, and the preview's transport stream reaches the app's demuxer and
 * decoder (an H.264 track).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenViewfinderTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    @Test
    public void opensSessionOptionsAndPreview() throws Exception {
        Viewfinder vf = Viewfinder.open();
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("checkResult : camera.startSession")));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("checkResult : camera.getOptions")));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("onStartPreviewResult success : true")));
        assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Mime-type: video/avc")));
        assertEquals(View.VISIBLE, vf.activity.findViewById(ViewIds.camera_controls).getVisibility());
        vf.close();
    }
}
