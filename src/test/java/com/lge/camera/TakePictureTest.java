package com.lge.camera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lge.camera.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Issue 6, job 2: the shutter sends the capture, the camera stand-in's folder holds the new
 * picture, the review thumbnail shows it and the quick buttons show again.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureTest {
    @Test
    public void shutterTakesPictureAndThumbnailShowsIt() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        try {
            ImageView thumbnail = (ImageView) vf.activity.findViewById(ViewIds.thumbnail);
            assertNull(thumbnail.getDrawable());
            assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, () -> Viewfinder.logged("onTakePictureBefore")));
            File dcim = new File(vf.camera.folder(), "DCIM");
            assertTrue(Viewfinder.waitFor(() -> dcim.list() != null && dcim.list().length == 1
                    && dcim.list()[0].endsWith(".jpg")));
            // the quick buttons, hidden for the shot, show again once it is done
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("Shot to Shot [END]")));
            assertTrue(vf.activity.findViewById(ViewIds.quick_button_setting_expand).isShown());
            // the thumbnail is the new picture's
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.logged("uri : /media/DCIM/" + dcim.list()[0] + " updateThumbnail")));
            assertTrue(Viewfinder.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable));
            assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        } finally {
            vf.close();
        }
    }
}
