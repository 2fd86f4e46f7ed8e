package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

/**
 * CameraActivity opens a session with the camera stand-in, reads its options,
 * starts the live preview, and the preview's transport stream reaches the app's demuxer and
 * decoder (an H.264 track). Turned to landscape and back, the open
 * viewfinder's controls still work by touch, and the scene button shows the scene chosen.
 * A recording after a turn shows its own time, and the thumbnail shows each new
 * picture and video (neither none nor a recycled bitmap) and keeps it over a turn.
 * Either way up the scene button lies inside the window, clear of the thumbnail.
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

    @Test
    public void controlsWorkAfterTurns() throws Exception {
        Viewfinder vf = ViewfinderDialogsTest.openAnswering(ViewIds.cancel_btn);
        File dcim = new File(vf.camera.folder(), "DCIM");
        // as on the phone, what is no picture (the camera's address of a file) decodes to none
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String[][] turns = {{"+land", "night"}, {"+port", "sports"}, {"+land", "party"}};
        int[] icons = {DrawableIds.btn_mode_night, DrawableIds.btn_mode_sports, DrawableIds.btn_mode_party};
        Bitmap shown = null;
        for (int i = 0; i < turns.length; i++) {
            SettingsMenuTest.ready(vf);
            RuntimeEnvironment.setQualifiers(turns[i][0]);
            vf.controller.configurationChange();
            SettingsMenuTest.ready(vf);
            // the thumbnail shows what it showed before the turn
            assertSame(shown, thumbnail(vf));
            // the record button shows the record icon
            assertEquals(2, ((ImageView) vf.activity.findViewById(ViewIds.shutter_top_comp)).getDrawable().getLevel());
            assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
            assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, () -> !vf.activity.isSettingMenuVisible()));
            assertTrue(vf.tapUntil(ViewIds.scene_mode_button, vf.activity::isSceneModeMenuVisible));
            ModeButtonsTest.pick(vf, turns[i][1]);
            ImageView scene = vf.activity.findViewById(ViewIds.scene_mode_button);
            assertNull(scene.getDrawable());
            assertEquals(icons[i], shadowOf(scene.getBackground()).getCreatedFromResId());
            SettingsMenuTest.ready(vf);
            int shots = Viewfinder.lastLogged("onTakePictureBefore");
            assertTrue(vf.tapUntil(ViewIds.shutter_bottom_comp, () -> Viewfinder.lastLogged("onTakePictureBefore") > shots));
            int files = 2 * i + 1;
            assertTrue(Viewfinder.waitFor(() -> dcim.list() != null && dcim.list().length == files));
            Bitmap last = shown;
            assertTrue(Viewfinder.waitFor(() -> thumbnail(vf) != null && thumbnail(vf) != last));
            shown = thumbnail(vf);
            // The scene button (its layout takes the touch) lies inside the
            // window, clear of the thumbnail
            View sceneLayout = vf.activity.findViewById(ViewIds.scene_mode_button_layout);
            assertTrue(Viewfinder.inWindow(sceneLayout));
            assertFalse(Rect.intersects(Viewfinder.rect(sceneLayout), Viewfinder.rect(vf.activity.findViewById(ViewIds.thumbnail))));
            SettingsMenuTest.ready(vf);
            int records = Viewfinder.lastLogged("video record clicked.");
            assertTrue(vf.tapUntil(ViewIds.shutter_top_comp, () -> Viewfinder.lastLogged("video record clicked.") > records));
            assertTrue(Viewfinder.waitFor(() -> Viewfinder.lastLogged("Camera state = 6") > records));
            Viewfinder.advanceClock(1000);
            // the recording's time shows, not the last recording's in the controls of before the turn
            TextView time = vf.activity.findViewById(ViewIds.text_rec_time);
            assertTrue(time != null && time.isShown() && time.getText().toString().startsWith("00:01 / "));
            SettingsMenuTest.tap(vf.activity.findViewById(ViewIds.shutter_top_comp));
            assertTrue(Viewfinder.waitFor(() -> dcim.list().length == files + 1));
            // the thumbnail shows the video's picture: not the last, none, nor a recycled one (its
            // next draw would throw)
            Bitmap picture = shown;
            assertTrue(Viewfinder.waitFor(() -> thumbnail(vf) != null && thumbnail(vf) != picture));
            Viewfinder.settle();
            shown = thumbnail(vf);
            assertTrue(shown != null && !shown.isRecycled());
        }
        vf.close();
    }

    private static Bitmap thumbnail(Viewfinder vf) {
        Drawable thumb = ((ImageView) vf.activity.findViewById(ViewIds.thumbnail)).getDrawable();
        return thumb instanceof BitmapDrawable ? ((BitmapDrawable) thumb).getBitmap() : null;
    }
}
