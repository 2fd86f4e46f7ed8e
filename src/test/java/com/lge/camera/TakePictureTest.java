package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lge.camera.constants.CameraConstants;
import com.lge.camera.res.ViewIds;
import com.lge.gallery.OscSourceTest;
import com.lge.gallery.rc.app.DetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * The shutter sends the capture, the camera stand-in's folder holds the new
 * picture, the review thumbnail shows it and the quick buttons show again; a tap on the thumbnail
 * opens the gallery on the newest item.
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
            // Hidden 3 s after the idle report, it shows again with the next
            // picture and the next video, inside the window
            String[] clicked = {"onTakePictureBefore", "video record clicked."};
            int[] shutters = {ViewIds.shutter_bottom_comp, ViewIds.shutter_top_comp};
            for (int i = 0; i < 2; i++) {
                Bitmap last = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
                Viewfinder.advanceClock(3500);
                assertFalse(thumbnail.isShown());
                SettingsMenuTest.ready(vf);
                int files = dcim.list().length;
                String click = clicked[i];
                int before = Viewfinder.lastLogged(click);
                assertTrue(vf.tapUntil(shutters[i], () -> Viewfinder.lastLogged(click) > before));
                if (i == 1) {
                    assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("Camera state = 6") > before));
                    Viewfinder.advanceClock(1000);
                    SettingsMenuTest.tap(vf.activity.findViewById(shutters[i]));
                }
                assertTrue(Viewfinder.waitFor(() -> dcim.list().length == files + 1 && thumbnail.isShown()
                        && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != last));
                assertTrue(Viewfinder.inWindow(thumbnail));
            }
            // a tap on the thumbnail opens the gallery's photo page on the newest item, the video
            SettingsMenuTest.tap(thumbnail);
            Intent open = shadowOf(vf.activity).getNextStartedActivity();
            assertEquals(new ComponentName(CameraConstants.PACKAGE_SC, CameraConstants.ACTIVITY_DETAIL_VIEW_CLASS), open.getComponent());
            // the gallery, allowed the phone's storage, reaches the camera on its Wi-Fi
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            OscSourceTest.bindDownloadService();
            OscSourceTest.onCameraWifi();
            DetailView gallery = OscSourceTest.photoPage(open);
            assertEquals(Arrays.stream(dcim.list()).filter(n -> n.endsWith(".mp4")).findFirst().get(), OscSourceTest.currentItem(gallery).getName());
        } finally {
            vf.close();
        }
    }
}
